/*
 * Runs one of many unrelated jobs chosen by taskType. The two object slots, taskId and taskTag,
 * hold whatever that job needs, and run() casts them to the types that job expects. The
 * constructors fill these slots in different orders, so the same argument position can land in
 * either slot depending on which constructor was used. Some branches post this same instance again
 * (to a handler, an animation frame or a dispatcher), and drainQueue and the batching branch
 * overwrite taskTag with the current task, so one object serves many runs. toString adds detail
 * only for the sequential-queue worker.
 */
package runner;

import workcore.WorkEntry;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.Logger;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.WorkConstraintsTrackerKt;


import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.libs.androidnetworking.error.ANError;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.teltalin.allvideodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_3;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0;
import com.teltalin.allvideodownloader.tiktok_methods.InstagramDownloadCloudBypassWebview_method_0_new;
import com.teltalin.allvideodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.teltalin.allvideodownloader.tiktok_methods.WebViewDownloadTesting;
import com.teltalin.allvideodownloader.utils.DownloadUtils;

import java.lang.reflect.Method;
import java.util.concurrent.Future;
import java.util.logging.Level;

import workids.WorkIds;

import org.json.JSONObject;

import billing.BillingOutcomes;

public final class TaskRunnable implements Runnable {
    // selects which task run() performs
    public final int taskType;
    /**
     * Primary operand for most branches, for example the SequentialRunner for type 9 or the
     * NetworkRequest for type 22. For type 25 it holds the ANError instead.
     */
    public final Object taskId;
    /**
     * Not final because drainQueue and type 27 replace it with the task being run, and toString
     * for type 9 reads it to report that task.
     */
    public Object taskTag;

    /**
     * Stores obj in taskTag and obj2 in taskId. This is the reverse of the four-argument
     * constructor below.
     */
    public TaskRunnable(int taskType, Object obj, Object obj2) {
        this.taskType = taskType;
        this.taskTag = obj;
        this.taskId = obj2;
    }

    /**
     * Stores obj in taskId and obj2 in taskTag. The boolean only gives this constructor a distinct
     * signature and is never read.
     */
    public TaskRunnable(Object obj, int taskType, Object obj2, boolean flag) {
        this.taskType = taskType;
        this.taskId = obj;
        this.taskTag = obj2;
    }

