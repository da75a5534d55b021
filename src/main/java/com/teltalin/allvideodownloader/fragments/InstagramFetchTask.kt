/*
 * Runs on its own thread a GET for an Instagram post's JSON, sending the shared temporary cookie
 * and the chosen User-Agent, and parses the body with Gson into ModelInstagramResponse. Both
 * taskType branches do the same work and differ only in where results go: branch 0 writes the
 * fragment's myVideoUrlIs, myPhotoUrlIs and myInstaUsername fields and posts UI work through its
 * selected activity, while the other branch uses the activity's setters and its own runOnUiThread.
 * A carousel post downloads each child in turn; otherwise the single video or photo is downloaded.
 * Each download reads its URL back from the owner, so that value is set just before startDownload
 * and cleared afterwards.
 */
package com.teltalin.allvideodownloader.fragments

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.models.storymodels.ModelInstagramResponse
import com.teltalin.allvideodownloader.utils.DownloadUtils
import app.instagram.callbacks.MainUiTask
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Fetches the JSON of an Instagram post and starts the download of its media.
 *
 * [taskType]:
 *   0 → reports to the [DownloadMainFragment] given as [owner].
 *   any other value → reports to the [MainActivityNewUi] given as [owner].
 *
 * [osType] is the index of the User-Agent that is sent.
 */
