/*
 * Downloads the media of one Instagram post on a background thread and reports the outcome to
 * either a DownloadMainFragment or a MainActivityNewUi. It first sends a GET to url with the
 * stored cookie header and a desktop User-Agent, and keeps only the HTTP status. On 200 it parses
 * the body of the supplied response with Gson into ModelInstaWithLogin and queues one worker
 * download per media entry of the first item. Each download sets myInstaUsername and myVideoUrlIs
 * or myPhotoUrlIs on the target, uses them, then clears the URL field. Request, parse and status
 * failures go back as UI tasks.
 */
package com.teltalin.allvideodownloader.fragments

import app.instagram.callbacks.MainUiTask
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin
import com.teltalin.allvideodownloader.utils.DownloadUtils

// Mode 0 reports to a DownloadMainFragment, any other mode to a MainActivityNewUi.
// The status comes from a fresh request, the media list from the body of the response passed in.
class InstagramMediaThread(
    val url: String,
    val response: okhttp3.Response,
    val target: Any,
    val mode: Int,
) : Thread() {
    override fun run() {
        // Both branches run the same steps and differ only in how the activity is reached, how the
        // dialog is dismissed and which UI task reports an error.
        when (mode) {
            0 -> {
                val baseClient = okhttp3.OkHttpClient()
                // newBuilder().build() gives a client with the same defaults as baseClient, and a
                // new client is made on every run.
                val client = baseClient.newBuilder().build()
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(url)
                requestBuilder.method("GET", null)
                // The cookie is read from DownloadUtils when the thread runs, so whatever it holds
                // at that moment is sent.
                requestBuilder.addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
                requestBuilder.addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36",
                )
                val build = requestBuilder.build()
                // Any exception from the request ends the thread after a stack trace and the
                // generic error, which also dismisses the dialog.
                val code = try {
                    // The call goes through Firebase Performance tracing, and use closes the
                    // response once its status is read, so this request's body is never consumed.
                    FirebasePerfOkHttpClient.execute(client.newCall(build)).use { it.code }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val target = this.target as DownloadMainFragment
                    target.myselectedActivity!!.runOnUiThread(DownloadActionRunnable(target, 26))
                    return
                }
                val target = this.target as DownloadMainFragment
                // Only exactly 200 leads to parsing; any other status, including other 2xx codes,
                // reports DownloadActionRunnable with 23.
                if (code == 200) {
                    try {
                        // An anonymous TypeToken subclass keeps the generic type available to Gson
                        // at runtime.
                        val type = object : com.google.gson.reflect.TypeToken<ModelInstaWithLogin?>() {}.type
                        val load =
                            com.google.gson.Gson().fromJson<Any>(response.body!!.string(), type) as ModelInstaWithLogin
                        // Only items[0] is read. An empty items list, a null field hit by !! or a
                        // failed cast all throw into the catch below, which reports 22.
                        if (load.items!![0].mediaType == 8) {
                            target.myInstaUsername =
                                load.items!![0].user!!.username.toString() + "_"
                            val size: Int = load.items!![0].carouselMedia!!.size
                            // Each carouselMedia entry becomes its own download: entries with
                            // mediaType 2 use the first videoVersions URL with .mp4, and all
                            // others use the first imageVersions2 candidate with .png. A
                            // three-entry list with types 2, 1, 2 queues two .mp4 downloads and
                            // one .png download.
                            for (i in 0..<size) {
                                if (load.items!![0].carouselMedia!![i].mediaType == 2) {
                                    target.myVideoUrlIs = load.items!![0].carouselMedia!![i].videoVersions!![0].geturl()
                                    DownloadUtils.downloadFileWithWorker(
                                        target.myselectedActivity!!,
                                        target.myVideoUrlIs,
                                        target.myInstaUsername + DownloadUtils.createFileName(
                                            target.myVideoUrlIs,
                                        ),
                                        ".mp4",
                                    )
                                    // Dismissal is tried after every entry, so a carousel
                                    // dismisses once per entry; any exception from it is printed
                                    // and the loop goes on.
                                    try {
                                        target.dismissMyDialogFrag()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // The URL field is reset once the download is queued, so the
                                    // target does not keep it after this entry.
                                    target.myVideoUrlIs = ""
                                } else {
                                    target.myPhotoUrlIs = load.items!![0].carouselMedia!![i].imageVersions2!!.candidates!![0].geturl()

                                    DownloadUtils.downloadFileWithWorker(
                                        target.myselectedActivity!!,
                                        target.myPhotoUrlIs,
                                        target.myInstaUsername + DownloadUtils.createFileName(
                                            target.myPhotoUrlIs,
                                        ),

                                        ".png",
                                    )
                                    target.myPhotoUrlIs = ""
                                    try {
                                        target.dismissMyDialogFrag()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            target.myInstaUsername =
                                load.items!![0].user!!.username.toString() + "_"

                            // Outside mediaType 8, mediaType 2 reads videoVersions from the item
                            // itself, and any other value takes the item's first image candidate
                            // as a .png.
                            if (load.items!![0].mediaType == 2) {
                                target.myVideoUrlIs =
                                    load.items!![0].videoVersions!![0].geturl()
                                DownloadUtils.downloadFileWithWorker(
                                    target.myselectedActivity!!,
                                    target.myVideoUrlIs,
                                    target.myInstaUsername + DownloadUtils.createFileName(
                                        target.myVideoUrlIs,
                                    ),
                                    ".mp4",
                                )
                                try {
                                    target.dismissMyDialogFrag()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                target.myVideoUrlIs = ""
                            } else {
                                target.myPhotoUrlIs = load.items!![0].imageVersions2!!.candidates!![0].geturl()

                                DownloadUtils.downloadFileWithWorker(
                                    target.myselectedActivity!!,
                                    target.myPhotoUrlIs,
                                    target.myInstaUsername + DownloadUtils.createFileName(
                                        target.myPhotoUrlIs,
                                    ),

                                    ".png",
                                )
                                try {
                                    target.dismissMyDialogFrag()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                target.myPhotoUrlIs = ""
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while parsing or downloading lands here, and entries queued
                        // before the failure stay queued.
                        System.err.println("workkkkkkkkk 5nn errrr " + e.message)
                        e.printStackTrace()
                        try {
                            // The inner try catches a null myselectedActivity, whose !! would
                            // otherwise escape the thread.
                            target.myselectedActivity!!.runOnUiThread(DownloadActionRunnable(target, 22))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        System.err.println("workkkkkkkkk 6bbb errrr ")
                        // Same guard as above, reporting 23 for a non-200 status.
                        target.myselectedActivity!!.runOnUiThread(DownloadActionRunnable(target, 23))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                // The activity branch builds the same request as the fragment branch.
                val baseClient = okhttp3.OkHttpClient()
                val client = baseClient.newBuilder().build()
                val requestBuilder = okhttp3.Request.Builder()
                requestBuilder.url(url)
                requestBuilder.method("GET", null)
                requestBuilder.addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
                requestBuilder.addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36",
                )
                val build = requestBuilder.build()
                val code = try {
                    FirebasePerfOkHttpClient.execute(client.newCall(build)).use { it.code }
                } catch (e: Exception) {
                    // On a request failure, reportFailure is called straight from this thread
                    // rather than through runOnUiThread, and the thread ends.
                    e.printStackTrace()
                    (this.target as MainActivityNewUi).reportFailure()
                    return
                }
                // From here the target itself is the activity, so downloads and runOnUiThread use
                // it without a null check.
                val target = this.target as MainActivityNewUi
                if (code == 200) {
                    try {
                        val type = object : com.google.gson.reflect.TypeToken<ModelInstaWithLogin?>() {}.type
                        val load =
                            com.google.gson.Gson().fromJson<Any>(response.body!!.string(), type) as ModelInstaWithLogin
                        if (load.items!![0].mediaType == 8) {
                            target.myInstaUsername =
                                load.items!![0].user!!.username.toString() + "_"
                            val size: Int = load.items!![0].carouselMedia!!.size
                            for (i in 0..<size) {
                                if (load.items!![0].carouselMedia!![i].mediaType == 2) {
                                    target.myVideoUrlIs = load.items!![0].carouselMedia!![i].videoVersions!![0].geturl()

                                    DownloadUtils.downloadFileWithWorker(
                                        target,
                                        target.myVideoUrlIs,
                                        target.myInstaUsername + DownloadUtils.createFileName(
                                            target.myVideoUrlIs,
                                        ),
                                        ".mp4",
                                    )
                                    // dismissMyDialog is not wrapped in a try here, so an
                                    // exception from it stops the loop and reaches the catch that
                                    // posts MainUiTask with 8.
                                    target.dismissMyDialog()
                                    target.myVideoUrlIs = ""
                                } else {
                                    target.myPhotoUrlIs = load.items!![0].carouselMedia!![i].imageVersions2!!.candidates!![0].geturl()

                                    DownloadUtils.downloadFileWithWorker(
                                        target,
                                        target.myPhotoUrlIs,
                                        target.myInstaUsername + DownloadUtils.createFileName(
                                            target.myPhotoUrlIs,
                                        ),
                                        ".png",
                                    )
                                    target.myPhotoUrlIs = ""
                                    target.dismissMyDialog()
                                }
                            }
                        } else {
                            target.myInstaUsername =
                                load.items!![0].user!!.username.toString() + "_"

                            if (load.items!![0].mediaType == 2) {
                                target.myVideoUrlIs =
                                    load.items!![0].videoVersions!![0].geturl()
                                DownloadUtils.downloadFileWithWorker(
                                    target,
                                    target.myVideoUrlIs,
                                    target.myInstaUsername + DownloadUtils.createFileName(
                                        target.myVideoUrlIs,
                                    ),
                                    ".mp4",
                                )
                                target.dismissMyDialog()
                                target.myVideoUrlIs = ""
                            } else {
                                target.myPhotoUrlIs = load.items!![0].imageVersions2!!.candidates!![0].geturl()

                                DownloadUtils.downloadFileWithWorker(
                                    target,
                                    target.myPhotoUrlIs,
                                    target.myInstaUsername + DownloadUtils.createFileName(
                                        target.myPhotoUrlIs,
                                    ),
                                    ".png",
                                )
                                target.dismissMyDialog()
                                target.myPhotoUrlIs = ""
                            }
                        }
                    } catch (e: Exception) {
                        // In this branch, parse and download failures report MainUiTask with 8,
                        // the counterpart of 22 in the fragment branch.
                        System.err.println("workkkkkkkkk 5nn errrr " + e.message)
                        e.printStackTrace()
                        try {
                            target.runOnUiThread(MainUiTask(target, 8))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        System.err.println("workkkkkkkkk 6bbb errrr ")
                        target.runOnUiThread(MainUiTask(target, 9))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
