package adapters

import android.content.Context
import com.teltalin.allvideodownloader.models.instawithlogin.ModelInstaWithLogin
import com.teltalin.allvideodownloader.utils.DownloadUtils

private fun storyUrl(item: ModelInstaWithLogin.Item): String =
    if (item.mediaType == 2) item.videoVersions[0].geturl() else item.imageVersions2.candidates[0].geturl()

/** A user's stories; tapping one downloads it (.mp4 for a video, .png for a photo). */
class StoryListAdapter(context: Context, items: ArrayList<ModelInstaWithLogin.Item>) : TextListAdapter<ModelInstaWithLogin.Item>(
    items,
    { DownloadUtils.createFileName(storyUrl(it)) },
    { DownloadUtils.startDownload(context, storyUrl(it), DownloadUtils.createFileName(storyUrl(it)), if (it.mediaType == 2) ".mp4" else ".png") },
)
