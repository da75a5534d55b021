/*
 * Handles the callbacks for network requests, billing connection and admin-panel settings, and
 * sends each one to a screen chosen by the integer kind fixed at construction. For Retrofit
 * callbacks, kind 0 adds a page of timeline posts to the profile screen, kind 2 fills the user
 * search list, and any other kind only closes a progress dialog. For billing callbacks, kind 1
 * reconnects and queries two consumable products, kind 4 loads subscription packages on
 * MainActivity, and other kinds drive SubscriptionActivity. The JSON listener saves the
 * admin-panel response, then copies ad statuses and enabled social sources into static fields of
 * AdManager and DownloadUtils, or falls back to SplashScreen.getExistingAdminPanelData on any
 * error. Callers must pair each kind with the matching target type.
 */
package com.teltalin.allvideodownloader.activities

import adapters.UserSearchAdapter
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.View
import logging.LogHelper
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingConnectionListener
import billing.BillingOutcome
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.libs.androidnetworking.error.ANError
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.models.adminpanel.AdId
import com.teltalin.allvideodownloader.models.adminpanel.AppSettings
import com.teltalin.allvideodownloader.models.adminpanel.Setting
import com.teltalin.allvideodownloader.models.bulkdownloader.UserProfileDataModelBottomPart
import com.teltalin.allvideodownloader.models.bulkdownloader.UserUser
import com.teltalin.allvideodownloader.utils.AdManager
import com.teltalin.allvideodownloader.utils.DownloadUtils
import app.instagram.callbacks.ResponseHandler
import netlisteners.JsonListener
import products.ProductBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale
import java.util.Objects
import org.json.JSONObject

/**
 * The target is untyped, and each branch casts it to the type its kind expects, so a wrong kind
 * and target pair throws ClassCastException when the callback fires, not when the handler is
 * built.
 */
class ActivityCallbackHandler(val target: Any, val kind: Int) : Callback<Any>, BillingConnectionListener, JsonListener {
    private fun noOp() {}

