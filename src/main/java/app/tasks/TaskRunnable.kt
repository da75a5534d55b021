/*
 * Runs one of many unrelated callbacks behind a single Runnable: the integer task type picks a
 * branch in run, which casts target and argument to that branch's types and acts on them.
 * Instances keep no mutable state; every effect lands on the target or argument objects, so a
 * caller must pair each type number with the matching objects, or the cast throws
 * ClassCastException. Branches cover serial-executor hand-off, work and job completion, lazy
 * provider wiring, grid and toast UI updates, WebView script injection and download start.
 * jsString quotes page URLs before they are spliced into those injected scripts.
 */
package app.tasks

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.StrictMode
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingStatus
import app.billing.ProductInfo
import serial.SerialExecutor
import app.components.LazyProviderSet
import app.components.SingleUseProvider
import app.constraints.ConstraintState
import app.download.BypassSession
import app.download.MultiModeChromeClient
import app.download.WebResultHandler
import app.futures.FutureHolder
import app.gallery.MediaGridFragment
import app.gallery.PhotosFragment
import app.grid.GridItemAdapter
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.listbase.BaseItemAdapter
import app.loading.LoadResultCallback
import app.prefs.PreferenceStore
import app.runner.DialogBuilder
import runner.TaskRunnable as LinkPollRunnable
import app.threading.PrioritizedThreadFactory
import app.workcancel.WorkCancellation
import app.workcontrol.StopWorkRequest
import app.workrun.WorkId
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.CoinsConsumableItemsActivity
import com.teltalin.allvideodownloader.activities.SimpleDialogClickListener
import com.teltalin.allvideodownloader.activities.GetLinkThroughWebView
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.PhotoLoadRunnable
import com.teltalin.allvideodownloader.activities.SubscriptionActivity
import com.teltalin.allvideodownloader.activities.VideoPlayCallback
import com.teltalin.allvideodownloader.fragments.DownloadActionRunnable
import com.teltalin.allvideodownloader.fragments.DownloadMainFragment
import com.teltalin.allvideodownloader.fragments.DownloadDialogClickListener
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting
import com.teltalin.allvideodownloader.utils.DownloadUtils
import java.util.UUID
import java.util.concurrent.Callable
import okhttp3.Response

