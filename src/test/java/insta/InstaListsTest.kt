/*
 * Tests the stories list of the new main screen and the bulk downloader search and profile pages,
 * with data served through InstaStandIn. search fills searchEditText and presses searchButton
 * under the given root. rows lays out a RecyclerView and reads each row's text. Results come from
 * background work, so each test waits on the adapter before reading rows.
 */
package insta

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltalin.allvideodownloader.R
import com.teltalin.allvideodownloader.activities.BulkDownloaderProfileActivity
import com.teltalin.allvideodownloader.activities.InstagramBulkDownloaderSearch
import com.teltalin.allvideodownloader.activities.newUi.InstaFbStatusFragment
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import insta.InstaStandIn.downloads
import insta.InstaStandIn.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InstaListsTest {
    @Before
    fun setUp() = InstaStandIn.start()

    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        // The 4000 pixel height lets every row of a short list be bound, so rows sees them all.
        list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun search(root: View, text: String) {
        root.findViewById<EditText>(R.id.searchEditText)!!.setText(text)
        root.findViewById<View>(R.id.searchButton)!!.performClick()
    }

    @Test
    fun storiesListTheUsersReelsOrSayNoneFound() {
        val activity = Robolectric.buildActivity(MainActivityNewUi::class.java).setup().get()
        activity.findViewById<View>(R.id.storiesButton)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        search(activity.window.decorView, "empty")
        // An adapter is set even when no story exists, so waiting for a non-null adapter is enough
        // before checking the nostoryfound toast and zero items.
        waitFor { list.adapter != null }
        assertEquals(activity.getString(R.string.nostoryfound), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.adapter!!.itemCount)
        search(activity.window.decorView, "two")
        waitFor { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("s1", "s2"), rows(list))
        // After these searches userIDInsta on the stories fragment is still empty.
        assertEquals("", (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as InstaFbStatusFragment).userIDInsta)
    }

    @Test
    fun bulkSearchListsUsersAndTheirPostsPageByPage() {
        val search = Robolectric.buildActivity(InstagramBulkDownloaderSearch::class.java).setup().get()
        search(search.window.decorView, "ali")
        // The search progress dialog can be cancelled by the user.
        assertTrue(shadowOf(search.progressDialog).isCancelable)
        val users = search.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { users.adapter != null }
        // A verified user shows " ✓" after the name; clicking the second row sends "pk_alina" to
        // the profile page under the "pk" extra.
        assertEquals(listOf("alice ✓", "alina"), rows(users))
        users.getChildAt(1).performClick()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals("pk_alina", intent.getStringExtra("pk"))

        val profile = Robolectric.buildActivity(BulkDownloaderProfileActivity::class.java, intent).setup().get()
        val posts = profile.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds two posts; loadMoreButton adds the third, after which
        // INSTAGRAM_END_CURSOR is null, so no page is left.
        waitFor { posts.adapter!!.itemCount == 2 }
        profile.findViewById<View>(R.id.loadMoreButton)!!.performClick()
        waitFor { posts.adapter!!.itemCount == 3 }
        assertNull(BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR)
        assertEquals(listOf("pk_alinaa", "pk_alinab", "pk_alinac"), rows(posts))
        // A photo is expected to be saved as .png from a .jpg link, and a video under the user
        // name, an underscore and digits.
        posts.getChildAt(0).performClick()
        posts.getChildAt(1).performClick()
        val (photo, video) = downloads()
        assertEquals("pk_alinaa.png http://cdn.test/pk_alinaa.jpg", photo)
        assertTrue(video, video.matches(Regex("alina_\\d+\\.mp4 http://cdn.test/pk_alinab.mp4")))
    }
}
