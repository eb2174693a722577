/*
 * Sends a video from a room's gallery. With MediaStoreOnHost installed, a clip is inserted into
 * the host's media store, and the room for chat 8 is written into the Channels table. The gallery
 * button shows GalleryChooserDialog; its video row starts a picker for a result, whose reply is
 * the inserted video's Uri, and then the room starts the caption screen. The caption's result is
 * handed back, and the MediaMessageService command the room starts is run to upload and send the
 * VIDEO message. The class uses the VideoOnHost shadow from VideoPostTest, and after each test it
 * stops the server and releases the database.
 */
package id.co.velrotro.app.page.chat.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import app.model.ChannelType
import app.model.CreateChannelRequest2
import asset.PermissionGroups
import id.co.velrotro.app.R
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.lifestyle.post.VideoPostTest
import id.co.velrotro.app.service.MediaMessageService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.MediaStoreOnHost
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeChatKey
import start.storeSession

/** A video picked from the room's gallery (the chooser's video row) is captioned, uploaded and sent as a VIDEO message. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [VideoPostTest.VideoOnHost::class])
class ChatActivityGalleryVideoTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aVideoPickedFromTheRoomsGalleryIsSent() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        // Storage and gallery permissions are both granted before the gallery is opened.
        shadowOf(app).grantPermissions(*PermissionGroups.STORAGE_PERMISSIONS, *PermissionGroups.GALLERY)
        storeSession()
        server.signIn("token", 1)
        storeChatKey()
        // Installed before the insert below, which goes through the host's media store.
        MediaStoreOnHost.install()
        // The row has only a display name and the video/mp4 type; the !! requires insert to return
        // a Uri.
        val video = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4") })!!
        // The video's bytes are written through the same Uri the picker will hand back.
        app.contentResolver.openOutputStream(video)!!.use { it.write("4000:320:240".toByteArray()) }
        // Channel 8, DISTINCT, members 1 and 2, shown and not muted.
        GlobalContext.get().get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
            arrayOf<Any>(8, "DISTINCT", "Ann", "[1,2]"))
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Ann", "", listOf(1, 2), 8, ChannelType.DistinctChannelType))).setup().get()

        // The gallery button asks photos or videos; videos opens the video picker, and the picked video the caption screen.
        room.binding.galleryButton.performClick()
        settle(5)
        // The chooser must be the only GalleryChooserDialog among the room's fragments; its
        // textVideo row picks videos.
        room.supportFragmentManager.fragments.filterIsInstance<GalleryChooserDialog>().single().requireView().findViewById<View>(R.id.textVideo).performClick()
        val gallery = shadowOf(room).nextStartedActivityForResult
        // The picker is asked for video/mp4 content.
        assertEquals("video/mp4", gallery.intent.type)
        shadowOf(room).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(video))
        // Rather than settling a fixed number of times, the test waits until an activity started
        // for a result is queued.
        settleUntil { shadowOf(room).peekNextStartedActivityForResult() != null }
        val captioning = shadowOf(room).nextStartedActivityForResult
        val caption = Robolectric.buildActivity(EditCaptionActivity::class.java, captioning.intent).setup().get()
        settle(5)
        caption.binding.editTextCaption.setText("Waves")
        caption.binding.buttonSend.performClick()
        settle(5)
        // The caption screen's result is handed to the room by hand with RESULT_OK.
        shadowOf(room).receiveResult(captioning.intent, Activity.RESULT_OK, shadowOf(caption).resultIntent)
        settle(20)

        // The media message service uploads the video and sends it.
        val command = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == MediaMessageService::class.java.name && it.hasExtra("key_command") }
        // The extras are read with the app's class loader, as for the intent a service gets.
        command.setExtrasClassLoader(MediaMessageService::class.java.classLoader)
        Robolectric.buildService(MediaMessageService::class.java, command).create().startCommand(0, 1)
        // The wait ends as soon as the server holds any message.
        settleUntil(60) { server.chatMessages.isNotEmpty() }
        val sent = server.chatMessages.single()
        // Channel 8, sender 1, type VIDEO, and the caption Waves inside the metadata.
        assertEquals(listOf<Any>(8, 1, "VIDEO", true), listOf(sent.channelId, sent.senderId, sent.type, "Waves" in sent.metadata))
    }
}
