// Stand-in for Play Billing's client internals that TaskRunnable 28 uses on a query time-out: its result
// logger, its time-out result and the purchases listener.
package billing

import android.util.Log

class BillingClientHelper {
    fun logResult(errorCode: Int, operation: Int, result: BillingOutcome) {
        Log.w("BillingClient", "operation $operation failed ($errorCode): ${result.debugMessage}")
    }
}

object BillingOutcomes {
    @JvmField
    val timedOut = BillingOutcome(-3, "Timeout communicating with service.")
}

fun interface PurchasesCallback {
    fun onResult(result: BillingOutcome, purchases: List<*>)
}
