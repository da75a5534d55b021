/*
 * Hides the container and frees its layout space with View.GONE.
 */
package com.teltalin.allvideodownloader.utils

import android.view.View
import android.view.ViewGroup

suspend fun ContainerHideCoroutine(adContainer: ViewGroup)
{
    adContainer.visibility = View.GONE
}
