/*
 * Acts as both the billing connection listener and the JSON response listener for
 * MainActivityNewUi. A JSON reply has its "code" field parsed into serverCode before processConfig
 * runs. A finished billing setup loads the subscription packages, then queries "subs" purchases.
 */
package com.teltalin.allvideodownloader.utils

import billing.BillingConnectionListener
import billing.BillingOutcome
import com.libs.androidnetworking.error.ANError
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.activities.PurchasesResponseHandler
import netlisteners.JsonListener
import org.json.JSONObject

class BillingAndConfigCallback(val activity: MainActivityNewUi ) : BillingConnectionListener, JsonListener {
   override fun onResponse(response: JSONObject?) {
      println("videoapptest0 yyyy $response")
      try {
         val jsonObject = JSONObject(response.toString())
         // A missing or non-numeric "code" throws here, so processConfig is skipped and only the
         // error is printed.
         serverCode = jsonObject.getString("code").toInt()
         processConfig(this.activity)
      }
      catch (exp:Exception){
         println("videoapptest0 err ${exp.message}")
         exp.printStackTrace()
      }
   }

   override fun onError(anError: ANError?) {
      anError!!.printStackTrace()
      println("myresponseis111 exp ${anError.message}")

   }


   override fun onSetupFinished(billingResult: BillingOutcome) {
      println("mypurchase 2 = ")
      try {
         activity.loadAllSubscribePackage()
         // Throwable is caught below, so a null billingClient or a failing query only prints a
         // stack trace.
         activity.billingClient!!.queryPurchases("subs",
            PurchasesResponseHandler(activity, 6))
      } catch (e: Throwable) {
         e.printStackTrace()
      }
   }

   override fun onDisconnected() {
   }
}