    /**
     * Used by type 25, with the ANError in taskId and the request in taskTag. Listeners are
     * checked in the order JSON, String, parsed, and only the first non-null one receives onError.
     */
    private final void notifyError() {
        final ANError anError = (ANError) this.taskId;
        netrequest.NetworkRequest networkRequest = (netrequest.NetworkRequest) this.taskTag;
        // Locking on the request lets the delivered check and its update happen as one step for
        // any code that also synchronizes on this request. A second call then sees delivered set
        // and notifies no one.
        synchronized (networkRequest) {
            try {
                if (!networkRequest.delivered) {
                    netlisteners.JsonListener jsonListener = networkRequest.jsonListener;
                    if (jsonListener != null) {
                        jsonListener.onError(anError);
                    } else {
                        netlisteners.StringListener stringListener = networkRequest.stringListener;
                        if (stringListener != null) {
                            stringListener.onError(anError);
                        } else {
                            netlisteners.ParsedListener parsedListener = networkRequest.parsedListener;
                            if (parsedListener != null) {
                                parsedListener.onError(anError);
                            }
                        }
                    }
                }
                // Set even when the request has no listener. If a listener throws, this line is
                // skipped, the exception is printed and delivered stays false.
                networkRequest.delivered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called outside the lock, and on every path, whether or not a listener was notified.
        networkRequest.finish();
    }

    /**
     * Per-task RuntimeExceptions are already caught inside drainQueue, so only an Error reaches
     * this catch. The state is reset to 1 (IDLE) under the queue lock so a later worker can claim
     * the runner, and the Error is rethrown.
     */
    private final void runOrReset() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((sequential.SequentialRunner) this.taskId).queue) {
                ((sequential.SequentialRunner) this.taskId).state = 1;
            }
            throw e;
        }
    }

    // Runs queued tasks until the queue is empty; state 4 means RUNNING, 1 means IDLE.
    public void drainQueue() {
        // Shows whether this call has already claimed the runner. The claim is made once, on the
        // first pass through the loop.
        boolean started = false;
        // Collects any interrupt seen between tasks so it can be restored once, after the loop
        // ends.
        boolean interrupted = false;
        try {
            while (true) {
                // The queue lock guards state, runCount and the poll together. Each task runs
                // after the lock is released, so other threads can enqueue while it runs.
                synchronized (((sequential.SequentialRunner) this.taskId).queue) {
                    if (!started) {
                        sequential.SequentialRunner sequentialRunner = (sequential.SequentialRunner) this.taskId;
                        // Another worker already holds the runner, so this call returns without
                        // running anything.
                        if (sequentialRunner.state == 4) {
                            return;
                        }
                        // Incremented once per claimed drain, not once per task.
                        sequentialRunner.runCount += 1L;
                        sequentialRunner.state = 4;
                        started = true;
                    }
                    // The polled task is kept in taskTag so toString can show it. On an empty
                    // queue the state becomes IDLE while the lock is still held, so no thread can
                    // enqueue between the empty poll and the state change.
                    if ((this.taskTag = ((sequential.SequentialRunner) this.taskId).queue.poll()) == null) {
                        ((sequential.SequentialRunner) this.taskId).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag before each task, so a task does not see an
                // interrupt that arrived earlier. The flag is remembered here and set again in the
                // finally block.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.taskTag).run();
                } catch (RuntimeException e) {
                    // A failing task is logged and the loop moves on to the next task.
                    sequential.SequentialRunner.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.taskTag, e);
                } finally {
                    // Cleared so that toString reports the runner's state rather than a task that
                    // has finished.
                    this.taskTag = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Each case returns on its own. The casts only hold if the constructor call placed the
     * expected objects in taskId and taskTag.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 28:
                // Logs the timed-out outcome through the helper, then passes the same outcome and
                // the result of zzco.zzl() to the purchases callback in taskId.
                billing.BillingClientHelper billingHelper = (billing.BillingClientHelper) this.taskTag;
                billing.BillingOutcome timedOut = BillingOutcomes.timedOut;
                billingHelper.logResult(24, 9, timedOut);
                zzco purchases = zzco.zzl();
                ((billing.PurchasesCallback) this.taskId).onResult(timedOut, purchases);
                return;
            case 27:
                limited.BoundedDispatcher boundedDispatcher;
                // Counts tasks run in this turn. For example, after the 16th task ++batch reaches
                // 16 and the loop exits, with the 17th task already stored in taskTag for the
                // re-dispatched run.
                int batch = 0;
                do {
                    try {
                        ((Runnable) this.taskTag).run();
                    } catch (Throwable t) {
                        // Failures go to the coroutine exception handler with an empty context, so
                        // one failing task does not end the batch.
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, t);
                    }
                    boundedDispatcher = (limited.BoundedDispatcher) this.taskId;
                    Runnable nextTask = boundedDispatcher.nextTask();
                    // No more queued work, so this worker stops without re-dispatching itself.
                    if (nextTask == null) {
                        return;
                    }
                    this.taskTag = nextTask;
                } while (++batch < 16);
                // after 16 tasks in a row, dispatch this worker again
                boundedDispatcher.dispatcher.dispatchTask(boundedDispatcher, this);
                return;
            case 26:
                // Resumes the continuation in taskTag with a failure that wraps the Throwable in
                // taskId. intercepted routes the resumption through the continuation's
                // interceptor.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation<Object>) this.taskTag).resumeWith(kotlin.ResultKt.createFailure((Throwable) this.taskId));
                return;
            case 25:
                notifyError();
                return;
            case 24:
                androidx.customview.widget.ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.taskId).viewDragHelper;
                // Re-posts itself on the view's next animation frame for as long as
                // continueSettling reports more movement. It stops when the helper is null or the
                // view has settled.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ((View) this.taskTag).postOnAnimation(this);
                }
                return;
            case 23:
                // lowering the thread priority is best effort
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable t) {
                }
                ((Runnable) this.taskTag).run();
                return;
            case 22:
                // Uses the same listener order as notifyError, but with no lock and no delivered
                // flag. The result must be a JSONObject for a JSON listener and a String for a
                // string listener, otherwise the cast throws.
                netrequest.NetworkRequest networkRequest = (netrequest.NetworkRequest) this.taskId;
                netlisteners.JsonListener jsonListener = networkRequest.jsonListener;
                Object obj = ((netresponse.NetworkResponse) this.taskTag).result;
                if (jsonListener != null) {
                    jsonListener.onResponse((JSONObject) obj);
                } else {
                    netlisteners.StringListener stringListener = networkRequest.stringListener;
                    if (stringListener != null) {
                        stringListener.onResponse((String) obj);
                    } else {
                        netlisteners.ParsedListener parsedListener = networkRequest.parsedListener;
                        if (parsedListener != null) {
                            parsedListener.onResponse(obj);
                        }
                    }
                }
                networkRequest.finish();
                return;
            case 21:
                ((kotlinx.coroutines.CancellableContinuation<Object>) this.taskTag).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.taskId, kotlin.Unit.INSTANCE);
                return;
            case 20:
                ((kotlinx.coroutines.CancellableContinuation<Object>) this.taskId).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) this.taskTag, kotlin.Unit.INSTANCE);
                return;
            case 19:
                startup.StartupState startupState = startup.StartupState.getInstance();
                // Runs before any state changes, so a failed check leaves drawn and the watcher
                // untouched.
                threading.ThreadGuard.verify();
                startupState.drawn.set(true);
                ((drawing.DrawWatcher) this.taskId).state.done = true;
                ((drawing.DrawWatcher) this.taskId).view.getViewTreeObserver().removeOnDrawListener((drawing.DrawWatcher) this.taskTag);
                ((drawing.DrawWatcher) this.taskId).state.pending.clear();
                return;
            case 18:
                ((io.reactivex.rxjava3.internal.fuseable.HasUpstreamObservableSource<Object>) this.taskId).source().subscribe((io.reactivex.rxjava3.core.Observer<Object>) this.taskTag);
                return;
            case 17:
                ((WebViewDownloadTesting) ((app.download.BypassSession) this.taskId).webview).runOnUiThread(new app.tasks.TaskRunnable(17, this, (WebView) this.taskTag));
                return;
            case 16:
                // The script returns the href of the first anchor whose link contains a fixed host
                // substring, or null. Mode 10 picks how WebResultHandler treats that value.
                app.download.WebResultHandler tiktokLinkCallback = new app.download.WebResultHandler(this, 10);
                ((WebView) this.taskTag).evaluateJavascript("(function() {    var anchors = document.getElementsByTagName('a');    var urls = [];    for (var i = 0; i < anchors.length; i++) {        var href = anchors[i].getAttribute('href');        if (href && href.includes('dl.tiktokio.com')) {            urls.push(href);        }    }    return urls.length > 0 ? urls[0] : null;})();", tiktokLinkCallback);
                return;
            case 15:
                app.download.ScriptResultCallback webViewTask = (app.download.ScriptResultCallback) this.taskId;
                String logTag = ((TikTokDownloadCloudBypassWebview_method_4) webViewTask.session.webview).logTag;
                Log.e(logTag, "binding.progressBar reciveing data executed 1");
                app.download.JsResultCallback watermarkCallback = new app.download.JsResultCallback(7, this, (Handler) this.taskTag);
                // Reads the href of the first element with class without_watermark and passes it
                // to a type-7 JsResultCallback.
                webViewTask.webView.evaluateJavascript("javascript:document.getElementsByClassName('without_watermark')[0].getAttribute('href')", watermarkCallback);
                ((Handler) this.taskTag).postDelayed(this, 2000L);
                return;
            case 14:
                InstagramDownloadCloudBypassWebview_method_0_new instagramDownloadCloudBypassWebview_method_0_new = (InstagramDownloadCloudBypassWebview_method_0_new) ((app.download.BypassSession) this.taskId).webview;
                // Limits the page to 10 scans. Runs with attempts 0 through 9 each run the script
                // and increment the count; the eleventh run finds 10 and fails the session with a
                // message.
                int instagramNewAttempts = instagramDownloadCloudBypassWebview_method_0_new.attempts;
                if (instagramNewAttempts >= 10) {
                    DownloadUtils.showMessage(instagramDownloadCloudBypassWebview_method_0_new, "Failed to find download links");
                    instagramDownloadCloudBypassWebview_method_0_new.finishWithFailure();
                    return;
                }
                instagramDownloadCloudBypassWebview_method_0_new.attempts = instagramNewAttempts + 1;
                app.download.WebResultHandler instagramNewCallback = new app.download.WebResultHandler(this, 6);
                ((WebView) this.taskTag).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {   var href = String(aaa[i].getAttribute('href'));    if (href.startsWith('http')) {       text += href + '@_@';   }}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", instagramNewCallback);
                return;
            case 13:
                InstagramDownloadCloudBypassWebview_method_0 instagramDownloadCloudBypassWebview_method_0 = (InstagramDownloadCloudBypassWebview_method_0) ((app.download.BypassSession) this.taskId).webview;
                // Same 10-attempt limit and script as type 14, but the result goes to
                // WebResultHandler mode 5 instead of 6.
                int instagramAttempts = instagramDownloadCloudBypassWebview_method_0.attempts;
                if (instagramAttempts >= 10) {
                    DownloadUtils.showMessage(instagramDownloadCloudBypassWebview_method_0, "Failed to find download links");
                    instagramDownloadCloudBypassWebview_method_0.finishWithFailure();
                    return;
                }
                instagramDownloadCloudBypassWebview_method_0.attempts = instagramAttempts + 1;
                app.download.WebResultHandler instagramCallback = new app.download.WebResultHandler(this, 5);
                ((WebView) this.taskTag).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {   var href = String(aaa[i].getAttribute('href'));    if (href.startsWith('http')) {       text += href + '@_@';   }}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", instagramCallback);
                return;
            case 12:
                FacebookDownloadCloudBypassWebview_method_3 facebookDownloadCloudBypassWebview_method_3 = (FacebookDownloadCloudBypassWebview_method_3) ((app.download.BypassSession) this.taskId).webview;
                Log.e(facebookDownloadCloudBypassWebview_method_3.tag, "binding.progressBar reciveing data executed 1");
                app.download.WebResultHandler facebookMethod3Callback = new app.download.WebResultHandler(this, 4);
                ((WebView) this.taskTag).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", facebookMethod3Callback);
                facebookDownloadCloudBypassWebview_method_3.handler.postDelayed(this, 2000L);
                return;
            case 11:
                FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) ((app.download.BypassSession) this.taskId).webview;
                Log.e(facebookDownloadCloudBypassWebview_method_1.tag, "binding.progressBar reciveing data executed 1");
                app.download.WebResultHandler facebookMethod1Callback = new app.download.WebResultHandler(this, 2);
                ((WebView) this.taskTag).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {  text += aaa[i].getAttribute('href')+'@_@';}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", facebookMethod1Callback);
                facebookDownloadCloudBypassWebview_method_1.handler.postDelayed(this, 2000L);
                return;
            case 10:
                FacebookDownloadCloudBypassWebview_method_0_new facebookDownloadCloudBypassWebview_method_0_new = (FacebookDownloadCloudBypassWebview_method_0_new) ((app.download.BypassSession) this.taskId).webview;
                // Same 10-attempt limit and http-only script as types 13 and 14, with
                // WebResultHandler mode 0.
                int facebookNewAttempts = facebookDownloadCloudBypassWebview_method_0_new.attempts;
                if (facebookNewAttempts >= 10) {
                    DownloadUtils.showMessage(facebookDownloadCloudBypassWebview_method_0_new, "Failed to find download links");
                    facebookDownloadCloudBypassWebview_method_0_new.finishWithFailure();
                    return;
                }
                facebookDownloadCloudBypassWebview_method_0_new.attempts = facebookNewAttempts + 1;
                app.download.WebResultHandler facebookNewCallback = new app.download.WebResultHandler(this, 0);
                ((WebView) this.taskTag).evaluateJavascript("(function() { var text='';var aaa = document.getElementsByTagName('a');for (var i = 0; i < aaa.length; i++) {   var href = String(aaa[i].getAttribute('href'));    if (href.startsWith('http')) {       text += href + '@_@';   }}var withoutLast3 = text.slice(0, -3);return withoutLast3+''; })();", facebookNewCallback);
                return;
            case 9:
                runOrReset();
                return;
            case 8:
                try {
                    ((Runnable) this.taskId).run();
                    return;
                } finally {
                    synchronized (((serial.SerialExecutor) this.taskTag).lock) {
                        ((serial.SerialExecutor) this.taskTag).scheduleNext();
                    }
                }
            case 7:
                Executors.WorkerFactory workerFactory = (Executors.WorkerFactory) this.taskId;
                // When set, this worker thread's policy detects network access and kills the
                // process on it.
                if (workerFactory.strictNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.taskTag).run();
                    return;
                } catch (Throwable t) {
                    // Throwables are always swallowed and only logged when ERROR logging is
                    // enabled for the tag.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            case 6:
                // Prefers the stop method that takes a reason string. When it is unavailable, it
                // calls the two-argument variant.
                try {
                    Method method = recreation.StopMethods.performStopWithReason;
                    Object receiver = this.taskTag;
                    if (method != null) {
                        method.invoke(receiver, this.taskId, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        recreation.StopMethods.performStop.invoke(receiver, this.taskId, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Rethrows only a plain RuntimeException whose message starts with Unable to
                    // stop. Subclasses, null messages and other messages are silently dropped.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e;
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
            case 5:
                ((Application) this.taskTag).unregisterActivityLifecycleCallbacks((recreation.LifecycleWatcher) this.taskId);
                return;
            case 4:
                ((recreation.LifecycleWatcher) this.taskTag).target = this.taskId;
                return;
            case 3:
                String schedulerTag = delayed.DelayedScheduler.TAG;
                WorkEntry workEntry = (WorkEntry) this.taskTag;
                Logger.get().debug(schedulerTag, "Scheduling work " + workEntry.id);
                ((delayed.DelayedScheduler) this.taskId).scheduler.schedule(workEntry);
                return;
            case 2:
                schedulers.ConstraintScheduler constraintScheduler = (schedulers.ConstraintScheduler) this.taskId;
                androidx.work.impl.Processor processor = constraintScheduler.workManager.processor;
                String workId = (String) this.taskTag;
                WorkEntry trackedEntry;
                // Reads the spec of the work currently running under the processor lock. Work that
                // is not running yields null and nothing is tracked.
                synchronized (processor.lock) {
                    WorkerWrapper runningWork = processor.getWorkerWrapperUnsafe(workId);
                    if (runningWork != null) {
                        trackedEntry = runningWork.workSpec;
                    } else {
                        trackedEntry = null;
                    }
                }
                // Only running work with constraints is tracked. The processor lock is released
                // before the scheduler lock is taken, so the two are never held together.
                if (trackedEntry != null && trackedEntry.hasConstraints()) {
                    synchronized (constraintScheduler.lock) {
                        // Both maps are keyed by the same work id, so a second call for the same
                        // id replaces both earlier entries.
                        constraintScheduler.trackedSpecs.put(WorkIds.idOf(trackedEntry), trackedEntry);
                        constraintScheduler.trackingJobs.put(WorkIds.idOf(trackedEntry), WorkConstraintsTrackerKt.listen(constraintScheduler.constraintsTracker, trackedEntry, constraintScheduler.executorHolder.dispatcher, constraintScheduler));
                    }
                    return;
                }
                return;
            case 1:
                ((ValueConsumer) this.taskTag).accept(this.taskId);
                return;
            case 0:
                androidx.core.provider.FontsContractCompat.FontRequestCallback typefaceCallback = ((typefaces.TypefaceRequest) this.taskTag).callback;
                // A request without a callback silently drops the typeface.
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceRetrieved((Typeface) this.taskId);
                    return;
                }
                return;
            default:
                // Reached for any taskType not listed above. A future that is still running is
                // cancelled with interruption, a message is logged, and the fallback runnable in
                // taskId runs if there is one. A finished or already cancelled future leads to
                // nothing.
                if (!((Future) this.taskTag).isDone() && !((Future) this.taskTag).isCancelled()) {
                    ((Future) this.taskTag).cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.taskId;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        String str;
        // Only type 9 gets a custom description; every other type uses Object.toString().
        switch (this.taskType) {
            case 9:
                Runnable runnable = (Runnable) this.taskTag;
                // A running task is reported in preference to the runner's state.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SequentialExecutorWorker{state=");
                int state = ((sequential.SequentialRunner) this.taskId).state;
                if (state == 1) {
                    str = "IDLE";
                } else if (state == 2) {
                    str = "QUEUING";
                } else if (state != 3) {
                    // States 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING. Any other value
                    // prints the text null.
                    str = state != 4 ? "null" : "RUNNING";
                } else {
                    str = "QUEUED";
                }
                stringBuilder.append(str);
                stringBuilder.append("}");
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Creates the type-9 queue worker. taskTag stays null until drainQueue polls a task.
     */
    public TaskRunnable(sequential.SequentialRunner sequentialRunner) {
        this.taskType = 9;
        this.taskId = sequentialRunner;
    }

    /**
     * Creates the type-24 settling worker. The boolean is never read.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.taskType = 24;
        this.taskId = swipeDismissBehavior;
        this.taskTag = view;
    }
}
