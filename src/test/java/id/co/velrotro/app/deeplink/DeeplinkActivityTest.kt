/*
 * Opens DeeplinkActivity the way the phone's Contacts app would, with a VIEW intent on a
 * contact-card row and one of the app's mimetypes, and checks which screen it starts. Each test
 * signs in against the test server, puts the row in the host phone book and grants READ_CONTACTS;
 * the call tests also make the portal check reachable. The message row opens ChatActivity, the
 * voice row dials in CallActivity, and the video row shows only an unsupported toast. Dewi's tests
 * cover a saved friend whose chat is not on the phone, so the started screen must carry the
 * server's direct chat.
 */
package id.co.velrotro.app.deeplink

import android.Manifest
import android.content.Intent
import id.co.velrotro.app.R
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.call.view.chatWithSari
import id.co.velrotro.app.page.call.view.signedIn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.PhoneContactsOnHost
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.portalReachable
import server.social
import app.model.Contact
import app.model.ValueCode
import app.repository.ChatService
import org.koin.core.context.GlobalContext
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DeeplinkActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun release() {
        // The portal URL is a JVM-wide system property, so it is cleared here along with the
        // server's channels and the app database, and later tests see none of them.
        System.clearProperty(app.mapper.CallManager.PORTAL_URL_SETTING)
        server.social.channels.clear()
        releaseAppDatabase()
    }

    @Test
    fun theVoiceCallRowOfSarisContactCardDialsHerChat() {
        signedIn(server)
        val channelId = chatWithSari(server)
        // The phone's Contacts app shows the voice-call row the app wrote on Sari's card; the internet check reaches its portal.
        val row = PhoneContactsOnHost.fill("Sari" to "+620000000023").single()
        portalReachable(server)
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before the activity is built, so it may read the card row.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val card = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(row, app.getString(R.string.mimetype_voice_call)).setClass(app, DeeplinkActivity::class.java)).setup().get()
        settle(30)
        val call = shadowOf(card).nextStartedActivity
        // key_video_call defaults to true here, so only an explicit false extra passes, proving an
        // audio call.
        assertEquals(listOf(CallActivity::class.java.name, channelId, CallActivity.Action.DIAL, false),
            listOf(call.component?.className, call.getIntExtra("key_channel_id", -1), call.getSerializableExtra("key_action"), call.getBooleanExtra("key_video_call", true)))
    }

    @Test
    fun theVideoCallRowSaysThisVersionDoesNotSupportIt() {
        signedIn(server)
        chatWithSari(server)
        val row = PhoneContactsOnHost.fill("Sari" to "+620000000023").single()
        portalReachable(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val card = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(row, app.getString(R.string.mimetype_video_call)).setClass(app, DeeplinkActivity::class.java)).setup().get()
        // Waits up to 300 single settles, stopping as soon as the activity is finishing; no
        // activity may be started, and the toast carries the unsupported message.
        repeat(300) { if (!card.isFinishing) settle(1) }
        assertEquals(app.getString(R.string.Msg_Unsupported) to null, ShadowToast.getTextOfLatestToast() to shadowOf(card).nextStartedActivity)
    }

    @Test
    fun theMessageRowOfSarisContactCardOpensHerChat() {
        signedIn(server)
        val channelId = chatWithSari(server)
        val row = PhoneContactsOnHost.fill("Sari" to "+620000000023").single()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val card = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(row, app.getString(R.string.mimetype_message)).setClass(app, DeeplinkActivity::class.java)).setup().get()
        settle(30)
        val chat = shadowOf(card).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // The chat is opened with a CreateChannelRequest2 that carries Sari's existing channel id.
        assertEquals(channelId, chat.getSerializableExtra("create_channel_request").let { it as app.model.CreateChannelRequest2 }.channelId)
    }

    /** Dewi, a friend whose chat is not on the phone yet: her card's row (of [mimeType]) opens DeeplinkActivity; what it started. */
    private fun dewisRow(mimeType: Int): Intent {
        signedIn(server)
        server.social.addUser(24, "Dewi", "+620000000024")
        // The contact is saved through ChatService on a separate thread and joined, so it exists
        // before the card is opened.
        thread { GlobalContext.get().get<ChatService>().saveContact(Contact(24, 1, 0, 0, Date(0), Date(0), "+620000000024", "Dewi", "", 0, "vt24", ValueCode.FirstValueCode)) }.join()
        val row = PhoneContactsOnHost.fill("Dewi" to "+620000000024").single()
        portalReachable(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val card = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(row, app.getString(mimeType)).setClass(app, DeeplinkActivity::class.java)).setup().get()
        // The wait ends as soon as any activity has been started, rather than after a fixed number
        // of settles.
        id.co.velrotro.app.page.group.settleUntil { shadowOf(card).peekNextStartedActivity() != null }
        return shadowOf(card).nextStartedActivity
    }

    /** The server's direct chat of the user and Dewi. */
    private fun dewisChat() = server.social.channels.values.single { it.type == "DISTINCT" && it.members.toSet() == setOf(1, 24) }.id

    @Test
    fun theMessageRowOfAFriendWhoseChatIsNotOnThePhoneOpensTheNewChat() {
        val chat = dewisRow(R.string.mimetype_message)
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(dewisChat(), chat.getSerializableExtra("create_channel_request").let { it as app.model.CreateChannelRequest2 }.channelId)
    }

    @Test
    fun theVoiceCallRowOfAFriendWhoseChatIsNotOnThePhoneDialsTheNewChat() {
        val call = dewisRow(R.string.mimetype_voice_call)
        // The dial target must equal the server's chat with Dewi, so the voice row used the chat
        // made for her.
        assertEquals(listOf(CallActivity::class.java.name, dewisChat(), CallActivity.Action.DIAL),
            listOf(call.component?.className, call.getIntExtra("key_channel_id", -1), call.getSerializableExtra("key_action")))
    }
}
