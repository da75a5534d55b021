/*
 * Repeatedly hands a GatheredLinksRunnable to the UI thread of a fragment's activity or of a
 * MainActivityNewUi, then re-posts itself on the given Handler. The constructor only stores its
 * arguments, and run casts them back by mode, so each mode must get the types listed on the class.
 */
package com.teltalin.allvideodownloader.fragments

import android.os.Handler
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import kotlin.jvm.internal.Ref.BooleanRef
import java.io.Serializable

/**
 * Fields are stored as Serializable and cast back per mode. Mode 0 needs a DownloadMainFragment
 * with ArrayList and BooleanRef, mode 1 a MainActivityNewUi with LinkListRef and a BooleanArray, and any
 * other mode a MainActivityNewUi with ArrayList and BooleanRef.
 */
class DelayedUiRunnable : Runnable {
    val mode: Int
    val target: Any
    val handler: Handler
    val listA: Serializable
    val listB: Serializable
    val state: Serializable

    constructor(
        target: Any,
        handler: Handler,
        listA: Serializable,
        listB: Serializable,
        state: Serializable,
        mode: Int,
    ) {
        this.mode = mode
        this.target = target
        this.handler = handler
        this.listA = listA
        this.listB = listB
        this.state = state
    }

    // Each mode posts work to the UI thread and then re-schedules itself.
    override fun run() {
        // A failed cast throws before postDelayed is reached, so the repeating cycle ends at the
        // first mismatch; nothing in this class removes it from the Handler otherwise.
        when (mode) {
            0 -> {
                // A null myselectedActivity makes the !! throw, which also ends the cycle.
                val activity = (target as DownloadMainFragment).myselectedActivity
                activity!!.runOnUiThread(
                    GatheredLinksRunnable(
                        target,
                        listA as java.util.ArrayList<*>,
                        listB as java.util.ArrayList<*>,
                        state as BooleanRef,
                        0x1,

                    ),
                )
                handler.postDelayed(this, 3500)
            }

            1 -> {
                val activity = target as MainActivityNewUi
                activity.runOnUiThread(
                    GatheredLinksRunnable(
                        target,
                        listA as LinkListRef,
                        listB as LinkListRef,
                        state as BooleanArray,
                        handler,
                        2,
                    ),
                )
                handler.postDelayed(this, 3500)
            }

            else -> {
                val activity = target as MainActivityNewUi
                activity.runOnUiThread(
                    GatheredLinksRunnable(
                        target,
                        listA as java.util.ArrayList<*>,
                        listB as java.util.ArrayList<*>,
                        state as BooleanRef,
                        handler,
                        3,
                    ),
                )
                // The fallback mode repeats every 2000 ms, faster than the 3500 ms of modes 0 and
                // 1.
                handler.postDelayed(this, 2000)
            }
        }
    }
}
