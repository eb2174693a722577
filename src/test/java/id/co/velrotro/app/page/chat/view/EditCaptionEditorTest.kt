package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Parcel
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.test.platform.app.InstrumentationRegistry
import app.model.ValidImageResult
import id.co.velrotro.app.page.group.settleUntil
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity
import ly.img.android.lannovo.ui.widgets.buttons.CancelButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The caption screen's edit button opens the photo editor on the shown photo; cancelling it (Cancel or back) changes nothing. */
@RunWith(RobolectricTestRunner::class)
class EditCaptionEditorTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    @Test
    fun theEditButtonOpensThePhotoEditorAndCancelLeavesTheCaptionedPhotoAsItWas() =
        openEditorAndClose { editor -> find(editor.window.decorView) { it is CancelButton && it.isShown }!!.performClick() }

    @Test
    fun backInThePhotoEditorClosesItAsCancelDoes() = openEditorAndClose { editor ->
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Opens the editor from the caption screen, closes it with [close], and checks the caller's photo is as it was. */
    private fun openEditorAndClose(close: (PhotoEditorActivity) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val photo = File(app.cacheDir, "pier.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        val bytes = photo.readBytes()
        val media = arrayListOf(ValidImageResult(40, 30, photo, null))
        // As the chat room opens it (OpenEditCaptionAction).
        val caption = Robolectric.buildActivity(EditCaptionActivity::class.java,
            Intent(app, EditCaptionActivity::class.java).putExtra("key_media_data_list", media).putExtra("key_channel_id", 7)).setup().get()
        settle(5)

        // The editor gets a copy of the intent parcelled at the start (the launcher releases its settings right after).
        val parcel = Parcel.obtain()
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { intent.writeToParcel(parcel, 0) }
        })
        caption.binding.textEditMedia.performClick()
        settle(5)
        val started = shadowOf(caption).nextStartedActivityForResult
        assertEquals(listOf(PhotoEditorActivity::class.java.name, 1002), listOf(started.intent.component!!.className, started.requestCode))
        parcel.setDataPosition(0)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        settle(5)

        close(editor)
        settleUntil { editor.isFinishing }
        assertEquals(listOf(true, Activity.RESULT_CANCELED), listOf(editor.isFinishing, shadowOf(editor).resultCode))
        shadowOf(caption).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        settle(5)
        assertEquals(listOf(photo), caption.mainViewModel.mediaList.value!!.map { it.file })
        assertEquals(true, bytes.contentEquals(photo.readBytes()))
    }
}
