package com.teltalin.allvideodownloader.fragments

import android.util.Log
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs errors that RxJava could not deliver, except interruptions.
 */
object RxErrorHandler : Consumer<Throwable> {
    override fun accept(ex: Throwable) {
        val throwable = ex
        var logError = true
        // Checked but not unwrapped; the received exception itself is logged.
        val isUndeliverable = throwable is UndeliverableException
        // Only a top-level InterruptedException is suppressed. One wrapped in an
        // UndeliverableException is still logged, with the wrapper as the logged throwable.
        if (throwable is InterruptedException) {
            logError = false
        }
        if (logError) {
            Log.e(
                "configureRxJavaErrorHandler",
                "Undeliverable exception received, not sure what to do",
                throwable
            )
        }
    }
}
