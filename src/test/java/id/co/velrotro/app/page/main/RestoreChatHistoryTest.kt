/*
 * Checks the chat-history restore that MainActivity runs when a restore is pending after sign-in.
 * In the first case a channel that exists only on the server ends up in the local store, and a
 * toast is shown. In the second case the API URL points where nothing answers, and the
 * backup-failure dialog's negative button clears the pending flag. Both cases mark the restore
 * pending through ChatInteractor.clearHWCreds(true) before the screen is built.
 */
package id.co.velrotro.app.page.main

import app.repository.ChatService
import app.chat2.ChatInteractor
import app.chat2.clearHWCreds
import id.co.velrotro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import api.RetrofitClient
import app.repository.SettingsStore
import main.isRestorePending
import start.texts
import server.social
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import id.co.velrotro.app.page.call.view.signedIn

@RunWith(RobolectricTestRunner::class)
class RestoreChatHistoryTest : ServerBeforeApp() {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theMainScreenAfterSigningInRestoresTheChatsTheServerKeeps() {
        signedIn(server)
        // A one-to-one DISTINCT channel with Sari and a message exist only on the server, so a
        // locally stored channel afterwards can only have come from the restore.
        server.social.addUser(23, "Sari", "+620000000023")
        val channelId = server.social.addChannel("DISTINCT", "Sari", listOf(1, 23)).id
        server.addMessage(70, channelId, 23, "TEXT", "sealed text")
        // Signing in on this device leaves the restore pending (clearHWCreds(true)).
        GlobalContext.get().get<ChatInteractor>().clearHWCreds(true).blockingAwait()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(60)
        // Reads the local store synchronously, after the restore has had its settle time.
        val stored = GlobalContext.get().get<ChatService>().getChannels(listOf(channelId)).blockingGet()
        // The server is stopped before the assertions, so a failing check does not leave it
        // running.
        server.stop()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Toast_RestoreChatHistory), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Sari"), stored.map { it.name })
    }

    @Test
    fun aRestoreThatCannotReachTheServerOffersToSkipIt() {
        signedIn(server)
        GlobalContext.get().get<ChatInteractor>().clearHWCreds(true).blockingAwait()
        // The property is process-wide, so its value is saved here and restored in finally for the
        // tests that follow.
        val serverUrl = System.getProperty(RetrofitClient.API_URL_SETTING)
        System.setProperty(RetrofitClient.API_URL_SETTING, "http://localhost:1/") // no server answers there
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            var alert: android.app.Dialog? = null
            // Polls up to 100 settles for a shown dialog whose text holds the backup-failure
            // message; if none appears, alert stays null and the !! below fails.
            repeat(100) { if (alert == null) { settle(1); alert = ShadowDialog.getShownDialogs().firstOrNull { d ->
                RuntimeEnvironment.getApplication().getString(R.string.AlertContent_BackupFail) in texts(d.window!!.decorView) } } }
            alert!!.findViewById<View>(R.id.textNegativeButton).performClick() // "Skip restore"
            settle()
            // Skipping must clear the pending restore, so the main screen will not try it again.
            assertFalse(GlobalContext.get().get<SettingsStore>().isRestorePending())
        } finally {
            System.setProperty(RetrofitClient.API_URL_SETTING, serverUrl)
        }
    }
}
