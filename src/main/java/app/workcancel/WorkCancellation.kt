package app.workcancel

import androidx.work.impl.WorkManagerImpl

object WorkCancellation {
    /** Drops the work with this id from the running work. */
    @JvmStatic
    fun cancelWorkById(workManager: WorkManagerImpl, id: String) {
        synchronized(workManager.processor.lock) { workManager.processor.running.remove(id) }
    }
}
