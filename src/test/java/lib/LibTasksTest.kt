/*
 * Robolectric tests for app.tasks.TaskRunnable and ScrapeTask variants, each built with a variant
 * number and arguments, run once, and checked through recorded calls or changed state.
 * BackActivity captures back-invoked callbacks so a test can fire one directly. Main-looper work
 * is flushed with idleMain and idleFor before assertions. The cases cover executor steps, back
 * handling, WorkManager steps, one-time providers, services and flags, call results, proxy
 * receivers, app-bar flings, and dispatch steps.
 */
package lib

import android.animation.ValueAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.*
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.OverScroller
import android.widget.ScrollView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.StartStopToken
import app.components.*
import app.dispatch.*
import app.inject.*
import app.runner.*
import app.state.StateOwner
import app.tasks.TaskRunnable
import com.google.common.util.concurrent.SettableFuture
import app.work.WorkOwner
import app.workrun.WorkId
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.common.cache.*
import java.util.UUID
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import androidx.privacysandbox.ads.adservices.java.internal.aux_2 as AdRequest
import androidx.work.impl.constraints.controllers.ConstraintController
import com.google.gson.internal.YJN_2 as GsonValue

class BackActivity : FragmentActivity() {
    var backCallback: OnBackInvokedCallback? = null
    /**
     * Keeps the last registered callback and ignores unregistering, so the test can invoke it by
     * hand.
     */
    override fun getOnBackInvokedDispatcher() = object : OnBackInvokedDispatcher {
        override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) { backCallback = callback }
        override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) {}
    }
}

@RunWith(RobolectricTestRunner::class)
class LibTasksTest {
    @Test
    fun executorStepsRunTheirTasks() {
        var typeface: Typeface? = null
        TaskRunnable(0, object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(t: Typeface) { typeface = t }
        }, Typeface.MONOSPACE).run()
        assertSame(Typeface.MONOSPACE, typeface)
        var ran = 0
        val helper = serial.SerialExecutor(Executor { it.run() })
        helper.tasks.addAll(listOf(Runnable { ran += 10 }, Runnable { ran += 100 }))
        // Variant 1 rethrows the task's exception, but the helper's two queued tasks still run,
        // giving 110.
        assertThrows(IllegalStateException::class.java) { TaskRunnable(1, helper, Runnable { throw IllegalStateException() }).run() }
        TaskRunnable(4, Runnable { ran++ }, helper).run()
        // Variant 14 runs the task on a thread at priority 10, so ran becomes 111 + 10 = 121.
        TaskRunnable(14, app.threading.PrioritizedThreadFactory(10, null), Runnable { ran += Process.getThreadPriority(Process.myTid()) }).run()
        Process.setThreadPriority(0)
        assertEquals(121, ran)
        val holder = app.futures.FutureHolder(SettableFuture.create<Any?>())
        // Variant 15 calls the callable and completes the future with 7.
        TaskRunnable(15, Callable { 7 }, holder).run()
        assertEquals(7, holder.future.get())
        var removed: Any? = null
        // Variant 18 forwards the removal notification, so the listener sees key "k".
        TaskRunnable(18, RemovalListener<Any?, Any?> { removed = it.key }, RemovalNotification.create("k", "v", RemovalCause.EXPLICIT)).run()
        assertEquals("k", removed)
    }

    @Test
    fun backInvokerIsRegisteredOnCreate() {
        val controller = Robolectric.buildActivity(BackActivity::class.java)
        val activity = controller.get()
        // Run before setup, nothing is registered yet. After setup a callback exists, and invoking
        // it finishes the activity.
        TaskRunnable(3, activity, activity.onBackPressedDispatcher).run()
        assertNull(activity.backCallback)
        controller.setup()
        activity.backCallback!!.onBackInvoked()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun workManagerStepsStopNotifyAndCancel() {
        val calls = mutableListOf<Any?>()
        val token = StartStopToken()
        TaskRunnable(2, app.workcontrol.StopWorkRequest(object : app.workrun.WorkDispatcher {
            override fun stopWork(token: StartStopToken, reason: Int) { calls.add(token to reason) }
        }), token).run()
        val workManager = androidx.work.impl.WorkManagerImpl()
        workManager.processor.outerListeners.add(androidx.work.impl.ExecutionListener { id, reschedule -> calls.add(id to reschedule) })
        // Variant 5 notifies the outer listeners with the id and reschedule false.
        TaskRunnable(5, workManager.processor, WorkId("w")).run()
        // Variant 16 passes the state's value, true, to each of the two controllers.
        TaskRunnable(16, List(2) { ConstraintController<Any?> { calls.add(it) } }, app.constraints.ConstraintState(true)).run()
        assertEquals(listOf(token to 3, WorkId("w") to false, true, true), calls)
        val uuid = UUID.randomUUID()
        workManager.processor.running[uuid.toString()] = androidx.work.impl.WorkerWrapper(workcore.WorkEntry(uuid.toString(), null))
        // Variant 6 cancels by the UUID's string, removing the running entry.
        TaskRunnable(6, workManager, uuid).run()
        assertTrue(workManager.processor.running.isEmpty())
    }

    @Test
    fun providersAreSetOnceAndQueuedUntilTheSetExists() {
        val holder = SingleUseProvider()
        var handled: ValueProvider? = null
        holder.pendingHandler = ProviderHandler { handled = it }
        val provider = ValueProvider { "v" }
        // The first provide sets the delegate and passes the provider to the pending handler. A
        // second provide throws.
        TaskRunnable(7, holder, provider).run()
        assertEquals(listOf(provider, provider), listOf(handled, holder.delegate))
        val e = assertThrows(IllegalStateException::class.java) { TaskRunnable(7, holder, provider).run() }
        assertEquals("provide() can be called only once.", e.message)
        val set = LazyProviderSet()
        // While actualSet is null the provider is queued. Once a set exists, the provider's value
        // "w" goes straight into it.
        TaskRunnable(8, set, provider).run()
        set.actualSet = HashSet()
        TaskRunnable(8, set, ValueProvider { "w" }).run()
        assertEquals(listOf(listOf(provider), setOf("w")), listOf(set.pendingProviders.toList(), set.actualSet))
    }

    @Test
    fun servicesRequestsAndFlagsFinish() {
        val requests = List(2) { AdRequest() }
        TaskRunnable(26, requests[0], "404").run()
        TaskRunnable(27, requests[1], Exception("x")).run()
        // Variants 26 and 27 mark a "404" answer and an exception alike as outcome false.
        assertEquals(listOf(false, false), requests.map { it.outcome })
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        assertTrue(service.onStartJob(Shadow.newInstanceOf(JobParameters::class.java)))
        idleMain()
        // onStartJob returns true, and the job finishes without a reschedule once the looper runs.
        assertEquals(listOf(true, false), listOf(shadowOf(service).getIsJobFinished(), shadowOf(service).getIsRescheduleNeeded()))
        val store = app.prefs.PreferenceStore(RuntimeEnvironment.getApplication())
        store.putFlag("shown", true)
        TaskRunnable(99, store, "shown").run()
        // Reading with default true and getting false shows variant 99 stored false rather than
        // removing the flag.
        assertFalse(store.prefs.getBoolean("shown", true))
    }
}

