package id.co.velrotro.app.page.chat.view

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.MimeTypeMap
import asset.PermissionGroups
import com.otaliastudios.cameraview.HostCamera
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity
import id.co.velrotro.app.service.MediaMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import java.io.ByteArrayOutputStream

/** A photo taken with the room's camera goes on from its preview (Next) to the caption screen and is sent as an IMAGE message. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityCameraTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPhotoTakenInTheRoomIsSent() {
        val app = RuntimeEnvironment.getApplication() as id.co.velrotro.app.base.App
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, *PermissionGroups.STORAGE_PERMISSIONS)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val room = openRoomWithAnn(app, server)

        // The camera button opens the camera; a tap on the shutter takes the host camera's picture and opens its preview.
        room.binding.cameraButton.performClick()
        val cameraIntent = shadowOf(room).nextStartedActivityForResult.intent
        val camera = Robolectric.buildActivity(CameraCaptureActivity::class.java, cameraIntent).setup().get()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            camera.binding.imageCapture.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        settle(2)
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        HostCamera.takePicture(camera.binding.cameraView, jpeg, 40, 30)
        settleUntil { shadowOf(camera).peekNextStartedActivity()?.hasExtra("key_file") == true }
        val previewIntent = shadowOf(camera).nextStartedActivity
        val preview = Robolectric.buildActivity(CapturePreviewActivity::class.java, previewIntent).setup().get()
        settle(5)

        // Next hands the photo back through the camera to the room, which opens the caption screen.
        preview.findViewById<android.view.View>(id.co.velrotro.app.R.id.textNext).performClick()
        settleUntil { preview.isFinishing }
        shadowOf(camera).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        settleUntil { camera.isFinishing }
        shadowOf(room).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        // (The host keeps one list of started screens for all; the caption screen is the room's.)
        var captioning: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        settleUntil { captioning = generateSequence { shadowOf(room).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == EditCaptionActivity::class.java.name }; captioning != null }
        val caption = Robolectric.buildActivity(EditCaptionActivity::class.java, captioning!!.intent).setup().get()
        settle(5)
        caption.binding.editTextCaption.setText("Taken just now")
        caption.binding.buttonSend.performClick()
        settle(5)
        shadowOf(room).receiveResult(captioning!!.intent, Activity.RESULT_OK, shadowOf(caption).resultIntent)
        settle(20)

        // The media message service uploads the photo and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        settleUntil(60) { server.chatMessages.isNotEmpty() }
        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(7, 1, "IMAGE", true), listOf(sent.channelId, sent.senderId, sent.type, "Taken just now" in sent.metadata))
    }
}
