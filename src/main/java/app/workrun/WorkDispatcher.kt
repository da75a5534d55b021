/*
 * Stops running work by its start-stop token and gives an integer reason.
 */
package app.workrun

interface WorkDispatcher {
    fun stopWork(token: androidx.work.impl.StartStopToken, reason: Int)
}