// Each task type selects one action; target and argument are cast to the types that action expects.
class TaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            // Type 0 hands the retrieved Typeface to the font request callback.
            0 -> (target as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(argument as Typeface)
            // Types 1 and 4 do the same work with roles swapped: here the executor is the target
            // and the runnable the argument, while type 4 takes them the other way round.
            1 -> {
                val runnable = argument as Runnable
                val helper = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // Being in finally, runNext is called even when the runnable throws, so the
                    // executor's queue keeps advancing; the exception still propagates out of run.
                    helper.runNext()
                }
            }
            // Stops the work bound to the start-stop token and reports
            // JobParameters.STOP_REASON_TIMEOUT as the reason.
            2 -> (target as StopWorkRequest).dispatcher.stopWork(argument as androidx.work.impl.StartStopToken, JobParameters.STOP_REASON_TIMEOUT)
            // The observer only acts on ON_CREATE and only on API 33 (TIRAMISU) or later; on older
            // versions nothing is registered here.
            3 -> (target as ComponentActivity).lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
                if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    // Inside the branch, target is smart-cast to ComponentActivity, which gives
                    // access to its platform back dispatcher; each back gesture is forwarded to
                    // the OnBackPressedDispatcher at default priority.
                    target.onBackInvokedDispatcher.registerOnBackInvokedCallback(android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT) { (argument as OnBackPressedDispatcher).onBackPressed() }
                }
            })
            4 -> {
                val runnable = target as Runnable
                val helper = argument as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    helper.runNext()
                }
            }
            5 -> {
                val processor = target as androidx.work.impl.Processor
                val workId = argument as WorkId
                // The outer listeners are walked while holding processor.lock, and each one
                // receives this work id with false as its second argument.
                synchronized(processor.lock) {
                    for (listener in processor.outerListeners) listener.onExecuted(workId, false)
                }
            }
            // The UUID is passed in its string form, which is what cancelWorkById takes.
            6 -> WorkCancellation.cancelWorkById(target as androidx.work.impl.WorkManagerImpl, (argument as UUID).toString())
            7 -> {
                val holder = target as SingleUseProvider
                val provider = argument as ValueProvider
                val handler: ProviderHandler
                // The check against the EMPTY_PROVIDER sentinel runs before the lock; if a
                // provider is already installed, a second call throws IllegalStateException.
                if (holder.delegate !== SingleUseProvider.EMPTY_PROVIDER) throw IllegalStateException("provide() can be called only once.")
                // The pending handler is taken and cleared and the provider installed in one block
                // under the holder's monitor. The handler then runs after the block, so it does
                // not hold that monitor while it works.
                synchronized(holder) {
                    handler = holder.pendingHandler
                    holder.pendingHandler = null
                    holder.delegate = provider
                }
                handler.handle(provider)
            }
            8 -> {
                val set = target as LazyProviderSet
                val provider = argument as ValueProvider
                synchronized(set) {
                    // Until the real set exists, providers are queued unresolved; once it exists,
                    // each provider is resolved with get() at once and its value added. Both the
                    // null check and the add happen under the set's monitor.
                    if (set.actualSet == null) set.pendingProviders.add(provider) else set.actualSet.add(provider.get())
                }
            }
            // String concatenation turns a null exception message into the text "null" rather than
            // failing.
            9 -> DownloadUtils.showToast((target as MediaGridFragment).requireActivity(), "Error in swipe refresh " + (argument as Exception).message)
            10 -> {
                val fragment = (target as LoadResultCallback).host as MediaGridFragment
                // A two-column grid layout is set before the adapter is attached, and refresh is
                // then called on the adapter.
                fragment.recyclerView.setLayoutManager(GridLayoutManager(fragment.requireContext(), 2))
                val view: RecyclerView = fragment.recyclerView
                val adapter: BaseItemAdapter = argument as GridItemAdapter
                view.setAdapter(adapter)
                adapter.refresh()
            }
            11 -> {
                val callback = target as LoadResultCallback
                val s = "Error Loading Data " + (argument as Throwable).message
                DownloadUtils.showToast(callback.activity as FragmentActivity, s)
            }
            12 -> {
                val fragment = (target as LoadResultCallback).host as PhotosFragment
                fragment.binding.recyclerView.setLayoutManager(GridLayoutManager(fragment.requireContext(), 2))
                val view = fragment.binding.recyclerView
                val adapter: BaseItemAdapter = argument as GridItemAdapter
                view.setAdapter(adapter)
                adapter.refresh()
                // An empty item list shows emptyView and hides the grid; any items reverse that,
                // so exactly one of the two views is visible.
                if (fragment.items.isEmpty()) {
                    fragment.binding.emptyView.setVisibility(View.VISIBLE)
                    fragment.binding.recyclerView.setVisibility(View.GONE)
                } else {
                    fragment.binding.emptyView.setVisibility(View.GONE)
                    fragment.binding.recyclerView.setVisibility(View.VISIBLE)
                }
            }
            13 -> {
                val callback = target as LoadResultCallback
                val s = "Error " + (argument as Throwable).message
                DownloadUtils.showToast(callback.activity as FragmentActivity, s)
                (callback.host as PhotosFragment).binding.swipeRefresh.setRefreshing(false)
            }
            14 -> {
                val factory = target as PrioritizedThreadFactory
                // Priority and StrictMode policy apply to the calling thread, so they are set
                // before the runnable runs on that same thread; a null policy leaves the current
                // one in place.
                android.os.Process.setThreadPriority(factory.threadPriority)
                factory.strictModePolicy?.let { StrictMode.setThreadPolicy(it) }
                (argument as Runnable).run()
            }
            15 -> {
                val callable = target as Callable<*>
                val future = (argument as FutureHolder).future
                // The callable's result or its thrown Exception completes the future; Errors are
                // not caught here.
                try { future.set(callable.call()) } catch (e: Exception) { future.setException(e) }
            }
            // Every controller in the list gets the same current value read from the constraint
            // state.
            16 -> for (controller in target as List<androidx.work.impl.constraints.controllers.ConstraintController<Any?>>) controller.onConstraintChanged((argument as ConstraintState).currentValue)
            17 -> {
                val poller = target as LinkPollRunnable
                // Mode 13 of WebResultHandler receives the string the script returns.
                val handler = WebResultHandler(poller, 13)
                val webView = argument as WebView
                // The script joins the href attribute of every anchor with a three-character
                // separator, and slice(0, -3) strips the trailing one; hrefs "a" and "b" give
                // "a@_@b". An anchor without href adds "null", and a page with no anchors yields
                // an empty string.
                webView.evaluateJavascript(
                    "(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();",
                    handler
                )
                // The poller's task id must be a BypassSession whose webview is a
                // WebViewDownloadTesting, since its handler does the rescheduling.
                val webTesting = (poller.taskId as BypassSession).webview as WebViewDownloadTesting
                // Reposting the same poller after 3500 ms makes each run schedule the next, so the
                // page is rescanned periodically.
                webTesting.handler.postDelayed(poller, 3500L)
            }
            18 -> (target as RemovalListener<Any?, Any?>).onRemoval(argument as RemovalNotification<Any?, Any?>)
            19 -> {
                val activity = target as CoinsConsumableItemsActivity
                val list = argument as ArrayList<*>
                activity.coinProducts.addAll(list)
                // Indices 0 and 1 are read, so the list must hold at least two products. The first
                // is shown in tv_title_2 and the second in tv_URL, each as "price  -  content".
                val first = list.get(0) as ProductInfo
                val firstPrice = first.offerDetails().formattedPrice
                activity.`tv_title_2`.setText(firstPrice + "  -  " + first.content)
                activity.`tv_title_2`.setVisibility(View.VISIBLE)
                val second = list.get(1) as ProductInfo
                val secondPrice = second.offerDetails().formattedPrice
                activity.`tv_URL`.setText(secondPrice + "  -  " + second.content)
                activity.`tv_URL`.setVisibility(View.VISIBLE)
                activity.`tv_date`.setVisibility(View.INVISIBLE)
            }
            20 -> {
                val callback = target as PhotoLoadRunnable
                // The argument is cast as a nullable Bitmap, so null is accepted and clears the
                // photo view.
                callback.activity.binding.photoView.setImageBitmap(argument as Bitmap?)
            }
            21 -> {
                val view = argument as WebView
                val client = target as MultiModeChromeClient
                val view1 = client.host as GetLinkThroughWebView
                try {
                    // After the current URL is stored, the first substring test that matches picks
                    // the extraction, so the order of tests matters. Most branches inject a script
                    // that passes the URL and a media element's src to HTMLOUT.showHTML. Two
                    // instead start playback through VideoPlayCallback modes 0 and 1, one does
                    // nothing, and unmatched URLs report failure.
                    view1.currentUrl = view.url
                    if (view1.currentUrl.contains("audiomack")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('audio')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("facebook.com") || view1.currentUrl.contains("fb.watch")) {
                        // no-op
                    } else if (view1.currentUrl.contains("tiki")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("instagram")) {
                        val script = "javascript:(function() { document.getElementsByTagName('video')[0].play(); })()"
                        view.evaluateJavascript(script, VideoPlayCallback(client, 0))
                    } else if (view1.currentUrl.contains("threads.net")) {
                        val script2 = "javascript:(function() { document.getElementsByTagName('video')[0].play(); })()"
                        view.evaluateJavascript(script2, VideoPlayCallback(client, 1))
                    } else if (view1.currentUrl.contains("ok.ru")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('source')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("zili")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("bemate")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("byte.co")) {
                        // This branch reads the second video element (index 1), not the first.
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[1].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("vidlit")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('source')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("veer.tv")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("fthis.gr")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('source')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("fw.tv") || view1.currentUrl.contains("firework.tv")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('source')[0].getAttribute(\"src\"));")
                    } else if (view1.currentUrl.contains("traileraddict")) {
                        view1.binding.webView.loadUrl("javascript:window.HTMLOUT.showHTML(" + jsString(view1.currentUrl) + ",''+document.getElementsByTagName('video')[0].getAttribute(\"src\"));")
                    } else {
                        view1.handleResult(false)
                    }
                    // The check runnable is scheduled 3000 ms later for every path that reaches
                    // here, including the no-op branch and the failed-match branch.
                    view1.handler.postDelayed(view1.checkRunnable, 3000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view1.handleResult(false)
                }
            }
            22 -> {
                val s = "Error in Authentication " + (argument as CharSequence)
                DownloadUtils.showToast(target as Activity, s)
            }
            23 -> {
                val activity = target as SubscriptionActivity
                val s = activity.getResources().getString(R.string.error_occ) + (argument as BillingStatus).debugMessage
                DownloadUtils.showToast(activity, s)
            }
            24 -> {
                val fragment = target as DownloadMainFragment
                // The dialog is dismissed first; everything after that runs only while the
                // selected activity is not finishing. Each !! read throws if myselectedActivity is
                // null.
                fragment.dismissMyDialogFrag()
                val fragmentActivity: Activity = fragment.myselectedActivity!!
                if (!fragmentActivity.isFinishing()) {
                    val e = argument as Exception
                    e.printStackTrace()
                    val uiActivity: Activity = fragment.myselectedActivity!!
                    // Queues DownloadActionRunnable mode 14 on the UI thread.
                    uiActivity.runOnUiThread(DownloadActionRunnable(fragment, 14))
                    val message = "response1122334455 exe 1:   " + e.getLocalizedMessage()
                    println(message)
                    // The second dismiss is wrapped so that a failure there cannot stop the dialog
                    // below from being shown.
                    try { fragment.dismissMyDialogFrag() } catch (e2: Exception) { e2.printStackTrace() }
                    val dialogActivity: FragmentActivity = fragment.myselectedActivity!!
                    val dialog = DialogBuilder(dialogActivity).create()
                    dialog.setTitle(fragment.getString(R.string.logininsta))
                    dialog.setMessage(fragment.getString(R.string.urlisprivate))
                    // The positive button uses DownloadDialogClickListener mode 3 and the negative
                    // button SimpleDialogClickListener mode 6.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), DownloadDialogClickListener(fragment, 3))
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), SimpleDialogClickListener(6))
                    dialog.show()
                }
            }
            25 -> {
                val response = target as Response
                val fragment = argument as DownloadMainFragment
                try {
                    // The set holds URLs already started, so duplicate decoded URLs in one
                    // response trigger only one download.
                    val seen = LinkedHashSet<String>()
                    if (response.isSuccessful) {
                        val body = response.body
                        // A null body is treated as an empty string. string() reads the whole
                        // body, so it can be read only once.
                        val links = DownloadUtils.extractLinks(if (body != null) body.string() else "")
                        for (link in links) {
                            if (link.length > 0) {
                                val queryParameter = Uri.parse(link).getQueryParameter("token")
                                if (queryParameter != null) {
                                    // Links that are empty, lack a token query parameter, or whose
                                    // token decodes to null are skipped. For the rest, part 0 is
                                    // the URL and part 1 the file name.
                                    val parts = DownloadUtils.decodeToken(queryParameter)
                                    if (parts != null) {
                                        val fileName = parts[1]
                                        // The name is split at its first dot: "clip.mp4.part"
                                        // gives base "clip" and extension ".mp4.part". With no
                                        // dot, or a dot at index 0 as in ".hidden", the whole name
                                        // is the base and ".jpg" the extension.
                                        val dotIndex = fileName.indexOf('.')
                                        val baseName = if (dotIndex > 0) fileName.substring(0, dotIndex) else fileName
                                        val extension = if (dotIndex > 0) fileName.substring(dotIndex) else ".jpg"
                                        val url = parts[0]
                                        if (!seen.contains(url)) {
                                            seen.add(url)
                                            DownloadUtils.startDownload(fragment.myselectedActivity, url, baseName, extension)
                                        }
                                    }
                                }
                            }
                        }
                        // On success the dialog is dismissed only after every link has been
                        // handled; a non-success status dismisses it and shows the generic alert
                        // instead.
                        fragment.dismissMyDialogFrag()
                    } else {
                        fragment.dismissMyDialogFrag()
                        val activity1 = fragment.myselectedActivity
                        val context: Context = fragment.myselectedActivity!!
                        DownloadUtils.showAlert(activity1, context.getString(R.string.somthing))
                    }
                } catch (e3: Exception) {
                    // Any exception while reading, decoding or starting downloads ends in the same
                    // dismiss-and-alert path as a failed response.
                    e3.printStackTrace()
                    fragment.dismissMyDialogFrag()
                    val activity3 = fragment.myselectedActivity
                    val context: Context = fragment.myselectedActivity!!
                    DownloadUtils.showAlert(activity3, context.getString(R.string.somthing))
                }
            }
            26 -> {
                val request = target as androidx.privacysandbox.ads.adservices.java.internal.aux_2
                // Types 26 and 27 both call CoYr4(false) on the request; 26 then prints the given
                // code string to standard error, and 27 prints the exception's stack trace.
                request.CoYr4(false)
                System.err.println("Request failed with code: " + (argument as String))
            }
            27 -> {
                val request = target as androidx.privacysandbox.ads.adservices.java.internal.aux_2
                request.CoYr4(false)
                (argument as Exception).printStackTrace()
            }
            28 -> {
                val service = target as JobInfoSchedulerService
                // Passing false to jobFinished tells JobScheduler the job does not need to be
                // rescheduled.
                service.jobFinished(argument as JobParameters, false)
            }
            else -> {
                // The else branch handles every other type number, including negatives, by storing
                // false under the given key.
                val store = target as PreferenceStore
                store.putFlag(argument as String, false)
            }
        }
    }

    /**
     * Builds a single-quoted JavaScript string literal from a URL.
     */
    private fun jsString(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            // ASCII letters, digits and the characters /:.-_?=& are copied as they are; every
            // other UTF-16 unit is escaped, so quotes and backslashes cannot end the literal
            // early.
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c in "/:.-_?=&") {
                sb.append(c)
            } else {
                sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
        return sb.append('\'').toString()
    }
}
