package app.loading

import android.app.Activity
import androidx.fragment.app.Fragment
import app.gallery.PhotosFragment
import app.grid.GridItemAdapter
import app.tasks.TaskRunnable

/** Hands a gallery list's load result to the UI thread: TaskRunnable 10/11 for MediaGridFragment, 12/13 for PhotosFragment. */
class LoadResultCallback(val host: Fragment, val activity: Activity) {
    private val photos = host is PhotosFragment

    fun onLoaded(adapter: GridItemAdapter) = activity.runOnUiThread(TaskRunnable(if (photos) 12 else 10, this, adapter))

    fun onError(error: Throwable) = activity.runOnUiThread(TaskRunnable(if (photos) 13 else 11, this, error))
}
