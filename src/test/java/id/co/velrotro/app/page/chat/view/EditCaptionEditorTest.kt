package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Parcel
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.TextView
import id.co.velrotro.app.R
import androidx.test.platform.app.InstrumentationRegistry
import app.model.ValidImageResult
import id.co.velrotro.app.page.group.settleUntil
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton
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
import start.texts
import start.storeSession
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The caption screen's edit button opens the photo editor on the shown photo; a saved edit replaces it, cancelling it (Cancel or back, after an edit once asked) changes nothing. */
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

    @Test
    fun aRotationSavedInThePhotoEditorBecomesTheCaptionsPhoto() {
        val (caption, started, editor) = openEditor()
        rotate(editor)
        // Accept on the tool list saves.
        click(editor) { it is AcceptButton && it.isShown }
        settleUntil { shadowOf(editor).lastRequestedPermission != null }
        val request = shadowOf(editor).lastRequestedPermission
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settleUntil(60) { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(caption).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        settleUntil { caption.mainViewModel.mediaList.value!!.single().file != photo }
        // The caption's photo is now the editor's file, turned: 30 x 40.
        val edited = caption.mainViewModel.mediaList.value!!.single() as ValidImageResult
        assertEquals(listOf(30, 40), BitmapFactory.decodeFile(edited.file.path).let { listOf(it.width, it.height) })
        assertEquals(listOf(30, 40), listOf(edited.width, edited.height))
    }

    @Test
    fun cancelAfterAnEditAsksFirstAndConfirmingClosesWithoutTheEdit() = openEditorAndClose { editor ->
        rotate(editor)
        click(editor) { it is CancelButton && it.isShown }
        val question = editor.findViewById<ViewGroup>(R.id.confirmCancelDialogId)
        assertEquals(listOf(true, false), listOf(editor.getString(R.string.lannovo_editor_text_closeImageEditorAlert) in texts(question), editor.isFinishing))
        find(question) { it is Button && it.text.toString() == editor.getString(android.R.string.ok) }!!.performClick()
    }

    /** Transform's Rotate turns the photo a quarter; accept closes the tool and goes back to the tool list. */
    private fun rotate(editor: PhotoEditorActivity) {
        click(editor) { it is TextView && it.text.toString() == "Transform" && it.isShown }
        click(editor) { it is TextView && it.text.toString() == "Rotate" && it.isShown }
        click(editor) { it is AcceptButton && it.isShown }
        settleUntil { editor.menuState.currentItem.id == editor.menuState.currentToolId }
    }

    /** Taps the first view in [editor] that [match] finds (a tool cell's label: its cell). */
    private fun click(editor: PhotoEditorActivity, match: (View) -> Boolean) {
        find(editor.window.decorView, match)!!.let { if (it is TextView && it !is CancelButton) it.parent as View else it }.performClick()
        settle(5)
    }

    private lateinit var photo: File

    /** Opens the editor from the caption screen, closes it with [close], and checks the caller's photo is as it was. */
    private fun openEditorAndClose(close: (PhotoEditorActivity) -> Unit) {
        val (caption, started, editor) = openEditor()
        val bytes = photo.readBytes()
        close(editor)
        settleUntil { editor.isFinishing }
        assertEquals(listOf(true, Activity.RESULT_CANCELED), listOf(editor.isFinishing, shadowOf(editor).resultCode))
        shadowOf(caption).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        settle(5)
        assertEquals(listOf(photo), caption.mainViewModel.mediaList.value!!.map { it.file })
        assertEquals(true, bytes.contentEquals(photo.readBytes()))
    }

    /** Opens the photo editor on a 40 x 30 photo from the caption screen's edit button, as the chat room opens that screen. */
    private fun openEditor(): Triple<EditCaptionActivity, org.robolectric.shadows.ShadowActivity.IntentForResult, PhotoEditorActivity> {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        photo = File(app.cacheDir, "pier.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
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
        return Triple(caption, started, editor)
    }
}
