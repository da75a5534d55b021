/*
 * Makes the container visible again, undoing a GONE or INVISIBLE state.
 */
package com.teltalin.allvideodownloader.utils

import android.view.View
import android.view.ViewGroup

suspend fun ContainerShowCoroutine(adContainer: ViewGroup)
{
    adContainer.visibility = View.VISIBLE
}
