package app.workcancel

import androidx.work.impl.NJT_2

object WorkCancellation {
    /** Drops the work with this id from the running work. */
    @JvmStatic
    fun cancelWorkById(workManager: NJT_2, id: String) {
        synchronized(workManager.YJN.CoYr4) { workManager.YJN.running.remove(id) }
    }
}