    override fun onDisconnected() {
        // Kind 1 reconnects through a fresh handler of the same kind, so a later successful setup
        // enters the kind 1 branch of onSetupFinished again; kind 4 ignores the disconnect; other
        // kinds post SubscriptionUiTask code 1 on the UI thread.
        when (this.kind) {
            1 -> {
                val coinsConsumableItemsActivity = this.target as CoinsConsumableItemsActivity
                Log.d(coinsConsumableItemsActivity.tag, "connectGooglePlayBilling ")
                coinsConsumableItemsActivity.billingClient.startConnection(ActivityCallbackHandler(coinsConsumableItemsActivity, 1))
                return
            }
            4 -> {
                return
            }
            else -> {
                (this.target as SubscriptionActivity).runOnUiThread(SubscriptionUiTask(this, 1))
                return
            }
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (this.kind) {
            0 -> {
                val profileActivity: BulkDownloaderProfileActivity = this.target as BulkDownloaderProfileActivity
                // Hides the loading bar so it does not keep spinning after a failed page request.
                BulkDownloaderProfileActivity.getBinding(profileActivity).progressBar.setVisibility(View.GONE)
                println("hvjksdhfhdkd eeee  vv " + t.localizedMessage)
                return
            }
            2 -> {
                println("response1122334455:   Failed0")
                return
            }
            else -> {
                println("response1122334455:   Failed0")
                // For these kinds the target is the progress dialog itself, so a failure only
                // closes it.
                val progressDialog: Dialog? = this.target as ProgressDialog
                if (progressDialog != null) {
                    progressDialog.dismiss()
                    return
                }
                return
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (this.kind) {
            0 -> {
                val profileActivity: BulkDownloaderProfileActivity = this.target as BulkDownloaderProfileActivity
                BulkDownloaderProfileActivity.getBinding(profileActivity).progressBar.setVisibility(View.GONE)
                println("hvjksdhfhdkd userpkId vv " + BulkDownloaderProfileActivity.getUserPkId(profileActivity) + " username")
                try {
                    val gson = Gson()
                    val body: JsonElement? = response.body() as JsonObject?
                    Objects.requireNonNull(body)
                    // The Gson body is written back to a string and mapped onto the model, which
                    // gives typed access to the nested edges and page info.
                    val userProfileDataModelBottomPart = gson.fromJson(body.toString(), UserProfileDataModelBottomPart::class.java)
                    // New edges are added to the existing list rather than replacing it, and the
                    // end cursor is kept in a static field so that the next request continues
                    // after this page.
                    BulkDownloaderProfileActivity.getPostEdges(profileActivity).addAll(userProfileDataModelBottomPart.getData().getUser().getEdge_owner_to_timeline_media().getEdges())
                    BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR = userProfileDataModelBottomPart.getData().getUser().getEdge_owner_to_timeline_media().getPage_info().getEnd_cursor()
                } catch (e: Exception) {
                    LogHelper.printError(e, StringBuilder("hvjksdhfhdkd eeee  vv errrrrrrr"), System.out)
                }
                // This runs even when parsing failed, so the list is redrawn with only the edges
                // it already held.
                profileActivity.listAllProfilePostsInstagramUserAdapter.notifyDataSetChanged()
                return
            }
            2 -> {
                println("response1122334455_jsomobj:   " + response)
                val instagramBulkDownloaderSearch = this.target as InstagramBulkDownloaderSearch
                if (InstagramBulkDownloaderSearch.getProgressDialog(instagramBulkDownloaderSearch) != null) {
                    InstagramBulkDownloaderSearch.getProgressDialog(instagramBulkDownloaderSearch).dismiss()
                }
                val arrayList: ArrayList<UserUser> = ArrayList<UserUser>()
                try {
                    val body: JsonObject? = response.body() as JsonObject?
                    Objects.requireNonNull(body)
                    // Each element of "users" wraps the profile under a "user" key; for example
                    // {"users":[{"user":{...}},{"user":{...}}]} yields two UserUser entries in
                    // that order.
                    val asJsonArray: JsonArray = body!!.get("users") as JsonArray
                    for (i in 0 until asJsonArray.size()) {
                        val userUser: UserUser = Gson().fromJson(asJsonArray.get(i).getAsJsonObject().get("user").getAsJsonObject().toString(), UserUser::class.java)
                        arrayList.add(userUser)
                        println("hvjksdhfhdkd " + userUser.is_verified)
                    }
                    // A new layout manager and adapter are set on every response, so each search
                    // replaces the previous results instead of adding to them.
                    InstagramBulkDownloaderSearch.getBinding(instagramBulkDownloaderSearch).recyclerView.setLayoutManager(LinearLayoutManager(instagramBulkDownloaderSearch))
                    InstagramBulkDownloaderSearch.setUsersAdapter(instagramBulkDownloaderSearch, UserSearchAdapter(arrayList, instagramBulkDownloaderSearch))
                    InstagramBulkDownloaderSearch.getBinding(instagramBulkDownloaderSearch).recyclerView.setAdapter(InstagramBulkDownloaderSearch.getUsersAdapter(instagramBulkDownloaderSearch))
                    InstagramBulkDownloaderSearch.getUsersAdapter(instagramBulkDownloaderSearch).notifyDataSetChanged()
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    // A missing body, a missing "users" array or a bad element all end here with
                    // the same generic message, and the list is left unchanged.
                    DownloadUtils.showMessage(instagramBulkDownloaderSearch, instagramBulkDownloaderSearch.getString(R.string.somthing))
                    return
                }
            }
            else -> {
                println("response1122334455_jsomobj:   " + response)
                (this.target as ProgressDialog).dismiss()
                try {
                    println("hvjksdhfhdkd " + (response.body() as JsonObject).toString())
                    return
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    return
                }
            }
        }
    }

    override fun onSetupFinished(billingResult: BillingOutcome) {
        when (this.kind) {
            1 -> {
                // Products are queried only when the setup response code is 0; for any other code
                // nothing is requested and no retry is scheduled here.
                if (billingResult.responseCode == 0) {
                    val coinsConsumableItemsActivity = this.target as CoinsConsumableItemsActivity
                    Log.d(coinsConsumableItemsActivity.tag, "showProducts ")
                    // Both products are built the same way, with an ID from a string resource and
                    // type "inapp", and ResponseHandler(11) collects them into one query whose
                    // results go to ProductDetailsHandler.
                    var newBuilder = ProductBuilder()
                    newBuilder.productId = coinsConsumableItemsActivity.getString(R.string.coins_100)
                    newBuilder.productType = "inapp"
                    var coins100Product = newBuilder.build()

                    var newBuilder2 = ProductBuilder()
                    newBuilder2.productId = coinsConsumableItemsActivity.getString(R.string.coins_500)
                    newBuilder2.productType = "inapp"
                    var coins500Product = newBuilder2.build()

                    var build = ResponseHandler(11)
                    build.addAllProducts(ImmutableList.of(coins100Product, coins500Product))
                    val createBuilder = build.build()
                    coinsConsumableItemsActivity.billingClient.queryProductDetails(createBuilder, ProductDetailsHandler(coinsConsumableItemsActivity))
                }
                return
            }
            4 -> {
                val mainActivity: MainActivity = this.target as MainActivity
                try {
                    println("mypurchase 2 = ")
                    // Subscription packages are loaded before existing "subs" purchases are
                    // queried, and PurchasesResponseHandler kind 5 handles the result with
                    // MainActivity as its target.
                    mainActivity.loadAllSubscribePackage()
                    mainActivity.billingClient!!.queryPurchases("subs", PurchasesResponseHandler(mainActivity, 5))
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                val subscriptionActivity: SubscriptionActivity = this.target as SubscriptionActivity
                try {
                    println("mypurchase 2 = ")
                    // The list is shown and the empty view hidden before purchases are known, and
                    // SubscriptionUiTask code 0 is posted so its work runs on the UI thread.
                    subscriptionActivity.binding.emptyView.setVisibility(View.GONE)
                    subscriptionActivity.binding.recyclerView.setVisibility(View.VISIBLE)
                    subscriptionActivity.runOnUiThread(SubscriptionUiTask(this, 0))
                    val billingClient = subscriptionActivity.billingClient
                    // This handler, not the activity, is handed to PurchasesResponseHandler kind
                    // 7.
                    val purchasesListener = PurchasesResponseHandler(this, 7)
                    billingClient.queryPurchases("subs", purchasesListener)
                    return
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    return
                }
            }
        }
    }

    override fun onError(error: ANError) {
        error.printStackTrace()
        println("Apidata error " + error.message)
        // A failed admin-panel request falls back to the data SplashScreen can supply without a
        // response, using the target as Context.
        SplashScreen.getExistingAdminPanelData(this.target as Context)
    }

    override fun onResponse(response: JSONObject) {
        val context = this.target as Context
        try {
            println("Apidata datais  " + response.toString())
            // If the "status" key is missing, getBoolean throws and the outer catch takes the same
            // fallback as onError; when status is false nothing is saved or applied.
            if (JSONObject(response.toString()).getBoolean("status")) {
                val sharedPreferences = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                val response = response.toString()
                val edit = sharedPreferences.edit()
                // The raw response is saved before it is parsed, so the stored copy is always the
                // latest response whose status was true, even if the parsing below fails.
                edit.putString("adminpanelapidata", response)
                edit.apply()
                val sharedPreferences2 = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                var appSettings: AppSettings?
                try {
                    // The string that was just written is read back and parsed; the default text
                    // is used only when the key is absent, and a parse error leaves appSettings
                    // null.
                    appSettings = Gson().fromJson(sharedPreferences2.getString("adminpanelapidata", "oopsDintWork"), AppSettings::class.java)
                } catch (unused: Exception) {
                    appSettings = null
                }
                if (appSettings!!.getAdIds() != null) {
                    // Only the first AdId entry is used, and an empty list throws inside the outer
                    // try, which leads to the fallback.
                    val adId = appSettings.getAdIds().get(0)
                    AdManager.bannerIdStatus = adId.getBannerIDStatus()
                    AdManager.interstitialIdStatus = adId.getIntIDStatus()
                    AdManager.rewardVideoIdStatus = adId.getRewardVideoIDStatus()
                    AdManager.nativeAdIdStatus = adId.getNativeAdIDStatus()
                    AdManager.interstitialClicks = adId.getIntClicks()
                    // This cast requires the target to be the Application instance, not an
                    // Activity.
                    AdManager.initialize(context as Application)
                    DownloadUtils.newUi = appSettings.getSettings().get(0).getNewUi()
                }
                if (appSettings.getSocialMedias() != null) {
                    // The shared list is cleared and reused when it exists, so holders of the same
                    // reference see the new sources.
                    val arrayList: ArrayList<String?>? = DownloadUtils.socialMediaSources
                    if (arrayList != null) {
                        arrayList.clear()
                    } else {
                        DownloadUtils.socialMediaSources = ArrayList<String?>()
                    }
                    val it = appSettings.getSocialMedias().iterator()
                    while (it.hasNext()) {
                        val socialMedia = it.next()
                        // Only entries with status 1 are kept, lowercased with the default locale;
                        // for example source "ExampleSite" with status 1 becomes "examplesite",
                        // and the same source with status 0 is skipped.
                        if (socialMedia.getStatus() == 1) {
                            DownloadUtils.socialMediaSources.add(socialMedia.getSource().lowercase(Locale.getDefault()))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any error while parsing or applying settings takes the same fallback as a failed
            // request, after some static fields may already have been updated.
            e.printStackTrace()
            println("Apidata error " + e.message)
            SplashScreen.getExistingAdminPanelData(context)
        }
    }
}
