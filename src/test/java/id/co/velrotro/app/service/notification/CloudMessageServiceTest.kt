package id.co.velrotro.app.service.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.os.Bundle
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.chat2.MessageUseCase
import id.co.velrotro.app.page.setScreenSize
import app.chat2.StickerDownloadService
import app.chat2.fetchActivities
import app.event.StickerPackageRevokedEvent
import app.scan.EventSubjectFactory
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import org.junit.Assert.assertFalse
import app.model.Channel
import app.model.Contact
import app.model.ValueCode
import app.model.CreateChannelRequest2
import id.co.velrotro.app.page.chat.view.ChatActivity
import start.texts
import app.model.ChannelType
import app.repository.ChatService
import com.google.firebase.messaging.RemoteMessage
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.CHAT_KEY
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import start.bindServices
import start.runWork
import androidx.work.ListenableWorker
import start.storeSession
import app.scan.CryptoResult
import id.co.velrotro.app.receiver.NotificationReceiver
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import server.pushes
import server.SocialRoutes
import server.social
import start.storeChatKey
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CloudMessageServiceTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * FCM hands the service a MESG push on its own thread, for a chat that is on the server only; the chat's notification
     * shows Sari's text under her name with the placeholder avatar (the sender has none), its receipt reaches the server,
     * the message is reported delivered, and Sari stays a friend.
     */
    @Test
    fun aChatMessagePushShowsTheChatsNotificationAndIsReportedDelivered() {
        val chat = receiveMessage(chatOnPhone = false)!!
        assertTrue(GlobalContext.get().get<app.repository.UserService>().getContactsByUserId(23).blockingGet().single().isApproved())
        // The stored message scheduled its delivered report (WorkScheduler); WorkManager runs it.
        val delivered = runWork("resend_delivered_notification:47")
        assertNotNull(chat.getLargeIcon())
        assertEquals(listOf("Sari" to "Running late, ten minutes"), androidx.core.app.NotificationCompat.MessagingStyle
            .extractMessagingStyleFromNotification(chat)!!.messages.map { it.person?.name.toString() to it.text.toString() })
        assertEquals(ListenableWorker.Result.success(), delivered)
        assertEquals(90L, server.pushes.delivered[47 to 1])
        assertTrue(server.pushes.messageLogs.any { it.uuid == "u90" && it.event == "RECEIVED" && it.userId == 1 })
    }

    /** Sari's text for the chat open on the screen shows in the room, with no notification. */
    @Test
    fun aMessageForTheOpenChatShowsNoNotification() {
        val shown = receiveMessage(openRoom = true)
        repeat(100) { if ("Running late, ten minutes" !in texts(room!!.get().binding.recyclerChat)) settle(1) }
        assertTrue(texts(room!!.get().binding.recyclerChat).contains("Running late, ten minutes"))
        assertNull(shown)
    }

    /** The reply typed into the chat notification is sent to the chat (NotificationReceiver, as the notification's reply action delivers it). */
    @Test
    fun aReplyFromTheNotificationIsSentToTheChat() {
        val action = receiveMessage()!!.actions.single().actionIntent
        val replies = listOf("On my way", "At the station", "Almost there")
        replies.forEach { text ->
            val reply = android.content.Intent(shadowOf(action).savedIntent)
            RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("key_reply_message").build()), reply,
                Bundle().apply { putCharSequence("key_reply_message", text) })
            NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), reply)
            settle(30)
        }
        // The replies are stored as sending; WorkManager runs the send of pending messages that it scheduled, oldest first.
        assertEquals(ListenableWorker.Result.success(), runWork("retry"))
        assertEquals(listOf(47), server.chatMessages.map { it.channelId }.distinct())
        assertEquals(replies, server.chatMessages.map { CryptoResult.decrypt(CHAT_KEY, it.message).value })
    }

    /** A like on the user's post (POST_LIKED) shows its notification (the liker's avatar a placeholder); its tap opens the post. */
    @Test
    fun aLikeOnMyPostShowsItsNotificationThatOpensThePost() {
        signInOnline()
        push(mapOf("push_type" to "POST_LIKED", "post_id" to "77", "avatar_url" to "", "nickname" to "Sari", "message" to "SysMsg_PN_Liked",
            "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "post_like_id" to "5", "post_comment_id" to "0", "uuid" to "u77"))
        val liked = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(null, 77)
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(liked.contentIntent).savedIntent).setup().get()
        settle(10)
        assertNotNull(liked.getLargeIcon())
        assertEquals(LifeStylePostDetailActivity::class.java.name, shadowOf(dispatcher).nextStartedActivity.component?.className)
    }

    /** A friend's new post (POST_CREATED) shows "shared a post" under the friend's name. */
    @Test
    fun aFriendsNewPostShowsItsNotification() {
        signInOnline()
        push(mapOf("push_type" to "POST_CREATED", "post_id" to "78", "avatar_url" to "", "nickname" to "Budi", "message" to "SysMsg_PN_Lifestyle_SharePost",
            "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "post_like_id" to "0", "post_comment_id" to "0", "uuid" to "u78"))
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(null, 78)
        assertEquals("Budi", posted.extras.getCharSequence("android.title").toString())
        assertEquals("shared a post", posted.extras.getCharSequence("android.text").toString())
    }

    /** A retracted message (MESG_RETRACT) takes its chat's notification away when nothing else of the chat is unread. */
    @Test
    fun aRetractedMessageTakesItsNotificationAway() {
        receiveMessage()
        push(mapOf("push_type" to "MESG_RETRACT", "message_id" to "90", "client_message_id" to "push-90", "sender_id" to "23", "channel_id" to "47"))
        assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification("message", 47))
    }

    /** A friend who joined (FRIEND_JOINED) shows a notification (the placeholder avatar) whose tap opens the chats tab. */
    @Test
    fun aFriendWhoJoinedShowsANotificationThatOpensTheChats() {
        signInOnline()
        push(mapOf("push_type" to "FRIEND_JOINED", "avatar_url" to "", "nickname" to "Budi", "message" to "", "phone" to "+620000000031",
            "user_id" to "31", "uuid" to "u31"))
        val joined = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.title")?.contains("Budi") == true }
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(joined.contentIntent).savedIntent).setup().get()
        settle(10)
        val opened = shadowOf(dispatcher).nextStartedActivity
        assertNotNull(joined.getLargeIcon())
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(0, opened.getIntExtra("key_switch_tab", -1))
    }

    /** FCM hands the service a new token: it is kept, and handed to the server as the signed-in user's device token. */
    @Test
    fun aNewTokenIsKeptAndSentToTheServer() {
        signInOnline()
        val service = Robolectric.buildService(CloudMessageService::class.java).create().get()
        thread { service.onNewToken("fcm-token-2") }.join()
        repeat(100) { if (server.pushes.deviceTokens[1] == null) settle(1) }
        assertEquals("fcm-token-2", server.pushes.deviceTokens[1])
    }

    /** A sticker pack the server disabled (STICKER_DISABLED) is revoked on the phone, and the revoke is published. */
    @Test
    fun aDisabledStickerPackIsRevoked() {
        signInOnline()
        val revoked = mutableListOf<Int>()
        EventSubjectFactory.createObservable(StickerPackageRevokedEvent::class.java).subscribe { revoked += it.stickerPackageId }
        push(mapOf("push_type" to "STICKER_DISABLED", "sticker_pack_id" to "5", "uuid" to "u5"))
        assertTrue(GlobalContext.get().get<StickerDownloadService>().stickerRepository.isStickerRevoked(5))
        assertEquals(listOf(5), revoked)
    }

    /** A like taken back (POST_UNLIKED) takes the like's notification away. */
    @Test
    fun anUnlikeTakesTheLikesNotificationAway() {
        signInOnline()
        val like = mapOf("post_id" to "79", "avatar_url" to "", "nickname" to "Sari", "message" to "SysMsg_PN_Liked",
            "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "post_like_id" to "6", "post_comment_id" to "0", "uuid" to "u79")
        push(like + ("push_type" to "POST_LIKED"))
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val liked = shown.getNotification(null, 79)
        push(like + ("push_type" to "POST_UNLIKED"))
        assertNotNull(liked)
        assertNull(shown.getNotification(null, 79))
    }

    /** An invoice that won a prize (INVOICE_WIN_PRIZE) shows its notification, reported displayed; its tap opens the receipts. */
    @Test
    fun aWinningInvoiceShowsANotificationThatOpensTheReceipts() {
        signInOnline()
        push(mapOf("push_type" to "INVOICE_WIN_PRIZE", "title" to "Your receipt won", "body" to "AB-10001 won a rice cooker",
            "invoice_no" to "AB-10001", "transaction_ym" to "202612", "uuid" to "u101"))
        val app = RuntimeEnvironment.getApplication()
        val won = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.title") == "Your receipt won" }
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(won.contentIntent).savedIntent).setup().get()
        settle(10)
        val opened = shadowOf(dispatcher).nextStartedActivity
        GlobalContext.get().get<app.preference.AppPreferences>().setScreenSize(app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels)
        val receipts = Robolectric.buildActivity(ReceiptListActivity::class.java, opened).setup().get()
        settle(20)
        assertEquals("AB-10001 won a rice cooker", won.extras.getCharSequence("android.text").toString())
        assertTrue(server.pushes.messageLogs.any { it.uuid == "u101" && it.event == "DISPLAY" })
        assertEquals(ReceiptListActivity::class.java.name, opened.component?.className)
        assertFalse(receipts.isFinishing)
    }

    /** A campaign push of the second kind (PUSH_TASK_V2) shows its notification; its tap opens the campaign's page in the app's browser. */
    @Test
    fun aCampaignPushV2OpensItsPageInTheApp() {
        signInOnline()
        server.pushes.addPushTask(33, 1, "Flash sale", "Until midnight", notifyType = 3)
        push(mapOf("push_type" to "PUSH_TASK_V2", "push_task_id" to "33", "push_uid" to "p33", "uuid" to "u33", "title" to "Flash sale",
            "content" to "Until midnight", "image_url" to "", "notify_type" to "3", "action_uri" to "https://shop.example/flash",
            "action_uri_target" to "in_app"))
        val sale = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.title") == "Flash sale" }
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(sale.contentIntent).savedIntent).setup().get()
        settle(30)
        val opened = shadowOf(dispatcher).nextStartedActivity
        assertEquals(CustomWebActivity::class.java.name, opened.component?.className)
        assertEquals("https://shop.example/flash", opened.getStringExtra("url"))
        assertEquals(setOf(1), server.pushes.clicked[33])
    }

    /** The account signed in on another phone (LOGGED_OUT): its notification, reported displayed, opens the start screen when tapped. */
    @Test
    fun aLoggedOutNotificationOpensTheStartScreen() {
        signInOnline()
        push(mapOf("push_type" to "LOGGED_OUT", "uuid" to "u2"))
        val app = RuntimeEnvironment.getApplication()
        val out = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.title") == app.getString(id.co.velrotro.app.R.string.SysMsgTitle_PN_LoggedOut) }
        val dispatcher = Robolectric.buildActivity(PushDispatcherActivity::class.java, shadowOf(out.contentIntent).savedIntent).setup().get()
        settle(10)
        assertEquals(id.co.velrotro.app.page.SplashActivity::class.java.name, shadowOf(dispatcher).nextStartedActivity.component?.className)
        assertTrue(server.pushes.messageLogs.any { it.uuid == "u2" && it.event == "DISPLAY" })
    }

    /** Sari's delivered and read pushes (MESSAGE_DELIVERED, MESSAGE_READ_V2) move her read record in the chat, showing nothing. */
    @Test
    fun deliveredAndReadPushesMoveTheMembersReadRecord() {
        signInOnline()
        thread {
            GlobalContext.get().get<ChatService>().saveChannel(Channel(47, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false))
            GlobalContext.get().get<MessageUseCase>().readRecordRepository.fetchActivities(47, 23, Date(1000)).blockingAwait()
        }.join()
        push(mapOf("push_type" to "MESSAGE_DELIVERED", "channel_id" to "47", "user_id" to "23", "message_id" to "91", "push_uid" to "p91"))
        push(mapOf("push_type" to "MESSAGE_READ_V2", "channel_id" to "47", "user_id" to "23", "message_id" to "90", "push_uid" to "p90"))
        var record = emptyList<Long>()
        thread {
            VelroTroDatabase.INSTANCE!!.openHelper.readableDatabase
                .query("SELECT last_read_message_id, last_delivered_message_id FROM ReadRecordsV2 WHERE channel_id = ? AND user_id = ?", arrayOf<Any?>(47, 23))
                .use { it.moveToFirst(); record = listOf(it.getLong(0), it.getLong(1)) }
        }.join()
        assertEquals(listOf(90L, 91L), record)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /** The chat room receiveMessage opened, if it did. */
    private var room: org.robolectric.android.controller.ActivityController<ChatActivity>? = null

    /** The room is left (paused) after its test, as the user leaves it. */
    @After
    fun leaveRoom() {
        room?.pause()?.stop()
    }

    /** User 1 signed in (a user the server knows), the phone online (Robolectric's network has no internet capability of its own). */
    private fun signInOnline() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.social.addUser(1, "Me", "+620000000001")
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** FCM hands the service [data] on its own thread. */
    private fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(CloudMessageService::class.java).create().get()
        thread { service.onMessageReceived(RemoteMessage.Builder("fcm").setData(data).build()) }.join()
        settle(30)
    }

    /**
     * The chat with Sari (channel 47, or 48 for its open room; no chat test opens them; on the server only unless [chatOnPhone])
     * and Sari, a friend, stored; Sari's text pushed over FCM.
     */
    private fun receiveMessage(openRoom: Boolean = false, chatOnPhone: Boolean = true): Notification? {
        val app = RuntimeEnvironment.getApplication()
        signInOnline()
        val crypto = storeChatKey()
        val channel = if (openRoom) 48 else 47
        thread { GlobalContext.get().get<ChatService>().run {
            saveContact(Contact(23, 1, 0, 0, Date(0), Date(0), "+620000000023", "Sari", "", 0, "vt23", ValueCode.FirstValueCode))
            if (chatOnPhone) saveChannel(Channel(channel, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false)) } }.join()
        val since = server.date(System.currentTimeMillis())
        if (!chatOnPhone) server.social.channels[channel] = SocialRoutes.Channel(channel, "DISTINCT", "Sari", "", "",
            CopyOnWriteArrayList(listOf(1, 23)), CopyOnWriteArrayList(), since, ConcurrentHashMap(mapOf(1 to since, 23 to since)))
        val data = mapOf(
            "push_type" to "MESG", "channel_id" to "$channel", "channel_topic" to "", "channel_type" to "DISTINCT", "channel_avatar_url" to "",
            "channel_name" to "Sari", "client_message_id" to "push-90", "metadata" to "{}", "msg_type" to "TEXT",
            "message" to crypto.encryptToFile(CHAT_KEY, "Running late, ten minutes").blockingGet() as String,
            "sender_id" to "23", "sender_name" to "Sari", "sender_avatar_url" to "", "message_id" to "90",
            "created_at" to Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "sender_phone" to "+620000000023",
            "reply_message_id" to "", "push_uid" to "p90", "uuid" to "u90", "previous_message_id" to "89",
        )
        if (openRoom) room = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, CreateChannelRequest2("Sari", "", listOf(1, 23), channel, ChannelType.DistinctChannelType))).setup()
        push(data)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        if (openRoom) return shown.getNotification("message", channel)
        // The notification follows the stored message; under load that takes a while.
        id.co.velrotro.app.page.group.settleUntil(60) { shown.getNotification("message", 47) != null }
        return shown.getNotification("message", 47)
    }
}
