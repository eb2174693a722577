/*
 * Checks that a video another member sent shows in the room as a video row and opens in the media
 * viewer on its server file. Message 62 and its 64-byte file exist only on the shared server,
 * while channel 12 is saved locally as synced up to 61, so any row for 62 has to come from the
 * room loading messages from the server. The test clicks the row's thumbnail, checks the intent
 * the room started, builds the viewer from that intent and reads the first page's view holder.
 */
package id.co.velrotro.app.page.chat.view

import app.chat.holder.VideoMessageViewHolder2
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
import id.co.velrotro.app.page.preview.view.PreviewMediaAdapter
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
import server.chat
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityVideoTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aVideoFromTheOtherMemberShowsAsMediaAndATapOpensItInThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The file's bytes are 0 to 63; the test only needs the server to hold a file at this
        // path.
        server.chat.files["chat/2/clip.mp4"] = ByteArray(64) { it.toByte() }
        // The same URL is used for both thumb_url and url in the metadata, and it is what the
        // viewer's page must hold at the end.
        val url = server.chat.storeUrl + "chat/2/clip.mp4"
        // Budi (user 2) sent a 7-second video into chat 12 as message 62; the room is stored as synced up to 61.
        server.addMessage(62, 12, 2, "VIDEO", "",
            """{"attachment":[{"thumb_url":"$url","url":"$url","width":4,"height":4,"video_length":7,"caption":"Beach","sending_state":0}]}""")
        thread {
            // The second-to-last-but-two argument, 61, is the synced-up-to id that leaves 62 still
            // to load.
            GlobalContext.get().get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 61, 0, false))
        }.join()

        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType))).setup().get()
        settle(30)
        val list = room.binding.recyclerChat
        // A RecyclerView that was never measured or laid out has no child views, so it is given a
        // 1080 x 1920 area before its rows are read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // single() fails if the room shows no video row or more than one.
        val video = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<VideoMessageViewHolder2>().single()
        assertEquals(android.view.View.VISIBLE, video.itemView.findViewById<android.view.View>(R.id.imagePlay).visibility)
        video.itemView.findViewById<android.view.View>(R.id.imageThumbnail).performClick()
        settle(3)

        val opened = shadowOf(room).nextStartedActivity
        // The channel id is read with a default of 0, so a missing extra fails the comparison
        // instead of throwing.
        assertEquals(listOf(PreviewImageMessagePhotoActivity::class.java.name, 12, video.message!!.clientMessageId), listOf(opened.component!!.className,
            opened.getIntExtra(PreviewImageMessagePhotoActivity.KEY_CHANNEL_ID, 0), opened.getStringExtra(PreviewImageMessagePhotoActivity.KEY_CLIENT_MESSAGE_ID)))
        // The viewer's page for it is the video player, with the server's file to play.
        val viewer = Robolectric.buildActivity(PreviewImageMessagePhotoActivity::class.java, opened).setup().get()
        val pages = viewer.binding.recyclerViewPhoto
        // Ten rounds of settling and re-layout give the viewer's list time to load its items and
        // bind position 0.
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920) }
        // The checks after this read only the view holder's fields, not the server.
        server.stop()
        // The cast fails if the page at position 0 is not the video player's view holder.
        val page = pages.findViewHolderForAdapterPosition(0) as PreviewMediaAdapter.VideoPreviewViewHolder
        assertEquals(listOf(url, "Beach"), listOf(page.videoUrl, page.binding.captionText.text.toString()))
    }
}
