/*
 * Receives a value, passes it with two link lists to gatherLinks and schedules the next polling
 * step on a Handler. The constructor used sets mode: mode 0 serves a DownloadMainFragment and its
 * WebView and posts a WebViewPollRunnable after 2000 ms. Mode 1 serves a MainActivityNewUi, raises
 * a flag and posts a DelayedUiRunnable in its mode 1 after 3000 ms. Fields are stored as
 * Serializable or KeyEvent.Callback and cast back by mode.
 */
package com.teltalin.allvideodownloader.fragments

import android.os.Handler
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebView
import logging.LogHelper
import app.instagram.callbacks.MainUiTask
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import kotlin.jvm.internal.Ref.BooleanRef
import java.io.Serializable

class WebViewValueCallback : ValueCallback<Any?> {
    val mode: Int
    val handler: Handler
    val target: Any
    /**
     * Both WebView and an Activity implement KeyEvent.Callback, so one field can hold either.
     */
    val view: KeyEvent.Callback
    val list: Serializable
    val list1: Serializable
    val state: Serializable

    constructor(
        handler: Handler,
        view: WebView,
        fragment: DownloadMainFragment,
        list1: java.util.ArrayList<*>,
        list: java.util.ArrayList<*>,
        state: BooleanRef,
    ) {
        mode = 0
        this.handler = handler
        target = fragment
        this.view = view
        // The list1 argument goes into the list field and list into list1, so gatherLinks and
        // WebViewPollRunnable get them in the reverse of the constructor's order.
        this.list = list1
        this.list1 = list
        this.state = state
    }

    constructor(
        target: BooleanArray,
        handler: Handler,
        view: MainActivityNewUi,
        list: LinkListRef,
        list1: LinkListRef,
        state: BooleanArray,
    ) {
        mode = 1
        this.target = target
        this.handler = handler
        this.view = view
        this.list = list
        this.list1 = list1
        this.state = state
    }

    override fun onReceiveValue(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-String value throws here before anything is posted, so polling
                // stops.
                val s = value as String
                gatherLinks(s, list as java.util.ArrayList<*>, list1 as java.util.ArrayList<*>)
                handler.postDelayed(
                    WebViewPollRunnable(
                        handler,
                        view as WebView,
                        target as DownloadMainFragment,
                        list as java.util.ArrayList<*>,
                        list1 as java.util.ArrayList<*>,
                        state as BooleanRef,
                    ),
                    2000,
                )
            }

            else -> {
                val ui = view as MainActivityNewUi
                val s = value as String
                // In mode 1 the lists are unwrapped to their element for gatherLinks, but the
                // LinkListRef wrappers themselves go to DelayedUiRunnable. Here target is the
                // BooleanArray whose first slot is set after gathering.
                gatherLinks(s, (list as LinkListRef).element, (list1 as LinkListRef).element)
                (target as BooleanArray)[0] = true
                LogHelper.logError("binding.progressBar reciveing data1 ", s, "workkkk0")
                try {
                    handler.postDelayed(
                        DelayedUiRunnable(
                            ui,
                            handler,
                            list as LinkListRef,
                            list1 as LinkListRef,
                            state as BooleanArray,
                            1,
                        ),
                        3000,
                    )
                } catch (e: Exception) {
                    // If posting fails, the dialog is dismissed at once and again through
                    // MainUiTask with 20.
                    ui.dismissMyDialog()
                    System.err.println("workkkkkkkkk 5.1")
                    e.printStackTrace()
                    ui.runOnUiThread(MainUiTask(ui, 20))
                }
            }
        }
    }
}
