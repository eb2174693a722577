package ly.img.android.lannovo.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Parcel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import app.model.ValidImageResult
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import lifestylepost.resultStatus
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import start.startApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest {

    @Test
    fun aToolChosenInTheMenuShowsItsPanelAndAcceptGoesBackToTheMenu() {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        val photo = photo(post, Bitmap.CompressFormat.PNG)
        val editor = openEditor(post, photo)
        // The editor read the given image, its preview took the image's size, and the menu shows.
        val load = editor.stateHandler[LoadState::class]
        assertEquals(LoadState.SourceStatus.OK, load.sourceStatus)
        assertEquals(64 to 48, load.getSourceInfo()!!.imageSize.let { it.width to it.height })
        assertEquals(Rect(0, 0, 64, 48), editor.getPreview()!!.showState.o())
        assertEquals(UiStateMenu.MAIN_TOOL_ID, editor.menuState.currentItem.id)
        val root = editor.window.decorView
        // The menu's tool cell (its icon and label) takes the tap.
        (find(root) { it is TextView && it.text.toString() == "Filter" }!!.parent as View).performClick()
        settle()
        assertEquals("imgly_tool_filter", editor.menuState.currentItem.id)
        val panel = editor.menuState.currentItem.toolPanel
        assertTrue(panel.isAttached())

        find(root) { it is AcceptButton && it.isShown }!!.performClick()
        settle()
        assertEquals(UiStateMenu.MAIN_TOOL_ID, editor.menuState.currentItem.id)
        assertFalse(panel.isAttached())

        // Accept on the main menu saves: after the notification permission is answered, the export
        // writes a new file and the editor finishes with it as its result.
        save(editor)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val data = shadowOf(editor).resultIntent
        val result = EditorSDKResult(data)
        assertEquals(EditorSDKResult.ResultStatus.EXPORT_DONE, result.resultStatus)
        val output = File(result.resultUri!!.path!!)
        assertTrue(output.exists())
        assertEquals(64 to 48, BitmapFactory.decodeFile(output.path).let { it.width to it.height })

        // Android hands the result to the post screen that opened the editor: it takes (a copy of) the new file.
        val started = generateSequence { shadowOf(post).nextStartedActivityForResult }.first { it.intent.component?.className == PhotoEditorActivity::class.java.name }
        shadowOf(post).receiveResult(started.intent, Activity.RESULT_OK, data)
        settle()
        assertTrue(output.readBytes().contentEquals(post.viewModel.mediaSelection.value!!.second.file.readBytes()))
        server.stop()
    }

    @Test
    fun aCameraPhotoIsSavedAsAJpeg() {
        val server = startApiServer()
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        // A camera photo: the editor saves an image that is not PNG or GIF as JPEG.
        val editor = openEditor(post, photo(post, Bitmap.CompressFormat.JPEG))
        save(editor)
        val output = File(EditorSDKResult(shadowOf(editor).resultIntent).resultUri!!.path!!)
        assertTrue(output.exists())
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Robolectric's decodeFile leaves outMimeType unset; its decodeStream reads the file's header.
        output.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        assertEquals("image/jpeg", bounds.outMimeType)
        server.stop()
    }

    @Test
    fun aFilterPickedInItsPanelIsSetWhenThePhotoIsSaved() {
        val server = startApiServer()
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        val editor = openEditor(post, photo(post, Bitmap.CompressFormat.PNG))
        for (label in listOf("Filter", "Desert")) {
            (find(editor.window.decorView) { it is TextView && it.text.toString() == label && it.isShown }!!.parent as View).performClick()
            settle()
        }
        find(editor.window.decorView) { it is AcceptButton && it.isShown }!!.performClick()
        settle()
        // The host's GL draws nothing (the saved pixels are blank for any input), so the filter is checked in the state the export renders.
        save(editor)
        assertEquals("imgly_duotone_desert", editor.stateHandler[FilterSettings::class].filterValue.id)
        assertEquals(EditorSDKResult.ResultStatus.EXPORT_DONE, EditorSDKResult(shadowOf(editor).resultIntent).resultStatus)
        server.stop()
    }

    /** A 64 x 48 photo in [format] in the post screen's cache. */
    private fun photo(post: Activity, format: Bitmap.CompressFormat) = File(post.cacheDir, "photo.${format.name.lowercase()}").apply {
        outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
    }

    /** Opens the photo editor on [photo] from the post screen, as its edit button does. */
    private fun openEditor(post: AddLifeStylePostActivity, photo: File): PhotoEditorActivity {
        // Android hands the editor a copy of the intent parcelled at the start (the launcher releases its settings right after).
        val parcel = Parcel.obtain()
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { intent.writeToParcel(parcel, 0) }
        })
        // The photo, as the gallery's pick puts it in the post's grid; the edit button on its cell opens the editor.
        post.showMedia(null, listOf(ValidImageResult(64, 48, photo, null)))
        settle()
        post.binding.recyclerViewPhoto.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id.co.velrotro.app.R.id.buttonEdit).performClick()
        parcel.setDataPosition(0)
        return Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get().also { settle() }
    }

    /** Taps accept on the main menu and answers the notification permission; the export ends the editor. */
    private fun save(editor: PhotoEditorActivity) {
        find(editor.window.decorView) { it is AcceptButton && it.isShown }!!.performClick()
        settle()
        val request = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The export runs on the editor's render thread.
        repeat(200) { if (!editor.isFinishing) settle() }
        assertTrue(editor.isFinishing)
    }

    private fun settle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
