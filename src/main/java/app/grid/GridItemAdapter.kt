package app.grid

import android.view.View
import app.listbase.BaseItemAdapter
import com.teltalin.allvideodownloader.activities.FullImageActivity
import com.teltalin.allvideodownloader.activities.FullViewArrayActivity
import java.io.File

/** The gallery grid: a video opens the video viewer, a picture the picture viewer. */
class GridItemAdapter(files: List<File>) : BaseItemAdapter(files) {
    init {
        listener = View.OnClickListener { v ->
            val file = v.tag as File
            if (file.name.endsWith(".mp4")) FullViewArrayActivity.open(v.context, files, files.indexOf(file)) else FullImageActivity.open(v.context, file)
        }
    }
}