@RunWith(RobolectricTestRunner::class)
class LibScrapeTest {
    @Test
    fun callResultIsPostedToTheConsumer() {
        val results = mutableListOf<Any?>()
        val handler = Handler(Looper.getMainLooper())
        // Variant 0 posts the call's result to the handler. A throwing call posts null, and both
        // arrive only after idleMain.
        ScrapeTask(CallableTask { "r" }, 0, ResultConsumer { results += it }, handler).run()
        ScrapeTask(CallableTask { throw Exception() }, 0, ResultConsumer { results += it }, handler).run()
        idleMain()
        assertEquals(listOf("r", null), results)
    }

    @Test
    fun proxyUpdateEnablesTheChosenReceivers() {
        val context = RuntimeEnvironment.getApplication()
        context.registerReceiver(androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver(), IntentFilter("update"))
        context.sendBroadcast(Intent("update").putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true))
        idleMain()
        val states = listOf("BatteryNotLowProxy", "NetworkStateProxy").map {
            // "$$it" yields a literal "$" followed by the name, forming each proxy's nested class
            // name. Only the proxy whose extra is true ends up enabled.
            context.packageManager.getComponentEnabledSetting(ComponentName(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$$it"))
        }
        assertEquals(listOf(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED), states)
    }

    @Test
    fun headerFlingMovesThenLifts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = CoordinatorLayout(activity)
        val appBar = AppBarLayout(activity).apply { liftOnScroll = true }
        parent.addView(appBar)
        parent.addView(object : ScrollView(activity) { override fun canScrollVertically(direction: Int) = true })
        activity.setContentView(parent)
        val behavior = AppBarLayout.BaseBehavior<AppBarLayout>()
        // The scroller moves 0 to -40 over 100 ms. Variant 10 applies it frame by frame, so after
        // 1 s the offset is -40 and the lifting app bar is lifted.
        behavior.scroller = OverScroller(activity).apply { startScroll(0, 0, 0, -40, 100) }
        ScrapeTask(parent, 10, appBar, behavior).run()
        idleFor(1000)
        assertEquals(listOf(-40, true), listOf(behavior.offset, appBar.lifted))
    }

    @Test
    fun animationReportAndDispatchSteps() {
        val view = View(RuntimeEnvironment.getApplication())
        val animator = ValueAnimator.ofInt(0, 1)
        val calls = mutableListOf<Any?>()
        // The bounds callback receives the view before the animator starts, and the animator is
        // started afterwards.
        ScrapeTask(view, null, app.bounds.AnimationBounds { calls.addAll(listOf(it, animator.isStarted)) }, animator).run()
        assertEquals(listOf(view, false, true), calls + animator.isStarted)
        val sender = app.reports.ReportSender(1e9, 2.0)
        sender.counter.droppedCount.set(5)
        val tcs = TaskCompletionSource<app.reportdata.ReportEntry>()
        val report = app.reportdata.ReportEntry("r1")
        // Variant 11 completes the task with the report and resets the dropped count from 5 to 0.
        ScrapeTask(report, 11, tcs, sender).run()
        assertEquals(listOf(report, 0), listOf(tcs.task.result, sender.counter.droppedCount.get()))
        calls.clear()
        // The proxy records the arguments of every dispatcher call. Variants 12, 13 and 99 each
        // pass their two values in order, so the record equals values.
        val dispatcher = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Dispatcher::class.java)) { _, _, args -> calls.addAll(args) } as Dispatcher
        val values = listOf(object : StateOwner {}, object : DispatchState {}, object : WorkOwner {}, androidx.work.COK1_2(), GsonValue(), AdRequest())
        ScrapeTask(dispatcher, 12, values[0], values[1]).run()
        ScrapeTask(dispatcher, 13, values[2], values[3]).run()
        ScrapeTask(dispatcher, 99, values[4], values[5]).run()
        assertEquals(values, calls)
    }
}
