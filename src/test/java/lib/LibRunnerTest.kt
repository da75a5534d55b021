/*
 * Provides the main-looper helpers shared by the lib tests, plus Robolectric tests of
 * runner.TaskRunnable variants. Each test builds a TaskRunnable with a variant number and
 * arguments, runs it once on the test thread, and checks the collaborators it touched. The cases
 * cover sequential queue draining, coroutine resumption, bounded batching, work scheduling,
 * activity recreation, thread bodies, value delivery, and first-draw and settle steps.
 */
package lib

import android.app.Activity
import android.graphics.Typeface
import android.os.*
import android.view.View
import billing.*
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.TestObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import java.time.Duration
import java.util.concurrent.*
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.*
import kotlinx.coroutines.android.asCoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import runner.TaskRunnable
import workcore.WorkEntry
import androidx.work.impl.WorkerWrapper

/**
 * idleMain runs only what is due now. idleFor moves the paused clock forward and runs whatever
 * falls due within that span.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

@RunWith(RobolectricTestRunner::class)
class LibRunnerTest {
    @Test
    fun sequentialWorkerDrainsTheQueueInOrder() {
        val runner = sequential.SequentialRunner()
        val log = mutableListOf<String>()
        runner.queue.addAll(listOf(Runnable { log += "a" }, Runnable { throw IllegalStateException() }, Runnable { log += "b" }))
        val worker = TaskRunnable(runner)
        // The queue drains in order. The IllegalStateException from the middle task does not stop
        // "b". Afterwards state is 1, runCount is 1, and toString reports IDLE.
        worker.run()
        assertEquals(listOf(listOf("a", "b"), 1, 1L, "SequentialExecutorWorker{state=IDLE}"), listOf(log, runner.state, runner.runCount, worker.toString()))
        runner.state = 4
        runner.queue.add(Runnable { log += "c" })
        // With state 4 the run does nothing, so "c" stays queued and the log keeps two entries.
        worker.run()
        assertEquals(2, log.size)
        runner.state = 1
        runner.queue.add(Runnable { throw AssertionError() })
        // An Error such as AssertionError escapes run, unlike an exception, and state still
        // returns to 1.
        assertThrows(AssertionError::class.java) { worker.run() }
        assertEquals(1, runner.state)
    }

    @Test
    fun coroutineRunnablesResumeAndBatch() {
        // runBlocking returns only once the continuation is resumed. Variant 20 resumes through
        // Dispatchers.Unconfined, and variant 21 through a main-looper dispatcher.
        runBlocking { suspendCancellableCoroutine<Any> { TaskRunnable(20, Dispatchers.Unconfined, it).run() } }
        runBlocking { suspendCancellableCoroutine<Any> { TaskRunnable(21, it, Handler(Looper.getMainLooper()).asCoroutineDispatcher()).run() } }
        // Variant 26 resumes with the exception, and runBlocking rethrows it.
        val e = assertThrows(IOException::class.java) { runBlocking { suspendCoroutine<Any> { TaskRunnable(26, it, IOException("x")).run() } } }
        assertEquals("x", e.message)
        var ran = 0
        var redispatched: Runnable? = null
        val bounded = limited.BoundedDispatcher { _, w -> redispatched = w }
        repeat(39) { bounded.queue.add(Runnable { ran++ }) }
        val worker = TaskRunnable(27, Runnable { ran++ }, bounded)
        // 40 tasks in all: the worker's own plus 39 queued. Each run executes 16 and redispatches
        // itself, giving 16, then 32. The third run does the last 8, reaching 40, and with the
        // queue empty it does not redispatch.
        worker.run()
        assertEquals(16, ran)
        assertSame(worker, redispatched)
        worker.run()
        redispatched = null
        worker.run()
        assertEquals(40, ran)
        assertNull(redispatched)
    }

    @Test
    fun workSchedulingTracksConstrainedWork() {
        val workManager = androidx.work.impl.WorkManagerImpl()
        workManager.processor.running["id"] = WorkerWrapper(WorkEntry("id", "charging"))
        workManager.processor.running["free"] = WorkerWrapper(WorkEntry("free", null))
        val scheduler = schedulers.ConstraintScheduler(workManager, Any(), workcore.TaskExecutorHolder(Dispatchers.Unconfined))
        // Only "id" is both running and constrained. "free" has no constraint and "gone" is not
        // running, so both maps hold only "id".
        for (id in listOf("id", "free", "gone")) TaskRunnable(2, id, scheduler).run()
        assertEquals(listOf(setOf("id"), setOf("id")), listOf(scheduler.trackedSpecs.keys, scheduler.trackingJobs.keys))
        val scheduled = mutableListOf<WorkEntry>()
        val spec = WorkEntry("w", null)
        // Variant 3 hands the spec to the delayed scheduler.
        TaskRunnable(3, spec, delayed.DelayedScheduler { scheduled += it }).run()
        assertEquals(listOf(spec), scheduled)
    }

    // Records each stop call and then throws, so the test checks the call is made and the throw
    // does not escape variant 6.
    class Fake {
        val calls = mutableListOf<Any?>()
        fun stop(token: Any, finished: Boolean, reason: String) {
            calls.add(listOf(token, finished, reason))
            throw IllegalStateException()
        }
    }

    @Test
    fun activityRecreationStepsStopTheOldActivity() {
        val app = RuntimeEnvironment.getApplication()
        val watcher = recreation.LifecycleWatcher()
        // Variant 4 stores the token as the watcher's target.
        TaskRunnable(4, watcher, "token").run()
        assertEquals("token", watcher.target)
        app.registerActivityLifecycleCallbacks(watcher)
        TaskRunnable(5, app, watcher).run()
        // Variant 5 unregisters the watcher. This is checked through the application's private
        // callbacks list.
        assertFalse(ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks").contains(watcher))
        val fake = Fake()
        // The stop method is replaced with Fake.stop through reflection, then reset to null so the
        // stub does not leak into later tests.
        recreation.StopMethods.performStopWithReason = Fake::class.java.getMethod("stop", Any::class.java, Boolean::class.javaPrimitiveType, String::class.java)
        TaskRunnable(6, fake, "token").run()
        recreation.StopMethods.performStopWithReason = null
        assertEquals(listOf(listOf("token", false, "AppCompat recreation")), fake.calls)
    }

    @Test
    fun threadBodiesRunTheirTasks() {
        var ran = 0
        // Variant 7 runs the task and the task's exception does not escape: ran becomes 1.
        TaskRunnable(7, Runnable { ran++; throw IllegalStateException() }, runner.Executors.WorkerFactory(false)).run()
        val helper = serial.SerialExecutor(Executor { it.run() })
        helper.tasks.add(Runnable { ran += 10 })
        // Variant 8 rethrows the task's exception, but the helper's queued task still runs: ran
        // becomes 11.
        assertThrows(IllegalStateException::class.java) { TaskRunnable(8, helper, Runnable { throw IllegalStateException() }).run() }
        TaskRunnable(23, Runnable { ran += 100 }, null).run()
        // 1 + 10 + 100 = 111. The thread ends at priority 10 and is reset to 0 for later tests on
        // the same thread.
        assertEquals(listOf(111, 10), listOf(ran, Process.getThreadPriority(Process.myTid())))
        Process.setThreadPriority(0)
    }

    @Test
    fun smallTasksDeliverTheirValues() {
        var typeface: Typeface? = null
        TaskRunnable(0, typefaces.TypefaceRequest(object : androidx.core.provider.FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(t: Typeface) { typeface = t }
        }), Typeface.DEFAULT).run()
        var value: Any? = null
        TaskRunnable(1, runner.ValueConsumer<Any?> { value = it }, 5).run()
        assertEquals(listOf(Typeface.DEFAULT, 5), listOf(typeface, value))
        val observer = TestObserver<Any>()
        // The trampoline scheduler subscribes synchronously, so both values and completion are
        // there when run returns.
        TaskRunnable(18, observer, Observable.just(1, 2).subscribeOn(Schedulers.trampoline())).run()
        observer.assertValues(1, 2).assertComplete()
        // Variant 28 reports response code -3 with an empty list.
        TaskRunnable(28, BillingClientHelper(), PurchasesCallback { r, l -> value = listOf(r.responseCode, l) }).run()
        assertEquals(listOf(-3, emptyList<Any>()), value)
        var fellBack = 0
        val slow = FutureTask<Any> { 1 }
        TaskRunnable(99, slow, Runnable { fellBack++ }).run()
        TaskRunnable(99, FutureTask<Any> { 1 }.apply { run() }, Runnable { fellBack++ }).run()
        // Variant 99 cancels an unfinished future and runs the fallback. With a completed future
        // it skips the fallback, so fellBack is 1.
        assertEquals(listOf(true, 1), listOf(slow.isCancelled, fellBack))
    }

    @Test
    fun firstDrawAndSettleRunOnTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        val state = drawing.DrawWatcher.State().apply { pending.add("x") }
        drawing.DrawWatcher(state, view).onDraw()
        idleMain()
        // After the looper runs, onDraw has marked startup drawn, set the state done and cleared
        // its pending entries.
        assertTrue(startup.StartupState.getInstance().drawn.get() && state.done && state.pending.isEmpty())
        val parent = android.widget.FrameLayout(activity)
        val child = View(activity)
        parent.addView(child, 10, 10)
        activity.addContentView(parent, android.view.ViewGroup.LayoutParams(200, 200))
        val helper = androidx.customview.widget.ViewDragHelper.create(parent, object : androidx.customview.widget.ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int) = true
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left
        })
        // Starts a settle toward left 100, and true means movement is pending.
        assertTrue(helper.smoothSlideViewTo(child, 100, 0))
        val behavior = com.google.android.material.behavior.SwipeDismissBehavior<View>()
        behavior.viewDragHelper = helper
        TaskRunnable(behavior, view, true).run()
        // Run with the behaviour holding that drag helper, the settle continues over frames until
        // the child reaches 100 and the helper is idle.
        idleFor(1000)
        assertEquals(100, child.left)
        assertEquals(androidx.customview.widget.ViewDragHelper.STATE_IDLE, helper.viewDragState)
    }
}
