/*
 * Robolectric tests of the gallery screens over files written to the shared Downloads directory.
 * downloads() writes one video and one PNG, and rows lays out a RecyclerView and returns its rows
 * as TextViews. The tests click rows and buttons, then follow the next started intent into a new
 * activity built with it. BiometricPrompt.error is a static switch that makes the lock fail;
 * unlock clears it after each test so a failing test cannot leave the gallery locked for the next.
 */
package biz

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gallery.GalleryListFragment
import app.gallery.MediaGridFragment
import app.gallery.PhotosFragment
import app.loading.LoadResultCallback
import biometric.BiometricPrompt
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.FullImageActivity
import com.teltalin.allvideodownloader.activities.GalleryActivity
import com.teltalin.allvideodownloader.activities.MainActivity
import com.teltalin.allvideodownloader.activities.newUi.GalleryActivityNewUi
import com.teltalin.allvideodownloader.fragments.FileListFragment
import com.teltalin.allvideodownloader.fragments.MediaPreviewFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @After
    fun unlock() {
        BiometricPrompt.error = null
    }

    /**
     * Writes clip.mp4 as plain text, since only its name and extension matter, and pic.png as a
     * real 4 by 4 PNG so image decoding gets a valid file. A repeated call overwrites the same two
     * files, so the directory still holds two entries.
     */
    private fun downloads(): File {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        dir.mkdirs()
        File(dir, "clip.mp4").writeText("video")
        File(dir, "pic.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return dir
    }

    /**
     * Measuring and laying out makes the RecyclerView bind as many rows as fit in 1000 by 1000;
     * rows beyond that are not returned, and each row must be a TextView or the cast fails.
     */
    private fun rows(list: RecyclerView): List<TextView> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun galleryBehindTheLockListsTheDownloads() {
        downloads()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With the error set, both gallery buttons are pressed and the test expects no started
        // activity and exactly one toast, whose text is the error after "Error in Authentication
        // ".
        BiometricPrompt.error = "Too many attempts"
        main.findViewById<View>(R.id.galleryButton)!!.performClick()
        main.findViewById<View>(R.id.fragmentGalleryButton)!!.performClick()
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Error in Authentication Too many attempts", ShadowToast.getTextOfLatestToast())

        // Clearing the error lets the same button pass the lock; the started intent is then reused
        // to build GalleryActivity.
        BiometricPrompt.error = null
        main.findViewById<View>(R.id.galleryButton)!!.performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val videos = gallery.supportFragmentManager.findFragmentById(R.id.galleryTop) as MediaGridFragment
        // The top fragment lists only the video, and the middle photos fragment hides its empty
        // view because pic.png exists.
        assertEquals(listOf("clip.mp4"), rows(videos.recyclerView).map { it.text.toString() })
        val photos = gallery.supportFragmentManager.findFragmentById(R.id.galleryMiddle) as PhotosFragment
        assertEquals(View.GONE, photos.binding.emptyView.visibility)
        // The first photo row opens FullImageActivity; waitFor polls because the photo view's
        // drawable is not set during setup.
        rows(photos.binding.recyclerView)[0].performClick()
        val full = shadowOf(gallery).nextStartedActivity
        assertEquals(FullImageActivity::class.java.name, full.component!!.className)
        val image = Robolectric.buildActivity(FullImageActivity::class.java, full).setup().get()
        waitFor { image.binding.photoView.drawable }
        image.findViewById<View>(R.id.backButton)!!.performClick()
        assertEquals(true, image.isFinishing)
    }

    @Test
    fun aPullOnEachNewGalleryListShowsFilesAddedSinceItOpened() {
        // The activity opens before downloads() runs, so every list starts without the two files
        // and only a refresh can show them.
        val gallery = Robolectric.buildActivity(GalleryActivityNewUi::class.java).setup().get()
        val lists = listOf(R.id.galleryTop, R.id.galleryMiddle, R.id.galleryBottom).map { gallery.supportFragmentManager.findFragmentById(it) as GalleryListFragment }
        downloads()
        for (list in lists) {
            val pull = list.binding.swipeRefresh
            // isRefreshing is set first so assertFalse proves the refresh handler clears it.
            // SwipeRefreshLayout has no public getter for its listener, so the next line reads the
            // private mListener field by reflection and calls onRefresh, as a pull would.
            pull.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertFalse(pull.isRefreshing)
        }
        // After the refresh the top and middle lists hold one item each and the bottom list holds
        // both files.
        assertEquals(listOf(1, 1, 2), lists.map { it.binding.recyclerView.adapter!!.itemCount })
    }

    @Test
    fun newGalleryPreviewsAFileAndShowsEmptyLists() {
        val photos = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.galleryMiddle) as PhotosFragment
        // No photo is in the list here, so the photos fragment shows its empty view.
        assertEquals(View.VISIBLE, photos.binding.emptyView.visibility)
        photos.binding.swipeRefresh.isRefreshing = true
        // onError is expected to toast "Error " followed by the exception message and to stop the
        // refresh spinner set just before.
        LoadResultCallback(photos, photos.requireActivity()).onError(RuntimeException("disk"))
        assertEquals("Error disk", ShadowToast.getTextOfLatestToast())
        assertFalse(photos.binding.swipeRefresh.isRefreshing)

        downloads()
        val gallery: FragmentActivity = Robolectric.buildActivity(GalleryActivityNewUi::class.java).setup().get()
        val files = gallery.supportFragmentManager.findFragmentById(R.id.galleryBottom) as FileListFragment
        val rows = rows(files.binding.recyclerView)
        assertEquals(listOf("clip.mp4", "pic.png"), rows.map { it.text.toString() })
        // rows[1] is pic.png by the order asserted above; the click replaces the bottom fragment,
        // so it is looked up again by the same container id.
        rows[1].performClick()
        idle()
        val preview = gallery.supportFragmentManager.findFragmentById(R.id.galleryBottom) as MediaPreviewFragment
        waitFor { preview.image.drawable }
        // The preview text begins with the file name of the clicked row.
        assertEquals(true, preview.text.text.startsWith("pic.png"))
    }
}
