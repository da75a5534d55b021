package adapters

import android.content.Context
import android.view.View
import app.listbase.BaseItemAdapter
import java.io.File

/** Every downloaded file, for the new gallery's file list. */
class FileAdapter(val context: Context?, items: List<File>, listener: View.OnClickListener) : BaseItemAdapter(items) {
    init {
        this.listener = listener
    }
}
