/*
 * Bundles many unrelated callbacks into one object whose behaviour depends on what obj holds. Each
 * method that uses obj casts it to the one type it needs: fragment, activity, continuation, latch,
 * byte stream, class loader or others. An instance therefore only works with the methods that
 * match how it was built, and a mismatched call fails with ClassCastException. The what code
 * chooses a branch only in the one-argument constructor and in onError. Network results end in
 * coroutine resumption, UI updates or downloads; add and the write methods build bytes; and
 * addAllProducts must run before build.
 */
package app.instagram.callbacks

import adapters.StoryListAdapter
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.libs.androidnetworking.error.ANError
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.newUi.InstaFbStatusFragment
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin
import com.teltalin.allvideodownloader.models.storymodels.ReelsMedia
import com.teltalin.allvideodownloader.webservices.api.RetrofitApiInterface
import com.teltalin.allvideodownloader.utils.DownloadUtils
import core.InstaVideoDownloadCallback
import core.ProductQuery
import instances.ProvidedInstance
import kotlinx.coroutines.CancellableContinuation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import netlisteners.JsonListener
import netlisteners.ParsedListener
import lists.ListUtils
import logging.Logger
import lookup.LookupResult
import model.Subtitle
import modules.ModuleHolder
import names.ClassId
import names.Name
import org.bouncycastle.util.Encodable
import overlay.EasterEggOverlay
import products.Product
import providers.ValueProvider
import request.SubtitleRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import support.SupportUtils
import versions.JvmMetadataVersion
import visitors.ArrayArgumentVisitor
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ResponseHandler : ParsedListener<Any?>, JsonListener,
    ValueProvider<Any>, Observer<Any?>, Callback<Any?>, OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Fixed at construction. It selects the preset obj in the one-argument constructor and the
     * branch in onError: 0 against every other value.
     */
    @JvmField
    val what: Int

    /**
     * The state shared by every method. A constructor sets it and addAllProducts replaces it. The
     * methods that read it cast it without checking.
     */
    @JvmField
    var obj: Any? = null

    /**
     * Stores the caller's target as given, for example the fragment, activity, continuation or
     * class loader that a later callback will cast.
     */
    constructor(myClass: Any?, mWhat: Int) {
        what = mWhat
        obj = myClass
    }
    /**
     * With only a code, obj is preset. Code 9 gets a latch of count 1 for the task listeners, and
     * 5 gets a byte stream for add and the write methods. Code 11 leaves it null, and any other
     * code gets an OkHttp connection pool (5 idle connections, kept 5 minutes).
     */
    constructor(mWhat: Int) {
        what = mWhat

       when(what){
           9->{
               obj=CountDownLatch(1)
           }
           5->{
               obj = ByteArrayOutputStream()
           }
           11->
           obj=null
           else->{
               obj = okhttp3.internal.connection.RealConnectionPool(
                   okhttp3.internal.concurrent.TaskRunner.INSTANCE, 5,
                   5L, TimeUnit.MINUTES
               )
           }
       }

    }
    /**
     * Returns no visitor, so nested annotation arguments get no handling here.
     */
    override fun visitAnnotation(
        classId: ClassId,
        name: Name
    ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        return null
    }

    /**
     * Enum, plain value, class literal and end events are ignored. Among the visit methods, only
     * visitArray returns anything.
     */
    override fun visitEnum(
        name: Name,
        enumClassId: ClassId,
        enumEntryName: Name
    ) {

    }

    override fun visitArray(
        name: Name
    ): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor? {
        // Only the array argument named b gets a visitor: an ArrayArgumentVisitor built from this
        // handler and 2. Every other array is skipped by returning null.
        if ("b" == name.asString()) return ArrayArgumentVisitor(
            this,
            2
        )
        return null
    }

    override fun visit(
        name: Name,
        value: Any?
    ) {

    }

    override fun visitClassLiteral(
        name: Name,
        constant: ClassLiteralValue
    ) {

    }

    override fun visitEnd() {

    }

    /**
     * Requires a non-empty list whose product types, with play_pass_subs left out, collapse to at
     * most one. For example, subs plus play_pass_subs gives a set of size 1 and passes, while subs
     * plus inapp gives size 2 and throws.
     */
    fun addAllProducts(products: List<Product>?) {
        if (products == null || products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypeSet: MutableSet<String> = HashSet()
        for (p in products) {
            if ("play_pass_subs" != p.productType) {
                productTypeSet.add(p.productType)
            }
        }
        if (productTypeSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // Overwrites whatever obj held, even a preset pool, with the result of zzco.zzk. build
        // reads this value.
        obj = zzco.zzk(products)
    }

    fun build(): ProductQuery {
        // A null obj throws here, and an obj that is not a zzco throws ClassCastException from the
        // cast. So on any handler built with a preset obj, addAllProducts must run first.
        if ((obj as zzco<*>?) == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        // ProductQuery receives the whole handler, not just the list.
        return ProductQuery(this)
    }

    /**
     * Fills the InstaFbStatusFragment held in obj with the first reel's items, shown in a
     * three-column grid.
     */
    override fun onResponse(response: Any?) {
        // Both casts sit outside the try, so a wrong response or obj type throws straight past the
        // catch.
        val reelsMedia: ReelsMedia = response as ReelsMedia
        val instaFbStatusFragment = this.obj as InstaFbStatusFragment
        try {
            // The progress bar is hidden and the content shown before any indexing, so they are
            // updated even when parsing later fails.
            instaFbStatusFragment.binding!!.contentLayout.visibility = View.VISIBLE
            instaFbStatusFragment.binding!!.progressBar.visibility = View.GONE
            println(
                "response1122334455_fulldetails:   ${reelsMedia.status}"
            )

            // An empty item list only shows the no-story toast, and the adapter is still built,
            // giving an empty grid. An empty reelsMedia list throws IndexOutOfBoundsException,
            // which the catch handles.
            if (reelsMedia.reelsMedia[0].items.size == 0)
                DownloadUtils.showToast(
                    instaFbStatusFragment.myselectedActivity!!,
                    instaFbStatusFragment.getString(R.string.nostoryfound)
                )

            instaFbStatusFragment.listAllStoriesOfUserAdapter = StoryListAdapter(
                instaFbStatusFragment.myselectedActivity!!,
                reelsMedia.reelsMedia[0].items
            )
            instaFbStatusFragment.binding!!.recyclerView.visibility = View.VISIBLE
            val mLayoutManager =
                GridLayoutManager(instaFbStatusFragment.myselectedActivity, 3)
            instaFbStatusFragment.binding!!.recyclerView.layoutManager = mLayoutManager
            instaFbStatusFragment.binding!!.recyclerView.isNestedScrollingEnabled = true
            instaFbStatusFragment.binding!!.recyclerView.adapter =
                instaFbStatusFragment.listAllStoriesOfUserAdapter
            instaFbStatusFragment.listAllStoriesOfUserAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            // Any exception from indexing or adapter setup hides the list and the progress bar and
            // shows the same no-story toast.
            instaFbStatusFragment.binding!!.recyclerView.visibility = View.GONE
            e.printStackTrace()
            instaFbStatusFragment.binding!!.progressBar.visibility = View.GONE
            DownloadUtils.showToast(
                instaFbStatusFragment.myselectedActivity!!,
                instaFbStatusFragment.getString(R.string.nostoryfound)
            )
        }

    }

    /**
     * The Retrofit failure path. obj must be the continuation waiting on this call, and resuming
     * it with the exception makes the suspended caller throw it.
     */
    override fun onFailure(
        call: Call<Any?>,
        exception: Throwable
    ) {
        val cont: CancellableContinuation<Any?> =
            obj as CancellableContinuation<Any?>
        cont.resumeWith(Result.failure(exception))
    }

    /**
     * Returns the instance from the ModuleHolder in obj, after passing it through
     * SupportUtils.checkNotNull.
     */
    override fun get(): Any {
        val amount: ProvidedInstance = (obj as ModuleHolder).instance
        SupportUtils.checkNotNull(amount)
        return amount
    }

    /**
     * Completes the waiting continuation. A 2xx response with a body resumes with that body, and a
     * 2xx response with a null body resumes with KotlinNullPointerException. Any other status
     * resumes with HttpException wrapping the response.
     */
    override fun onResponse(
        call: Call<Any?>,
        result: Response<Any?>
    ) {
        val successful = result.isSuccessful
        val cont: CancellableContinuation<Any?> =
            obj as CancellableContinuation<Any?>
        if (successful) {
            val body = result.body()
            if (body == null) {
                // The Invocation tag supplies the interface method name for the message. The !!
                // relies on the request having been made through a Retrofit interface, which
                // attaches that tag.
                val invocation = call.request().tag(Invocation::class.java)!!
                cont.resumeWith(
                    Result.failure(
                        KotlinNullPointerException(
                            "Response from " + RetrofitApiInterface::class.java.name + "." +
                                invocation.method().name +
                                " was null but response body type was declared as non-null"
                        )
                    )
                )
            } else {
                cont.resumeWith(Result.success(body))
            }
        } else {
            cont.resumeWith(
                Result.failure(
                    HttpException(result)
                )
            )
        }
    }

    /**
     * Appends key as four big-endian bytes, since write keeps only the low 8 bits of each shifted
     * value. Example: 0x01020304 writes 01, 02, 03, 04. obj must be the stream preset by code 5.
     */
    fun add(key: Int) {
        (obj as ByteArrayOutputStream).write(key ushr 24)
        (obj as ByteArrayOutputStream).write(key ushr 16)
        (obj as ByteArrayOutputStream).write(key ushr 8)
        (obj as ByteArrayOutputStream).write(key)
    }

    /**
     * Code 0 expects the InstaFbStatusFragment in obj, hides its progress bar and shows its
     * message. Every other code expects MainActivityNewUi, closes its dialog and posts MainUiTask
     * 24, which shows the somthing message.
     */
    override fun onError(anError: ANError) {
        when (what) {
            0 -> {
                anError.printStackTrace()
                println("response1122334455_storyERROR:getFullDetailsOfClickedFeed  ${anError.message}")
                val instaFbStatusFragment = this.obj as InstaFbStatusFragment
                instaFbStatusFragment.binding!!.progressBar.visibility=View.GONE
                instaFbStatusFragment.dismissProgressInstagramAndShowMessage()
            }
            else->{
                println("myresponseis111 exp ${anError.message}")
                val mainActivityNewUi = this.obj as MainActivityNewUi
                mainActivityNewUi.dismissMyDialog()
                mainActivityNewUi.runOnUiThread(MainUiTask(mainActivityNewUi, 24))
            }

        }

    }

    /**
     * Parses the JSON into ModelInstaWithLogin and downloads from the first item only. Media type
     * 8 downloads every carousel entry; otherwise type 2 downloads one video and any other type
     * one image.
     */
    override fun onResponse(response: JSONObject) {
        var username: String
        // The cast is outside the try, so an obj that is not MainActivityNewUi throws before the
        // catch can run.
        val mainActivityNewUi = this.obj as MainActivityNewUi
        val responseString = response.toString()
        println("myresponseis111 eeee $responseString")
        try {
            // An anonymous TypeToken subclass keeps the generic type for Gson.
            val type = object : com.google.gson.reflect.TypeToken<ModelInstaWithLogin>() {}.type
            val modelResponse: ModelInstaWithLogin =
                Gson().fromJson(responseString, type)
            // An empty items list or a missing nested field throws here and lands in the catch. No
            // download starts in that case.
            username = modelResponse.items[0].user.username
            // Within a carousel, mediaType 2 entries take the first video version and save as
            // .mp4, and all others take the first image candidate and save as .png. For example,
            // video, image, video starts three downloads.
            if (modelResponse.items[0].mediaType == 8) {
                for (j in 0 until modelResponse.items[0].carouselMedia.size) {
                    if (modelResponse.items[0].carouselMedia[j].mediaType == 2) {
                        mainActivityNewUi.myVideoUrlIs = modelResponse.items[0].carouselMedia[j].videoVersions[0].geturl()
                        // The file name is the username followed directly by whatever
                        // fileNameFromUrl derives from the URL, with no separator.
                        val fileName = username + DownloadUtils.fileNameFromUrl(mainActivityNewUi.myVideoUrlIs)
                        DownloadUtils.startDownload(
                            mainActivityNewUi,
                            mainActivityNewUi.myVideoUrlIs,
                            fileName,
                            ".mp4"
                        )
                        // The activity's URL field holds the URL only while startDownload runs and
                        // is cleared right after.
                        mainActivityNewUi.myVideoUrlIs = ""
                    } else {
                        mainActivityNewUi.myPhotoUrlIs = modelResponse.items[0].carouselMedia[j].imageVersions2.candidates[0].geturl()
                        val fileName = username + DownloadUtils.fileNameFromUrl(mainActivityNewUi.myPhotoUrlIs)
                        DownloadUtils.startDownload(
                            mainActivityNewUi,
                            mainActivityNewUi.myPhotoUrlIs,
                            fileName,
                            ".png"
                        )
                        mainActivityNewUi.myPhotoUrlIs = ""
                        // The dialog is dismissed after each carousel image and again after the
                        // loop, so dismissMyDialog can run several times for one response.
                        mainActivityNewUi.dismissMyDialog()
                    }
                }
            } else {
                if (modelResponse.items[0].mediaType == 2) {
                    mainActivityNewUi.myVideoUrlIs = modelResponse.items[0].videoVersions[0].geturl()
                    val fileName = username + DownloadUtils.fileNameFromUrl(mainActivityNewUi.myVideoUrlIs)
                    DownloadUtils.startDownload(
                        mainActivityNewUi,
                        mainActivityNewUi.myVideoUrlIs,
                        fileName,
                        ".mp4"
                    )
                    mainActivityNewUi.myVideoUrlIs = ""
                } else {
                    mainActivityNewUi.myPhotoUrlIs = modelResponse.items[0].imageVersions2.candidates[0].geturl()
                    val fileName = username + DownloadUtils.fileNameFromUrl(mainActivityNewUi.myPhotoUrlIs)
                    DownloadUtils.startDownload(
                        mainActivityNewUi,
                        mainActivityNewUi.myPhotoUrlIs,
                        fileName,
                        ".png"
                    )
                    mainActivityNewUi.dismissMyDialog()
                    mainActivityNewUi.myPhotoUrlIs = ""
                }
            }
            // This final dismissal also covers the video paths, which do not close the dialog
            // themselves.
            mainActivityNewUi.dismissMyDialog()
        } catch (e: Exception) {
            // Any parse, index or download exception closes the dialog and posts MainUiTask 25,
            // which shows the somthing message.
            e.printStackTrace()
            println("myresponseis111 try exp ${e.message}")
            mainActivityNewUi.dismissMyDialog()
            mainActivityNewUi.runOnUiThread(MainUiTask(mainActivityNewUi, 25))
        }

    }

    /**
     * Observer callback that shows the new text on the EasterEggOverlay in obj and restarts a 2000
     * ms hide timer. Removing the pending hide first keeps the overlay visible until 2 s after the
     * last of several rapid updates.
     */
    override fun onChanged(value: Any?) {
        val msg = value as CharSequence?
        val easterEggOverlay = this.obj as EasterEggOverlay
        val hideRunnable = easterEggOverlay.hideRunnable
        easterEggOverlay.handler.removeCallbacks(hideRunnable)
        // A null textView skips only the text update; the hide is still rescheduled.
        val view = easterEggOverlay.textView
        if (view != null) {
            view.setText(msg)
        }
        easterEggOverlay.handler.postDelayed(hideRunnable, 2000L)
    }




    /**
     * Turns a JSON array of objects with src, label and lang into Subtitle entries for the
     * SubtitleRequest in obj. A null string, bad JSON or an empty result calls onSubtitlesFailed
     * instead.
     */
    fun parseSubtitles(responseString: String?) {
        val request = this.obj as SubtitleRequest
        if (responseString != null) {
            try {
                val jsonArray = JSONArray(responseString)
                val allLanguages: MutableList<Subtitle> = ArrayList()
                for (k in 0 until jsonArray.length()) {
                    // getString throws JSONException when a key is missing, so one incomplete
                    // entry fails the whole list through the catch.
                    val url = jsonArray.getJSONObject(k).getString("src")
                    var language = jsonArray.getJSONObject(k).getString("label")
                    var languageCode = jsonArray.getJSONObject(k).getString("lang")
                    if (languageCode != null && languageCode.isNotEmpty()) {
                        languageCode = languageCode.uppercase(Locale.getDefault())
                    }
                    // Uppercasing uses the default locale, and the label becomes label,LANG. For
                    // example, English and en give English,EN, and an empty lang leaves a trailing
                    // comma.
                    language += "," + languageCode
                    var found = false
                    // A label matching an earlier one, ignoring case, is dropped, so the first src
                    // for each label is kept.
                    for (subtitle in allLanguages) {
                        if (subtitle.label.equals(language, ignoreCase = true)) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        if (url != null) {
                            val subtitle = Subtitle()
                            subtitle.url = url
                            subtitle.label = language
                            allLanguages.add(subtitle)
                        }
                    }
                }
                if (allLanguages.size != 0) {
                    // The collected list goes through ListUtils.toList and is reported together
                    // with true.
                    request.listener.onSubtitlesLoaded(
                        ListUtils.toList(allLanguages), true
                    )
                } else {
                    request.listener.onSubtitlesFailed()
                }
            } catch (e: JSONException) {
                // Handle JSONException
                request.listener.onSubtitlesFailed()
            }
        } else {
            // Handle null responseString
            request.listener.onSubtitlesFailed()
        }
    }


    /**
     * Retries at most twice for the InstaVideoDownloadCallback in obj. For example, counts 0 and 1
     * each retry, rising to 2, and the next failure sends message 6.
     */
    fun retryOrFail(message: String?) {
      val instaVideoDownloadCallback = this.obj as InstaVideoDownloadCallback

            if (instaVideoDownloadCallback.retryCount < 2) {
                // A stopped state ends retrying at once, even when retries remain. It sends
                // message 6 carrying message, just as exhaustion does.
                if (!instaVideoDownloadCallback.state.isStopped) {
                    instaVideoDownloadCallback.retryCount = instaVideoDownloadCallback.retryCount + 1
                    Logger.log("Retry count : " + instaVideoDownloadCallback.retryCount)
                    // Message 3 is sent when mediaInfo is still null, and 4 once it is set.
                    instaVideoDownloadCallback.handler
                        .sendEmptyMessage(if (instaVideoDownloadCallback.mediaInfo == null) 3 else 4)
                } else {
                    Message.obtain(instaVideoDownloadCallback.handler, 6, message).sendToTarget()
                }
            } else {
                Message.obtain(instaVideoDownloadCallback.handler, 6, message).sendToTarget()
            }


    }

    /**
     * Success, failure and cancel each count the latch preset by code 9 down once, so anything
     * waiting on it wakes whatever the outcome.
     */
    override fun onFailure(p0: Exception) {
        (obj as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (obj as CountDownLatch).countDown()
    }

    override fun onSuccess(p0: Any?) {
        (obj as CountDownLatch).countDown()
    }

    /**
     * Builds the binary name, nested names joined with $ and prefixed by the package unless it is
     * the root, and loads it with the ClassLoader in obj. For example, package a.b with
     * Outer.Inner gives a.b.Outer$Inner. Returns null when loading or createKotlinClass gives
     * null.
     */
    fun findKotlinClass(classId: ClassId, classVersion: JvmMetadataVersion): LookupResult? {
        val classFilePath = classId.relativeClassName().asString().replace('.', '$')
        val fullyQualifiedClassName =
            if (!classId.packageFqName().isRoot()) classId.packageFqName().toString() + "." + classFilePath else classFilePath
       val m=ReflectKotlinClassFinderKt.tryLoadClass(obj as ClassLoader,fullyQualifiedClassName)
        if(m!=null) {
            val c=SupportUtils.createKotlinClass(m)
            if(c!=null)
                return LookupResult(c, 28)
        }

        return null
    }

    /**
     * Appends to the stream in obj. Any failure, including a null array, is rethrown as
     * RuntimeException with the original exception as its cause.
     */
    fun writeBytes(bytes: ByteArray?) {
        try {
            (obj as ByteArrayOutputStream).write(bytes)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Appends the encodable's encoded bytes. A null encodable or a failure while encoding surfaces
     * as RuntimeException with the original exception as its cause.
     */
    fun writeEncoded(encodable: Encodable?) {
        try {
            (obj as ByteArrayOutputStream).write(encodable!!.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }
}
