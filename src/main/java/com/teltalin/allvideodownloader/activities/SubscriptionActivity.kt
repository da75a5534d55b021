/*
 * onCreate sets up the list and the back button (ClickListener 16), then creates billingClient and
 * connects with ActivityCallbackHandler 3. SubscriptionUiTask later reads binding and
 * billingClient, and both are assigned before the connection starts.
 */
package com.teltalin.allvideodownloader.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickListener
import billing.PlayBillingClient
import com.teltalin.allvideodownloader.R

/** The subscriptions screen: connects to billing (ActivityCallbackHandler 3) and lists the packages. */
class SubscriptionActivity : FragmentActivity() {
    lateinit var binding: Binding
    lateinit var billingClient: PlayBillingClient

    class Binding(a: Activity) {
        val emptyView: TextView = a.findViewById(R.id.emptyView)!!
        val recyclerView: RecyclerView = a.findViewById(R.id.recyclerView)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_subscription)
        binding = Binding(this)
        // RecyclerView lays out nothing without a layout manager, so it gets one before any
        // adapter is set.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.backButton)!!.setOnClickListener(ClickListener(this, 16))
        billingClient = PlayBillingClient(this)
        billingClient.startConnection(ActivityCallbackHandler(this, 3))
    }
}
