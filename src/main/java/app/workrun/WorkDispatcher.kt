package app.workrun

interface WorkDispatcher {
    fun stopWork(token: androidx.work.impl.cOPde_2, reason: Int)
}
