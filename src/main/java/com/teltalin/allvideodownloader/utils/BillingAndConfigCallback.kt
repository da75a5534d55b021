package com.teltalin.allvideodownloader.utils

import billing.SubscriptionPurchasesListener
import com.libs.androidnetworking.error.ANError
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import org.json.JSONObject
import p4.aux_2
import zPT34f6.Ahx_2
import zPT34f6.YJN_2
import zPT34f6.YhZ_2

class BillingAndConfigCallback(val activity: MainActivityNewUi ) : YhZ_2, aux_2 {
   override fun nJH(response: JSONObject?) {
      println("videoapptest0 yyyy $response")
      try {
         val jsonObject = JSONObject(response.toString())
         // A missing or non-numeric "code" throws here, so processConfig is skipped and serverCode
         // keeps its earlier value.
         serverCode = jsonObject.getString("code").toInt()
         processConfig(this.activity)
      }
      catch (exp:Exception){
         println("videoapptest0 err ${exp.message}")
         exp.printStackTrace()
      }
   }

   override fun aux(anError: ANError?) {
      anError!!.printStackTrace()
      println("myresponseis111 exp ${anError.message}")

   }


   override fun ahx(billingResult: YJN_2) {
      println("mypurchase 2 = ")
      try {
         // Subscription packages load before the "subs" query; any throw, including a null
         // billingClient, is caught and printed.
         activity.loadAllSubscribePackage()
         (activity.billingClient!! as Ahx_2).coVde("subs",
            SubscriptionPurchasesListener(activity))
      } catch (e: Throwable) {
         e.printStackTrace()
      }
   }

   override fun Ahx() {
   }
}
