/*
 * Tests the capture preview screen along two paths. The first follows a photo from the new-post
 * grid's camera cell through CameraCaptureActivity, CapturePreviewActivity and
 * PhotoEditorActivity, rotating it once. It then hands each screen's result back to the screen
 * that asked, down to the post editor's view model. The second saves the previewed photo to the
 * gallery through MediaStoreOnHost. Robolectric only records starts, so each test builds every
 * next screen from the recorded intent and relays results with receiveResult in the reverse order
 * of the starts.
 */
package id.co.velrotro.app.page.main.lifestyle.preview

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.model.ValidImageResult
import id.co.velrotro.app.page.group.settleUntil
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.ui.widgets.buttons.AcceptButton
import android.webkit.MimeTypeMap
import asset.PermissionGroups
import com.otaliastudios.cameraview.HostCamera
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.MediaStoreOnHost
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CapturePreviewActivityTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    /**
     * Dispatches one MotionEvent at (10, 10) straight to the view, with down time and event time
     * both now. A down followed by an up reaches the view's touch handling as a tap.
     */
    private fun press(view: View, action: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))

    /**
     * Shared setup for both tests: session, server sign-in as user 1, camera and gallery
     * permissions. It also adds a jpg-to-image/jpeg entry in the host MimeTypeMap, so lookups by
     * that extension resolve.
     */
    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app)
        storeSession()
        server.signIn("token", 1)
        shadowOf(app).grantPermissions(*PermissionGroups.CAMERA_PERMISSIONS, *PermissionGroups.GALLERY)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    @Test
    fun theNewPostsCameraPhotoEditedFromItsPreviewJoinsThePost() {
        signIn()
        val add = Robolectric.buildActivity(AddLifeStylePostActivity::class.java).setup().get()
        settle()
        val grid = add.binding.recyclerViewPhoto
        // The grid cell of view type 1001; its click must start CameraCaptureActivity for result,
        // as the assert below checks.
        val camera = (0 until grid.childCount).first { grid.adapter!!.getItemViewType(grid.getChildAdapterPosition(grid.getChildAt(it))) == 1001 }
        grid.getChildAt(camera).performClick()
        settle()
        val cameraIntent = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(CameraCaptureActivity::class.java.name, cameraIntent.component!!.className)
        val capture = Robolectric.buildActivity(CameraCaptureActivity::class.java, cameraIntent).setup().get()

        // A tap on the shutter; the host's camera (HostCamera) hands over the picture the device's engine would.
        press(capture.binding.imageCapture, MotionEvent.ACTION_DOWN)
        press(capture.binding.imageCapture, MotionEvent.ACTION_UP)
        settle(2)
        // A 40x30 JPEG written to the cache; its bytes are the picture the camera delivers.
        val jpeg = File(add.cacheDir, "shot.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }.readBytes()
        HostCamera.takePicture(capture.binding.cameraView, jpeg, 40, 30)
        settle(10)
        // Capture starts the preview with editing allowed, and key_file names a file whose bytes
        // equal the delivered JPEG unchanged.
        val previewIntent = shadowOf(capture).nextStartedActivity
        assertEquals(true, previewIntent.getBooleanExtra("key_allow_edit", false))
        assertArrayEquals(jpeg, (previewIntent.getSerializableExtra("key_file") as File).readBytes())

        val preview = Robolectric.buildActivity(CapturePreviewActivity::class.java, previewIntent).setup().get()
        // The editor gets a copy of the intent parcelled at the start (the launcher releases its settings right after).
        val parcel = Parcel.obtain()
        InstrumentationRegistry.getInstrumentation().addMonitor(object : Instrumentation.ActivityMonitor() {
            // Returning null lets the start go ahead unintercepted; the monitor only writes each
            // started intent into the same parcel as it is launched.
            override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? = null.also { intent.writeToParcel(parcel, 0) }
        })
        preview.findViewById<View>(R.id.textNext).performClick()
        settle(5)
        val editor = shadowOf(preview).nextStartedActivityForResult
        // The editor is started for result with request code 1001, which is what the preview's
        // result handling will be given back.
        assertEquals(listOf(PhotoEditorActivity::class.java.name, 1001), listOf(editor.intent.component!!.className, editor.requestCode))

        // In the editor: Transform's Rotate, accept, and save.
        parcel.setDataPosition(0)
        val photoEditor = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        settle(5)
        // For each label, a depth-first search finds the first shown TextView with exactly that
        // text, and the click goes to that view's parent. Each click is followed by its own
        // settle.
        for (label in listOf("Transform", "Rotate")) (texts(photoEditor) { it is TextView && it.text.toString() == label && it.isShown }.parent as View).performClick().also { settle(5) }
        // Two accepts; after each one the test waits until the menu's current item id equals the
        // current tool id before going on.
        repeat(2) { texts(photoEditor) { it is AcceptButton && it.isShown }.performClick(); settleUntil { photoEditor.menuState.currentItem.id == photoEditor.menuState.currentToolId } }
        // Saving asks for a permission. The test waits for that request and answers it as granted,
        // passing back the request's own code and permissions.
        settleUntil { shadowOf(photoEditor).lastRequestedPermission != null }
        val request = shadowOf(photoEditor).lastRequestedPermission
        photoEditor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Waits until the editor is finishing, after which its result code and intent are ready to
        // relay.
        settleUntil(60) { photoEditor.isFinishing }

        // The editor's file goes back through the preview and the camera to the new post, which takes (a copy of) the turned photo.
        shadowOf(preview).receiveResult(editor.intent, shadowOf(photoEditor).resultCode, shadowOf(photoEditor).resultIntent)
        assertEquals(listOf(true, Activity.RESULT_OK), listOf(preview.isFinishing, shadowOf(preview).resultCode))
        // receiveResult looks up the request code by intent, so the camera's for-result start
        // aimed at CapturePreviewActivity is found first.
        val started = generateSequence { shadowOf(capture).nextStartedActivityForResult }.first { it.intent.component?.className == CapturePreviewActivity::class.java.name }
        shadowOf(capture).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        assertEquals(true, capture.isFinishing)
        shadowOf(add).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        // Polls the post editor's view model until it holds a result.
        settleUntil { add.viewModel.mediaResults.value.orEmpty().isNotEmpty() }
        val photo = add.viewModel.mediaResults.value!!.single() as ValidImageResult
        // The rotation in numbers: the 40x30 shot comes back 30x40, with width and height swapped
        // by the one Rotate.
        assertEquals(listOf(30, 40), listOf(photo.width, photo.height))
        // The post's photo must have exactly the bytes of the file at the editor's result uri
        // path, as read through EditorSDKResult.
        assertArrayEquals(File(EditorSDKResult(shadowOf(photoEditor).resultIntent).resultUri!!.path!!).readBytes(), photo.file.readBytes())
    }

    /**
     * Returns the first view under the editor window's decor view that matches; the !! throws if
     * none matches, failing the test at that point.
     */
    private fun texts(editor: PhotoEditorActivity, match: (View) -> Boolean): View = find(editor.window.decorView, match)!!

    /**
     * Depth-first search, parent before children, children in index order. The first match ends
     * the search, and a non-group view that does not match gives null.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    @Test
    fun thePreviewsDownloadSavesThePhotoToTheGallery() {
        signIn()
        MediaStoreOnHost.install()
        val app = RuntimeEnvironment.getApplication()
        // A 40x30 JPEG in the cache, later compared byte for byte with the gallery copy.
        val photo = File(app.cacheDir, "capture.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // As the camera opens it (CapturePreviewActivity.createIntent's extras).
        val preview = Robolectric.buildActivity(CapturePreviewActivity::class.java,
            Intent(app, CapturePreviewActivity::class.java).putExtra("key_file", photo).putExtra("key_allow_edit", true)).setup().get()
        // The download button saves the shown file; success is read from the toast text below.
        preview.findViewById<View>(R.id.imageDownload).performClick()
        // Up to 20 rounds. Each round settles, then sleeps 100 ms if no toast is out yet, so a
        // toast stops the sleeping but not the remaining settles. In all that is at most about 2 s
        // of sleep.
        repeat(20) { settle(5); if (ShadowToast.getTextOfLatestToast() == null) Thread.sleep(100) }
        assertEquals(preview.getString(R.string.Toast_Saved), ShadowToast.getTextOfLatestToast())
        // Exactly one gallery item of type image/jpeg, holding the source file's bytes unchanged.
        assertEquals(listOf("image/jpeg"), MediaStoreOnHost.items.map { it.mimeType })
        assertArrayEquals(photo.readBytes(), MediaStoreOnHost.items.single().file.readBytes())
    }
}