class InstagramFetchTask(
    val owner: Any,
    val url: String,
    val osType: Int,
    val taskType: Int
) : Thread() {

    override fun run() {
        // me is just this thread; owner, url, osType and taskType are all read through it.
        val me = this

        when (me.taskType) {
            0 -> {
                val theUrl = me.url
                // A new client is created on every run and built from newBuilder() with default
                // settings, so nothing from an earlier task carries over.
                val baseClient = OkHttpClient()
                val builder = baseClient.newBuilder()
                val client = builder.build()
                val requestBuilder = Request.Builder()
                requestBuilder.url(theUrl)
                // A GET carries no body, hence the null.
                requestBuilder.method("GET", null)
                requestBuilder.addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
                // osType indexes DownloadUtils.userAgents directly; a value outside its range
                // throws here, outside any try, which ends the thread before a request is sent.
                requestBuilder.addHeader("User-Agent", DownloadUtils.userAgents[me.osType])
                val request = requestBuilder.build()
                val response: Response
                val responseCode: Int
                try {
                    // The Firebase Performance wrapper runs OkHttp's blocking execute, so this
                    // worker thread waits here for the response.
                    response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    System.err.println("workkkkkkkkk 6 1 ${response.code}")
                    responseCode = response.code
                } catch (e3: Exception) {
                    // On a network failure the task ends here, after posting the generic error,
                    // which also dismisses the dialog.
                    e3.printStackTrace()
                    val fragment = me.owner as DownloadMainFragment
                    fragment.myselectedActivity!!.runOnUiThread(DownloadActionRunnable(fragment, 26))
                    return
                }
                // Only exactly 200 counts as success; every other status, including other 2xx
                // codes, takes the error branch.
                val resultIsOk = responseCode == 200
                val fragment = me.owner as DownloadMainFragment
                try {
                    if (!resultIsOk) {
                        System.err.println("workkkkkkkkk 6bbb errrr ")
                        // The body is closed here because this path never reads it; the success
                        // path releases it when string() reads it fully.
                        response.close()
                        val mainActivity = fragment.myselectedActivity!!
                        mainActivity.runOnUiThread(
                            DownloadActionRunnable(fragment, 20)
                        )
                    } else {
                        try {
                            // The TypeToken subclass supplies ModelInstagramResponse as the Type
                            // that Gson builds.
                            val myGetType = InstagramResponseTypeToken().type
                            val gson = Gson()
                            // string() loads the whole JSON into memory and closes the body; any
                            // parse failure or null in the getter chain below lands in the e9
                            // handler.
                            val responseJson = response.body!!.string()
                            val instagramResponse: ModelInstagramResponse =
                                gson.fromJson(responseJson, myGetType)

                            // A non-null edge_sidecar_to_children marks a multi-item post; each
                            // child is handled like a single post, and the return afterwards skips
                            // the single-item code.
                            if (instagramResponse.getModelGraphshortcode().getShortcode_media()
                                    .getEdge_sidecar_to_children() != null
                            ) {
                                val sidecarChildren =
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .getEdge_sidecar_to_children()
                                // The owner's username plus an underscore prefixes every file
                                // name, e.g. owner abc gives abc_ in front of the name from
                                // getVideoFileName or getImageFileName.
                                fragment.myInstaUsername = (
                                        instagramResponse.getModelGraphshortcode().getShortcode_media()
                                            .getOwner().getUsername() + "_"
                                        )
                                for (modelEdNode in sidecarChildren.modelEdNodes) {
                                    if (modelEdNode.getModelNode().isIs_video) {
                                        fragment.myVideoUrlIs = modelEdNode.getModelNode().video_url
                                        // The extension is passed as a fixed .mp4 for videos and
                                        // .png for photos, whatever format the URL points to.
                                        DownloadUtils.startDownload(
                                            fragment.myselectedActivity!!,
                                            fragment.myVideoUrlIs,
                                            fragment.myInstaUsername + DownloadUtils.getVideoFileName(fragment.myVideoUrlIs),
                                            ".mp4"
                                        )
                                        // The dismissal runs once per child, not once per post;
                                        // this try keeps a failing dismissal from stopping the
                                        // loop over the remaining children.
                                        try {
                                            fragment.dismissMyDialogFrag()
                                        } catch (e5: Exception) {
                                            e5.printStackTrace()
                                        }
                                        fragment.myVideoUrlIs = ""
                                    } else {
                                        // The last entry of display_resources is used: with three
                                        // entries, size - 1 = 2 picks the third. An empty list
                                        // gives index -1, which throws to the e9 handler and skips
                                        // the remaining children.
                                        val response22 = modelEdNode.getModelNode()
                                            .display_resources[
                                                modelEdNode.getModelNode().display_resources.size - 1
                                            ]
                                        fragment.myPhotoUrlIs = response22.getSrc()
                                        DownloadUtils.startDownload(
                                            fragment.myselectedActivity!!,
                                            fragment.myPhotoUrlIs,
                                            fragment.myInstaUsername + DownloadUtils.getImageFileName(fragment.myPhotoUrlIs),
                                            ".png"
                                        )
                                        // In the photo case the URL is cleared before the
                                        // dismissal, not after; either way the field is empty once
                                        // the child is done.
                                        fragment.myPhotoUrlIs = ""
                                        try {
                                            fragment.dismissMyDialogFrag()
                                        } catch (e6: Exception) {
                                            e6.printStackTrace()
                                        }
                                    }
                                }
                                // The return ends the task here, so a carousel never also runs the
                                // single-item handling on its parent.
                                return
                            }
                            // Single-item post: the same video-or-photo choice is made on
                            // shortcode_media itself.
                            val isVideo =
                                instagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video
                            fragment.myInstaUsername = (
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .getOwner().getUsername() + "_"
                                    )
                            if (isVideo) {
                                fragment.myVideoUrlIs =
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .video_url
                                DownloadUtils.startDownload(
                                    fragment.myselectedActivity!!,
                                    fragment.myVideoUrlIs,
                                    fragment.myInstaUsername + DownloadUtils.getVideoFileName(fragment.myVideoUrlIs),
                                    ".mp4"
                                )
                                try {
                                    fragment.dismissMyDialogFrag()
                                } catch (e7: Exception) {
                                    e7.printStackTrace()
                                }
                                fragment.myVideoUrlIs = ""
                            } else {
                                // Same last-entry rule as for carousel children; an empty
                                // display_resources throws to the e9 handler.
                                val response21 =
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .display_resources[
                                            instagramResponse.getModelGraphshortcode().getShortcode_media()
                                                .display_resources.size - 1
                                        ]
                                fragment.myPhotoUrlIs = response21.getSrc()
                                DownloadUtils.startDownload(
                                    fragment.myselectedActivity!!,
                                    fragment.myPhotoUrlIs,
                                    fragment.myInstaUsername + DownloadUtils.getImageFileName(fragment.myPhotoUrlIs),
                                    ".png"
                                )
                                try {
                                    fragment.dismissMyDialogFrag()
                                } catch (e8: Exception) {
                                    e8.printStackTrace()
                                }
                                fragment.myPhotoUrlIs = ""
                            }
                        } catch (e9: Exception) {
                            // Reached on parse errors, a null in the getter chain, an empty
                            // display_resources or a failing startDownload; only the dialog is
                            // dismissed, and no error runnable is posted as on the network and
                            // status failures.
                            System.err.println("workkkkkkkkk 4vvv errrr ${e9.message}")
                            e9.printStackTrace()
                            try {
                                fragment.dismissMyDialogFrag()
                            } catch (e10: Exception) {
                                e10.printStackTrace()
                            }
                        }
                    }
                } catch (e4: Exception) {
                    // Catches what escapes the inner handlers, mainly a null myselectedActivity on
                    // the status error path, where the !! throws outside the inner try.
                    e4.printStackTrace()
                }
            }
            else -> {
                // Same request as branch 0; only the reporting differs.
                val theUrl = me.url
                val baseClient = OkHttpClient()
                val builder = baseClient.newBuilder()
                val client = builder.build()
                val requestBuilder = Request.Builder()
                requestBuilder.url(theUrl)
                requestBuilder.method("GET", null)
                requestBuilder.addHeader("Cookie", DownloadUtils.myInstagramTempCookies)
                requestBuilder.addHeader("User-Agent", DownloadUtils.userAgents[me.osType])
                val request = requestBuilder.build()
                val response: Response
                val responseCode: Int
                try {
                    response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    System.err.println("workkkkkkkkk 6 1 ${response.code}")
                    responseCode = response.code
                } catch (e3: Exception) {
                    // On a network failure the activity's reportFailure is called straight from
                    // this worker thread and the task ends.
                    e3.printStackTrace()
                    (me.owner as MainActivityNewUi).reportFailure()
                    return
                }
                val resultIsOk = responseCode == 200
                // Named fragment but holds the activity; the cast throws if owner is not a
                // MainActivityNewUi.
                val fragment = me.owner as MainActivityNewUi
                try {
                    if (!resultIsOk) {
                        System.err.println("workkkkkkkkk 6bbb errrr ")
                        response.close()
                        // The activity posts its own MainUiTask here, while the fragment
                        // path posts through its selected activity.
                        fragment.runOnUiThread(MainUiTask(fragment, 4))
                    } else {
                        try {
                            val myGetType = InstagramResponseTypeToken().type
                            val gson = Gson()
                            val responseJson = response.body!!.string()
                            val instagramResponse: ModelInstagramResponse =
                                gson.fromJson(responseJson, myGetType)

                            if (instagramResponse.getModelGraphshortcode().getShortcode_media()
                                    .getEdge_sidecar_to_children() != null
                            ) {
                                val sidecarChildren =
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .getEdge_sidecar_to_children()
                                fragment.myInstaUsername = (
                                        instagramResponse.getModelGraphshortcode().getShortcode_media()
                                            .getOwner().getUsername() + "_"
                                        )
                                for (modelEdNode in sidecarChildren.modelEdNodes) {
                                    if (modelEdNode.getModelNode().isIs_video) {
                                        // Setters and getters on the activity take the place of
                                        // branch 0's direct field access; getMyVideoUrlIs is read
                                        // back for both the download URL and the file name.
                                        fragment.setMyVideoUrlIs(modelEdNode.getModelNode().video_url)
                                        DownloadUtils.startDownload(
                                            fragment,
                                            fragment.getMyVideoUrlIs(),
                                            fragment.getMyInstaUsername() + DownloadUtils.getVideoFileName(fragment.getMyVideoUrlIs()),
                                            ".mp4"
                                        )
                                        // dismissMyDialog has no try of its own here, so a throw
                                        // stops the loop and reaches e6, which calls
                                        // dismissMyDialog again; if that also throws, e4 catches
                                        // it.
                                        fragment.dismissMyDialog()
                                        fragment.setMyVideoUrlIs("")
                                    } else {
                                        val response22 = modelEdNode.getModelNode()
                                            .display_resources[
                                                modelEdNode.getModelNode().display_resources.size - 1
                                            ]
                                        fragment.setMyPhotoUrlIs(response22.getSrc())
                                        DownloadUtils.startDownload(
                                            fragment,
                                            fragment.getMyPhotoUrlIs(),
                                            fragment.getMyInstaUsername() + DownloadUtils.getImageFileName(fragment.getMyPhotoUrlIs()),
                                            ".png"
                                        )
                                        // The photo URL is cleared before the dismissal here, the
                                        // reverse of the single-photo case below.
                                        fragment.setMyPhotoUrlIs("")
                                        fragment.dismissMyDialog()
                                    }
                                }
                                return
                            }
                            val isVideo =
                                instagramResponse.getModelGraphshortcode().getShortcode_media().isIs_video
                            fragment.setMyInstaUsername(
                                instagramResponse.getModelGraphshortcode().getShortcode_media()
                                    .getOwner().getUsername() + "_"
                            )
                            if (isVideo) {
                                fragment.setMyVideoUrlIs(
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .video_url
                                )
                                // The activity itself is passed as the context for startDownload,
                                // where branch 0 passes the fragment's selected activity.
                                DownloadUtils.startDownload(
                                    fragment,
                                    fragment.getMyVideoUrlIs(),
                                    fragment.getMyInstaUsername() + DownloadUtils.getVideoFileName(fragment.getMyVideoUrlIs()),
                                    ".mp4"
                                )
                                fragment.dismissMyDialog()
                                fragment.setMyVideoUrlIs("")
                            } else {
                                val response21 =
                                    instagramResponse.getModelGraphshortcode().getShortcode_media()
                                        .display_resources[
                                            instagramResponse.getModelGraphshortcode().getShortcode_media()
                                                .display_resources.size - 1
                                        ]
                                fragment.setMyPhotoUrlIs(response21.getSrc())
                                DownloadUtils.startDownload(
                                    fragment,
                                    fragment.getMyPhotoUrlIs(),
                                    fragment.getMyInstaUsername() + DownloadUtils.getImageFileName(fragment.getMyPhotoUrlIs()),
                                    ".png"
                                )
                                fragment.dismissMyDialog()
                                fragment.setMyPhotoUrlIs("")
                            }
                        } catch (e6: Exception) {
                            // Same catch-all as e9 in branch 0, but the dismissal below is not
                            // wrapped, so a failing dismissMyDialog goes on to e4.
                            System.err.println("workkkkkkkkk 4vvv errrr ${e6.message}")
                            e6.printStackTrace()
                            fragment.dismissMyDialog()
                        }
                    }
                } catch (e4: Exception) {
                    // Reached if a dismissal inside e6 throws, or if posting the MainUiTask on the
                    // status error path fails.
                    e4.printStackTrace()
                }
            }
        }
    }
}
