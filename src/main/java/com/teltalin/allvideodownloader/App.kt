/*
 * At startup, the app copies server and site base addresses from string resources into Endpoints.
 * It then installs a global RxJava error handler and registers a callback for changes to the
 * default network.
 */
package com.teltalin.allvideodownloader

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.teltalin.allvideodownloader.fragments.RxErrorHandler
import com.teltalin.allvideodownloader.utils.Endpoints
import com.teltalin.allvideodownloader.utils.NetworkStateCallback
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity, so activities that read Endpoints see
        // these values.
        Endpoints.adminPanelUrl = getString(R.string.admin_panel_url)
        Endpoints.configUrl = getString(R.string.config_url)
        Endpoints.instagramWebBase = getString(R.string.instagram_web_base)
        Endpoints.instagramApiBase = getString(R.string.instagram_api_base)
        Endpoints.linkSiteBase = getString(R.string.link_site_base)
        // Errors that RxJava cannot deliver go to RxErrorHandler and not to RxJava's default
        // handler, which throws them.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerDefaultNetworkCallback(NetworkStateCallback())
    }
}
