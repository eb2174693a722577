/*
 * Checks the avatar upload worker. A small JPEG is written to the cache directory and its path
 * handed to EventTracker.trackName, which schedules the work named upload_avatar. After runWork,
 * user 1's profile on the server must name one of the server's stored files as its avatar_url.
 */
package id.co.velrotro.app.worker

import android.graphics.Bitmap
import android.graphics.Color
import androidx.work.ListenableWorker
import app.repository.EventTracker
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.chat
import server.settings
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.runWork
import start.storeSession
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadAvatarWorkerTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The avatar upload scheduled for a picked photo uploads it and sets its url as the user's avatar on the server. */
    @Test
    fun aPickedAvatarIsUploadedAndSet() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.social.addUser(1, "Me", "+620000000001")
        // A real 64×64 solid blue JPEG at quality 90, so the upload reads valid image bytes from
        // the path.
        val photo = File(app.cacheDir, "avatar.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        GlobalContext.get().get<EventTracker>().trackName(photo.path)
        val result = runWork("upload_avatar")
        val avatar = server.settings.profiles[1]?.get("avatar_url") as String?
        assertEquals(ListenableWorker.Result.success(), result)
        // The check is a suffix match of the url against the keys of the server's stored files, so
        // any prefix on the url passes. When it fails, the message prints the url and the keys.
        assertTrue("avatar $avatar, files ${server.chat.files.keys}", server.chat.files.keys.any { avatar?.endsWith(it) == true })
    }
}
