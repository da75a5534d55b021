/*
 * Runs a local StandInServer that answers Instagram-style post, share-redirect, media, profile,
 * stories, search, timeline-page and link-site paths with canned JSON. start registers every
 * route, then points the Endpoints bases at the server and empties the temporary cookies, so it
 * must run before the app code issues any request. shareLink, linkSite and tokenLink build the
 * URLs a test feeds to the app. waitFor pumps the Robolectric main looper until a condition holds,
 * and downloads reads back what the app queued with DownloadManager.
 */
package insta

import android.app.DownloadManager
import android.os.Looper
import com.teltalin.allvideodownloader.activities.newUi.MainActivityNewUi
import com.teltalin.allvideodownloader.utils.DownloadUtils
import com.teltalin.allvideodownloader.utils.Endpoints
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URI
import java.util.Base64

/** Instagram stand-in: a post code gives that post, a user that user's reels, a query the matching users, a cursor the next page. */
object InstaStandIn {
    /**
     * One server is shared by all routes, and its url() turns a path into an absolute URL on it.
     */
    private val server = StandInServer()
    /**
     * Search candidates, matched by substring: query "ali" finds alice and alina but not bob.
     */
    private val users = listOf("alice", "alina", "bob")

    /**
     * Splits the query on "&", then each pair on the first "=" only, so "b=x=y" yields "x=y" for
     * b. The first pair with the name wins. A missing query, name or value gives "".
     */
    private fun param(uri: URI, name: String) =
        uri.query.orEmpty().split("&").map { it.split("=", limit = 2) }.firstOrNull { it[0] == name }?.getOrNull(1) ?: ""

    /**
     * The code comes from path "/p/CODE/", which splits into "", "p", "CODE", "", so index 2 is
     * the code. MULTI is a two-item sidecar: a video, and an image whose last display resource is
     * p1.jpg. VID is a single video. Any other code gives null.
     */
    private fun post(code: String) = when (code) {
        "MULTI" -> """{"graphql":{"shortcode_media":{"owner":{"username":"alice"},"edge_sidecar_to_children":{"edges":[
            {"node":{"is_video":true,"video_url":"http://cdn.test/v1.mp4"}},
            {"node":{"is_video":false,"display_resources":[{"src":"http://cdn.test/small.jpg"},{"src":"http://cdn.test/p1.jpg"}]}}]}}}}"""
        "VID" -> """{"graphql":{"shortcode_media":{"owner":{"username":"bob"},"is_video":true,"video_url":"http://cdn.test/v9.mp4"}}}"""
        else -> null
    }

    /**
     * Story n is a video (media_type 2) at sN.mp4, so n = 2 gives s2.mp4.
     */
    private fun story(n: Int) = """{"media_type":2,"video_versions":[{"url":"http://cdn.test/s$n.mp4"}]}"""

    private fun page(pk: String, after: String) = when (after) {
        "" -> """{"data":{"user":{"edge_owner_to_timeline_media":{"edges":[{"node":{"display_url":"http://cdn.test/${pk}a.jpg"}},
            {"node":{"is_video":true,"video_url":"http://cdn.test/${pk}b.mp4"}}],"page_info":{"end_cursor":"c2"}}}}}"""
        "c2" -> """{"data":{"user":{"edge_owner_to_timeline_media":{"edges":[{"node":{"display_url":"http://cdn.test/${pk}c.jpg"}}],"page_info":{}}}}}"""
        else -> null
    }

    fun start() {
        // Each route() returns the server, so the routes chain. The share route takes index 3 of
        // "/instagram/share/CODE" and answers "redirect:" plus the post URL with ?igsh=x. The
        // media route answers only the id MainActivityNewUi.mediaId("PRIV"), with carol's two-item
        // carousel.
        server.route("/p/") { post(it.path.split("/")[2]) }
            .route("/instagram/share/") { "redirect:" + server.url("/p/" + it.path.split("/")[3] + "/?igsh=x") }
            .route("/api/media/") { if (it.path.split("/")[3] == MainActivityNewUi.mediaId("PRIV")) """{"items":[{"media_type":8,"user":{"username":"carol"},"carousel_media":[
                {"media_type":2,"video_versions":[{"url":"http://cdn.test/c1.mp4"}]},{"media_type":1,"image_versions2":{"candidates":[{"url":"http://cdn.test/c2.jpg"}]}}]}]}""" else null }
            .route("/api/users/web_profile_info/") { """{"data":{"user":{"id":"id_${param(it, "username")}"}}}""" }
            .route("/api/feed/reels_media/") {
                // The profile route returns id_ plus the username, so only user "two" reaches
                // "id_two" and gets stories s1 and s2. Every other id gets an empty items list.
                val n = if (param(it, "reel_ids") == "id_two") 2 else 0
                """{"status":"ok","reels_media":[{"items":[${(1..n).joinToString(",") { i -> story(i) }}]}]}"""
            }
            .route("/api/web/search/topsearch/") {
                // Kotlin's contains is true for "", so an empty or missing query returns all three
                // users. Only alice is marked verified.
                val found = users.filter { u -> u.contains(param(it, "query")) }
                """{"users":[${found.joinToString(",") { u -> """{"user":{"pk":"pk_$u","username":"$u","is_verified":${u == "alice"}}}""" }}]}"""
            }
            .route("/api/users/") { page(it.path.split("/")[3], param(it, "after")) }
            .route("/links/") {
                // The url parameter is not decoded here, but the letters of "instagram" survive
                // Uri.encode. Any Instagram link therefore gets one anchor to token link t1, and
                // other links get null.
                if (param(it, "url").contains("instagram")) """<a href="${tokenLink("t1")}">save</a>""" else null
            }
        // The web base "/" and API base "/api/" line up with the route prefixes above, so app
        // requests built from them land on these routes.
        Endpoints.instagramWebBase = server.url("/")
        Endpoints.instagramApiBase = server.url("/api/")
        Endpoints.linkSiteBase = server.url("/links/")
        DownloadUtils.myInstagramTempCookies = ""
    }

    /** The link site's link for http://cdn.test/NAME.mp4, its URL and file name held in the token. */
    fun tokenLink(name: String): String {
        val payload = """{"url":"http://cdn.test/$name.mp4","filename":"$name.mp4"}"""
        return "https://dl.test/get?token=h." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"
    }

    fun shareLink(code: String) = server.url("/instagram/share/$code")

    /**
     * Uri.encode escapes the link's own "?", "&" and "=", so param() sees it as the single url
     * value.
     */
    fun linkSite(link: String) = server.url("/links/?url=") + android.net.Uri.encode(link)

    /**
     * The main looper runs before each check, so posted callbacks land first. Up to 200 rounds
     * with 25 ms sleeps give about five seconds, plus idle time, before "timed out".
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Each DownloadManager request as "title url". */
    fun downloads(): List<String> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)
        // Only request ids 0 through 20 are probed, and ids with no request are dropped.
        return (0L..20L).mapNotNull { shadowOf(manager).getRequest(it) }.map { "${shadowOf(it).title} ${shadowOf(it).uri}" }
    }
}
