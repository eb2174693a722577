package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import app.model.ChannelType
import app.model.CreateChannelRequest2
import asset.PermissionGroups
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.service.MediaMessageService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.chat
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import start.storeChatKey
import start.storeSession
import start.texts
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ChatActivityPhotoTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aPhotoPickedInARoomIsCaptionedUploadedAndSent() {
        val app = RuntimeEnvironment.getApplication() as App
        bindServices(app, MqttService::class.java)
        shadowOf(app).grantPermissions(*PermissionGroups.STORAGE_PERMISSIONS)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        storeSession("Chat User", "chat-token")
        server.signIn("chat-token", 1)
        storeChatKey()
        val koin = GlobalContext.get()
        koin.get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]")
        )
        val request = CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()

        // The gallery button asks photos or videos; photos opens the gallery; the picked photo is checked and opens the caption screen.
        room.binding.galleryButton.performClick()
        settle(5)
        room.supportFragmentManager.fragments.filterIsInstance<GalleryChooserDialog>().single().requireView().findViewById<android.view.View>(id.co.velrotro.app.R.id.textImage).performClick()
        val gallery = shadowOf(room).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, gallery.intent.action)
        val photo = File(app.filesDir, "Pictures/pier.jpg").apply { parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        shadowOf(room).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        settle(20)
        val captioning = shadowOf(room).nextStartedActivityForResult
        assertEquals(EditCaptionActivity::class.java.name, captioning.intent.component?.className)
        val caption = Robolectric.buildActivity(EditCaptionActivity::class.java, captioning.intent).setup().get()
        settle(5)
        // Adding more media: with no multi-pick gallery on the phone, the chooser asks photos or videos; photos opens the photo picker.
        caption.binding.imageAddMedia.performClick()
        settle(5)
        val chooser = caption.supportFragmentManager.fragments.filterIsInstance<GalleryChooserDialog>().single()
        chooser.requireView().findViewById<android.view.View>(id.co.velrotro.app.R.id.textImage).performClick()
        val picker = shadowOf(caption).nextStartedActivityForResult
        assertEquals("image/*", picker.intent.type)
        val second = File(app.filesDir, "Pictures/dusk.jpg").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        // The check's errors reach RxJava (on a phone, an uncaught one ends the app).
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        shadowOf(caption).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(second)))
        id.co.velrotro.app.page.group.settleUntil { caption.mainViewModel.mediaList.value!!.size == 2 }
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        // The two photos, no error, and neither the loading nor the processing dialog left open.
        caption.mainViewModel.run { assertEquals(listOf(2, 0, false, false), listOf(mediaList.value!!.size, errors.size, loadingState.value?.first == true, loading.value)) }
        caption.binding.editTextCaption.setText("The pier at dusk")
        caption.binding.buttonSend.performClick()
        settle(5)
        shadowOf(room).receiveResult(captioning.intent, Activity.RESULT_OK, shadowOf(caption).resultIntent)
        settle(20)

        // The room hands the stored image message to the media message service, which uploads and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        settle(40)

        val sent = server.chatMessages.single()
        assertEquals(listOf<Any>(7, 1, "IMAGE"), listOf(sent.channelId, sent.senderId, sent.type))
        assertTrue(sent.metadata, sent.metadata.contains("The pier at dusk"))
        // The server's store keeps the photo, as the app prepared it for sending, under the url the message names.
        val stored = ImageIO.read(server.chat.files.getValue(sent.metadata.substringAfter(server.chat.storeUrl).substringBefore('"')).inputStream())
        assertEquals(40 to 30, stored.width to stored.height)
        // The picked photo stays where it was; the room shows the sent photo with its caption.
        assertTrue(photo.exists())
        assertTrue(texts(room.binding.recyclerChat).contains("The pier at dusk"))
    }

    companion object {
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}
