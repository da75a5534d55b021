package com.teltalin.allvideodownloader.fragments

import java.net.URI

/**
 * Follows the redirects of [url], drops the query of the final URL and continues the
 * Instagram download of [fragment] with it. Errors are only printed.
 */
suspend fun resolveRedirectUrl(fragment: DownloadMainFragment, url: String) {
    try {
        val redirectUrl = fragment.getRedirectUrl(url)
        var reconstructedUrl: String = url
        // With no redirect, the original URL is used unchanged, query included.
        if (redirectUrl != null) {
            val uri = URI(redirectUrl)
            reconstructedUrl = URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()
                ?: url
        }
        println("Final Redirected URL: $reconstructedUrl")
        fragment.continueInstagramDownload(reconstructedUrl)
    } catch (e: Exception) {
        println("Error handling redirected URL: " + e.message)
    }
}
