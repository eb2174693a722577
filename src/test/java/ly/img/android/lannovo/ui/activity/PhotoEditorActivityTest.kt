package ly.img.android.lannovo.ui.activity

import android.Manifest
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Parcel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import app.lifestyle.post.EditMediaHandler
import app.view.ViewPostPhoto
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.ProgressState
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest {

    @Test
    fun aToolChosenInTheMenuShowsItsPanelAndAcceptGoesBackToTheMenu() {
        val server = ApiServer().start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        val post = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).create().get()
        val photo = File(post.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Android hands the editor a copy of the intent parcelled at the start (the launcher releases its settings right after).
        val parcel = Parcel.obtain()
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { intent.writeToParcel(parcel, 0) }
        })
        EditMediaHandler(post).invoke(ViewPostPhoto(photo))
        parcel.setDataPosition(0)
        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        settle()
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
        // starts into a new file (its rendering needs GL, which Robolectric lacks, so it ends there).
        find(root) { it is AcceptButton && it.isShown }!!.performClick()
        settle()
        val request = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        val save = editor.stateHandler[EditorSaveState::class]
        assertTrue(save.saving)
        assertTrue(File(save.outputUri!!.path!!).exists())
        assertTrue(editor.stateHandler[ProgressState::class].isExporting.get())
        server.stop()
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
