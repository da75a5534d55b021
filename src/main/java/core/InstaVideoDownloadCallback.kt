package core

import android.os.Handler

/** Retry state of a video download: [handler] gets 3 (fetch the media info again), 4 (retry with it) or 6 (give up, with the message). */
class InstaVideoDownloadCallback(val handler: Handler) {
    class State {
        var isStopped = false
    }

    var retryCount = 0
    val state = State()
    var mediaInfo: Any? = null
}
