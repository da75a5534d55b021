/*
 * Robolectric tests that build library pieces directly around one Activity and check what they
 * observably do: the dialog builder and its other roles, text-field end icons and click listeners,
 * RulePredicate variants, ResponseHandler variants, an overlay timer, subtitle parsing and
 * console-error handling. The integer passed to a constructor picks which behaviour the instance
 * shows. Posted work is flushed with idleMain and idleFor from LibRunnerTest.kt in the same
 * package before results are read.
 */
package lib

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.download.*
import app.instagram.callbacks.ResponseHandler
import app.runner.DialogBuilder
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.introspect.*
import com.google.android.gms.tasks.*
import com.teltalin.allvideodownloader.R
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import names.*
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse
import org.apache.commons.io.file.StandardDeleteOption.OVERRIDE_READ_ONLY
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import products.Product
import requests.RetryRequest
import textfield.*

@RunWith(RobolectricTestRunner::class)
class LibPiecesTest {
    // JUnit makes a new instance per test method, so each test gets a freshly created, started and
    // resumed Activity.
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun dialogBuilderSheetActionAndTranscoder() {
        val clicks = mutableListOf<Int>()
        val listener = DialogInterface.OnClickListener { _, which -> clicks += which }
        val builder = DialogBuilder(activity)
        builder.setTitle(R.string.cancel)
        (builder.params as app.dialog.DialogParams).message = "m"
        // One listener serves the button and the items, so clicks records "which":
        // BUTTON_POSITIVE, then item index 1.
        builder.setPositiveButton("OK", listener).setItems(arrayOf("a", "b"), listener)
        builder.setCancelable(false)
        builder.show()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as app.dialog.AppDialog
        val shadow = shadowOf(dialog)
        assertEquals(listOf(activity.getString(R.string.cancel), "m", false), listOf(shadow.title.toString(), shadow.message.toString(), shadow.isCancelable))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click handling the dialog posts to the main looper run before the list is
        // inspected.
        idleMain()
        assertEquals(2, dialog.controller.listView.adapter.count)
        // Item position 1 reaches the listener as which = 1. After both clicks the dialog is no
        // longer showing.
        dialog.controller.listView.performItemClick(null, 1, 1)
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, 1), clicks)
        assertFalse(dialog.isShowing)
        val behavior = com.google.android.material.bottomsheet.BottomSheetBehavior<View>()
        // Built with a bottom-sheet behaviour and 3, the builder acts as an action: perform
        // returns true and moves the behaviour to state 3.
        assertTrue(DialogBuilder(behavior, 3).perform(View(activity)))
        assertEquals(3, behavior.state)
        var released = false
        // Built with 0, it transcodes a held 4x4 bitmap into a non-empty byte array and releases
        // the held input.
        val out = DialogBuilder(0).transcode(object : app.resource.HeldResource {
            override fun get() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            override fun release() { released = true }
        }, app.options.TranscodeOptions())
        assertTrue((out.get() as ByteArray).isNotEmpty() && released)
    }

    @Test
    fun textFieldEndIconsClearToggleAndAct() {
        val field = EditText(activity).apply { setText("abc") }
        // The clear icon empties the field's text.
        val clear = TextFieldHolder(field, View(activity)).endIcon
        clear.performClick()
        val password = EditText(activity).apply { setText("abc"); setSelection(2) }
        val toggle = PasswordFieldHolder(password, View(activity)).endIcon
        // The first toggle click hides the text with PasswordTransformationMethod and keeps the
        // cursor at 2. The second click, below, removes the transformation.
        toggle.performClick()
        assertTrue(field.text.isEmpty() && password.transformationMethod is PasswordTransformationMethod && password.selectionEnd == 2)
        toggle.performClick()
        assertNull(password.transformationMethod)
        var acted = false
        // Variant 20 runs the ActionHolder's action even with a null view.
        ClickListener(ActionHolder { acted = true }, 20).onClick(null)
        assertTrue(acted)
        // Variant 10 with COR_2 throws a NullPointerException on a null view.
        assertThrows(NullPointerException::class.java) { ClickListener(com.google.android.material.datepicker.COR_2(), 10).onClick(null) }
    }

    // Applies a new RulePredicate of the given variant to each value and returns the results in
    // order.
    private fun test(variant: Int, vararg values: Any?) = values.map { RulePredicate(variant).test(it) }

    class Bean {
        fun getName() = "n"
    }

    @Test
    fun predicatesFollowTheirLibraryRules() {
        assertEquals(listOf(true, false, false), test(1, "https://a.io/v", "see a.io") + test(19, 32))
        val valueOf = AnnotatedMethod(null, Integer::class.java.getMethod("valueOf", String::class.java), null, null)
        val parse = AnnotatedMethod(null, Integer::class.java.getMethod("parseInt", String::class.java, Int::class.javaPrimitiveType), null, null)
        // Variant 4 rejects one-argument valueOf with no mode, but accepts it with mode PROPERTIES
        // and accepts two-argument parseInt with no mode.
        assertEquals(listOf(false, true, true), test(4, AnnotatedAndMetadata.of(valueOf, null), AnnotatedAndMetadata.of(valueOf, JsonCreator.Mode.PROPERTIES), AnnotatedAndMetadata.of(parse, null)))
        val mapper = ObjectMapper()
        // Jackson finds one property, "name", from getName, and variant 5 accepts it.
        assertEquals(listOf(true), test(5, mapper.serializationConfig.introspect(mapper.constructType(Bean::class.java)).findProperties().single()))
        assertEquals(listOf(true, false), test(6, object : media.MediaItemType {}, object : media.MediaItem {}))
        val entry = SevenZArchiveEntry()
        assertEquals(listOf(true), test(8, entry))
        entry.setHasStream(true)
        // Variant 8 flips to false once the entry has a stream. Variant 9 rejects sparse (0, 0)
        // and accepts (0, 5). Variant 12 rejects 0 and accepts -1.
        assertEquals(listOf(false, false, true, false, true), test(8, entry) + test(9, TarArchiveStructSparse(0, 0), TarArchiveStructSparse(0, 5)) + test(12, 0, -1))
        // Variants 13 and 14 both accept OVERRIDE_READ_ONLY and reject null.
        assertEquals(listOf(true, false, true, false), test(13, OVERRIDE_READ_ONLY, null) + test(14, OVERRIDE_READ_ONLY, null))
    }

    @Test
    fun handlerLibraryRoles() {
        // As an array visitor, the name "b" yields an ArrayArgumentVisitor and "a" yields null.
        assertTrue(ResponseHandler(null, 0).visitArray(Name("b")) is visitors.ArrayArgumentVisitor)
        assertNull(ResponseHandler(null, 0).visitArray(Name("a")))
        val instance = instances.ProvidedInstance()
        // As a provider, it returns the module's instance. A module holding null makes get()
        // throw.
        assertSame(instance, ResponseHandler(modules.ModuleHolder(instance), 0).get())
        assertThrows(NullPointerException::class.java) { ResponseHandler(modules.ModuleHolder(null), 0).get() }
        val finder = ResponseHandler(javaClass.classLoader, 0)
        fun find(pkg: String, name: String) = finder.findKotlinClass(ClassId(FqName(pkg), FqName(name)), versions.JvmMetadataVersion())?.found
        // A dotted relative name such as "Regex.Companion" resolves to the nested class. A Java
        // class or an unknown name gives null.
        assertEquals(listOf(Unit::class.java, Regex.Companion::class.java, null, null), listOf(find("kotlin", "Unit"), find("kotlin.text", "Regex.Companion"), find("java.lang", "String"), find("", "Nope")))
        val writer = ResponseHandler(5)
        // add writes the int high byte first, so 0x01020304 becomes 1, 2, 3, 4, followed by the 9
        // written next.
        writer.add(0x01020304)
        writer.writeBytes(byteArrayOf(9))
        assertEquals(listOf<Byte>(1, 2, 3, 4, 9), (writer.obj as ByteArrayOutputStream).toByteArray().toList())
        assertTrue(ResponseHandler(1).obj is okhttp3.internal.connection.RealConnectionPool)

        // Variant 11 rejects a list mixing "subs" and "inapp" products.
        val e = assertThrows(IllegalArgumentException::class.java) { ResponseHandler(11).addAllProducts(listOf(Product("a", "subs"), Product("c", "inapp"))) }
        assertEquals("All products should be of the same product type.", e.message)
        val waiter = ResponseHandler(9)
        val tcs = TaskCompletionSource<Any?>()
        // The same handler is registered for success, failure and cancel. The latch it holds
        // reaches 0 only after the main looper runs the success listener.
        tcs.task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, waiter).addOnFailureListener(TaskExecutors.MAIN_THREAD, waiter).addOnCanceledListener(TaskExecutors.MAIN_THREAD, waiter)
        tcs.setResult(1)
        idleMain()
        assertEquals(0L, (waiter.obj as CountDownLatch).count)
    }

    @Test
    fun overlayTextClearsTwoSecondsAfterTheLastChange() {
        val overlay = overlay.EasterEggOverlay(TextView(activity))
        val observer = ResponseHandler(overlay, 0)
        // The text is cleared 2 s after the last change. The second change at 1500 ms restarts the
        // timer, so the text survives until 3000 ms and is gone by 3500 ms.
        observer.onChanged("hi")
        idleFor(1500)
        observer.onChanged("there")
        idleFor(1500)
        assertEquals("there", overlay.textView.text.toString())
        idleFor(500)
        assertEquals("", overlay.textView.text.toString())
    }

    @Test
    fun subtitlesAreParsedAndConsoleErrorsHandled() {
        val got = mutableListOf<String>()
        val listener = object : listener.SubtitleListener {
            override fun onSubtitlesLoaded(subtitles: List<model.Subtitle>, fromPage: Boolean) { subtitles.forEach { got += it.url + "|" + it.label } }
            override fun onSubtitlesFailed() { got += "failed" }
        }
        val parser = ResponseHandler(RetryRequest(null, null, null, listener), 0)
        // The second entry matches the first when case is ignored and is dropped. Labels gain ","
        // and the uppercased lang. "[]" and invalid JSON each report a failure.
        parser.parseSubtitles("""[{"src":"u","label":"English","lang":"en"},{"src":"v","label":"english","lang":"EN"},{"src":"w","label":"Deutsch","lang":"de"}]""")
        parser.parseSubtitles("[]")
        parser.parseSubtitles("not json")
        assertEquals(listOf("u|English,EN", "w|Deutsch,DE", "failed", "failed"), got)
        got.clear()
        // The client reads the shared static WebView, so it has to be set before any console
        // message arrives.
        web.WebViewHolder.webView = WebView(activity)
        var relaunched: String? = null
        val client = MultiModeChromeClient(ResponseHandler(RetryRequest(activity, "https://subs.example/p", listeners.LoginCallback { relaunched = it }, listener), 0), 20)
        // A "sources is not defined" error blanks the WebView and reports a failure without
        // relaunching.
        client.onConsoleMessage(ConsoleMessage("ReferenceError: sources is not defined", "", 1, ConsoleMessage.MessageLevel.ERROR))
        assertEquals("about:blank", shadowOf(web.WebViewHolder.webView).lastLoadedUrl)
        assertEquals(listOf("failed"), got)
        client.onConsoleMessage(ConsoleMessage("Uncaught Error: x", "", 1, ConsoleMessage.MessageLevel.ERROR))
        // Any other uncaught error relaunches: once the looper runs, the callback gets the page
        // URL and the WebView reloads it.
        idleMain()
        assertEquals(listOf("https://subs.example/p", "https://subs.example/p"), listOf(relaunched, shadowOf(web.WebViewHolder.webView).lastLoadedUrl))
        // Variant 10 reports a plain log message as handled.
        assertTrue(ChromeClient(10).onConsoleMessage(ConsoleMessage("page loaded", "", 1, ConsoleMessage.MessageLevel.LOG)))
    }
}
