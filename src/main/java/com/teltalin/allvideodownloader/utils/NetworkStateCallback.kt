/*
 * Mirrors connectivity into AdManager.isNetworkAvailable: true when a network becomes available,
 * false when one is lost.
 */
package com.teltalin.allvideodownloader.utils

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AdManager.isNetworkAvailable = true
    }

    override fun onLost(network: Network) {
        AdManager.isNetworkAvailable = false
    }
}
