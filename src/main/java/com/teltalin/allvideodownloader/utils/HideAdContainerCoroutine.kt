/*
 * Sets the container to GONE so it takes no layout space.
 */
package com.teltalin.allvideodownloader.utils

import android.view.View
import android.view.ViewGroup

suspend fun HideAdContainerCoroutine(adContainer: ViewGroup) {
    adContainer.visibility =View.GONE
}
