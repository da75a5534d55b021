package adapters

import android.content.Context
import android.view.View
import app.listbase.BaseItemAdapter
import java.io.File

/** Downloaded media for the new gallery; viewType 0 is the video list, 1 the picture grid. */
class MediaAdapter(val context: Context?, items: List<File>, listener: View.OnClickListener, val viewType: Int) : BaseItemAdapter(items) {
    init {
        this.listener = listener
    }
}
