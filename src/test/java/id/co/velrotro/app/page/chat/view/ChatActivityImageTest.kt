/*
 * Checks photo messages from the other member of a chat. Each photo is put on the server with its
 * PNG on the server's store, the channel is saved as synced just before it, and the room opens and
 * syncs it. The first test taps the one photo bubble, checks the intent to
 * PreviewImageMessagePhotoActivity, then builds that viewer and checks its only page shows the
 * photo and caption. The second has two photos, taps the later bubble, checks the viewer lists
 * both and selects the tapped one, then scrolls to the other page. signInWithAPhoto does the
 * shared sign-in and makes the PNG bytes.
 */
package id.co.velrotro.app.page.chat.view

import app.chat.holder.ImageBubbleHolder
import app.model.Channel
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.repository.ChatService
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity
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
import id.co.velrotro.app.page.group.settleUntil
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ChatActivityImageTest : ServerBeforeApp() {

    companion object {
        @org.junit.AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** User 1 signed in with the broker's service bound; a small PNG, as a photo sent into a chat. */
    private fun signInWithAPhoto(): ByteArray {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // A 4 by 4 bitmap at quality 100, matching the width and height of 4 that the messages'
        // metadata states.
        return java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    @Test
    fun aPhotoFromTheOtherMemberShowsInTheRoomAndATapOpensTheChatsMediaAtIt() {
        val app = RuntimeEnvironment.getApplication()
        val png = signInWithAPhoto()
        server.chat.files["chat/2/lunch.png"] = png
        // The thumbnail url and the full url both point at this one stored file.
        val url = server.chat.storeUrl + "chat/2/lunch.png"
        // Budi (user 2) sent a photo into chat 12 as message 62; the room is stored as synced up to 61.
        server.addMessage(62, 12, 2, "IMAGE", "",
            """{"attachment":[{"thumb_url":"$url","url":"$url","width":4,"height":4,"caption":"Lunch","sending_state":0}]}""")
        thread {
            // saveChannel runs on its own thread, and join waits for it before the room is built.
            GlobalContext.get().get<ChatService>().saveChannel(Channel(12, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 61, 0, false))
        }.join()

        val request = CreateChannelRequest2("Budi", "", listOf(1, 2), 12, ChannelType.DistinctChannelType)
        val room = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, request)).setup().get()
        settle(30)
        val list = room.binding.recyclerChat
        // Laying the list out makes it bind its rows, so the photo's holder can be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val photo = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ImageBubbleHolder>().single()
        // Only the thumbnail view is tapped, not the whole row.
        photo.itemView.findViewById<android.view.View>(R.id.imageThumbnail).performClick()
        settle(3)

        val opened = shadowOf(room).nextStartedActivity
        assertEquals(PreviewImageMessagePhotoActivity::class.java.name, opened.component!!.className)
        // The viewer must open on channel 12 and at the tapped message's client id; a missing int
        // extra would read as 0.
        assertEquals(listOf(12, photo.message!!.clientMessageId), listOf(
            opened.getIntExtra(PreviewImageMessagePhotoActivity.KEY_CHANNEL_ID, 0),
            opened.getStringExtra(PreviewImageMessagePhotoActivity.KEY_CLIENT_MESSAGE_ID)))

        // The viewer lists the chat's photos and shows this one, downloaded from the server.
        val viewer = Robolectric.buildActivity(PreviewImageMessagePhotoActivity::class.java, opened).setup().get()
        val pages = viewer.binding.recyclerViewPhoto
        // Ten rounds of settling and laying out leave the viewer time to load and bind its first
        // page.
        repeat(10) { settle(10); pages.measure(0, 0); pages.layout(0, 0, 1080, 1920) }
        // The cast fails if the first page is not an image page.
        val page = pages.findViewHolderForAdapterPosition(0) as id.co.velrotro.app.page.preview.view.PreviewMediaAdapter.ImagePreviewViewHolder
        // One photo, the caption Lunch, the image visible and the error text gone mean the photo
        // was downloaded and shown.
        assertEquals(listOf(1, "Lunch", android.view.View.VISIBLE, android.view.View.GONE),
            listOf(viewer.adapter.photos.size, page.captionText.text.toString(), page.imagePhoto.visibility, page.errorText.visibility))
    }

    @Test
    fun withTwoPhotosTheViewerListsBothOpensAtTheTappedOneAndASwipeShowsTheOther() {
        val app = RuntimeEnvironment.getApplication()
        val png = signInWithAPhoto()
        // Budi (user 2) sent two photos into chat 14 as messages 72 and 73; the room is stored as synced up to 71.
        listOf(72L to "beach", 73L to "sunset").forEach { (id, name) ->
            server.chat.files["chat/2/$name.png"] = png
            // Both photos use the same PNG bytes under different names, each with its own caption.
            val url = server.chat.storeUrl + "chat/2/$name.png"
            server.addMessage(id, 14, 2, "IMAGE", "", """{"attachment":[{"thumb_url":"$url","url":"$url","width":4,"height":4,"caption":"$name","sending_state":0}]}""")
        }
        thread {
            GlobalContext.get().get<ChatService>().saveChannel(Channel(14, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Budi", "", listOf(1, 2), true, false, emptyList(), 71, 0, false))
        }.join()
        val room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Budi", "", listOf(1, 2), 14, ChannelType.DistinctChannelType))).setup().get()
        val list = room.binding.recyclerChat
        fun bubbles() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ImageBubbleHolder>()
        // The list is laid out again in each round, because rows bind only when laid out, until
        // both bubbles show.
        settleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); bubbles().size == 2 }
        val photos = bubbles()
        // The last bound bubble is tapped, and from here on its message is matched by client id,
        // not by position.
        val tapped = photos.last().message!!
        photos.last().itemView.findViewById<android.view.View>(R.id.imageThumbnail).performClick()
        settle(3)

        val viewer = Robolectric.buildActivity(PreviewImageMessagePhotoActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
        val pages = viewer.binding.recyclerViewPhoto
        // Waits until the viewer lists both photos and has a selection.
        settleUntil { pages.measure(0, 0); pages.layout(0, 0, 1080, 1920); viewer.adapter.photos.size == 2 && viewer.selectedItem != null }
        val listed = viewer.adapter.photos.map { it.clientMessageId }
        // Removing the first bubble's id from the listed set must leave only the tapped id, which
        // holds whatever order the viewer uses.
        assertEquals(setOf(tapped.clientMessageId), listed.toSet() - photos.first().message!!.clientMessageId)
        assertEquals(listOf(2, tapped.clientMessageId), listOf(listed.size, viewer.selectedItem?.clientMessageId))

        // A swipe to the other page shows the other photo (a list the chat's store hands again returns to the tapped one: swipe again).
        val other = 1 - listed.indexOf(tapped.clientMessageId)
        // as? gives null while that page is not bound.
        fun page() = pages.findViewHolderForAdapterPosition(other) as? id.co.velrotro.app.page.preview.view.PreviewMediaAdapter.ImagePreviewViewHolder
        settleUntil { pages.measure(0, 0); pages.layout(0, 0, 1080, 1920)
            // A scroll starts only while the pager is idle (scrollState 0) and not yet on the
            // other photo, so if the selection returns to the tapped one, the next round scrolls
            // again.
            if (pages.scrollState == 0 && viewer.selectedItem?.clientMessageId != listed[other]) pages.smoothScrollToPosition(other)
            viewer.selectedItem?.clientMessageId == listed[other] && page()?.imagePhoto?.visibility == android.view.View.VISIBLE }
        val page = page()!!
        // The selected item and the visible image are checked together on the other page.
        assertEquals(listOf(listed[other], android.view.View.VISIBLE), listOf(viewer.selectedItem?.clientMessageId, page.imagePhoto.visibility))
    }
}
