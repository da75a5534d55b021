package app.compat

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs queued tasks one after another on an executor. */
class SharedHelper(private val executor: Executor) {
    val tasks = ArrayDeque<Runnable>()

    fun runNext() {
        synchronized(this) { tasks.poll() }?.let { executor.execute(it) }
    }
}
