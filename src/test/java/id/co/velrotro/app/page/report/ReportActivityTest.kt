/*
 * Reports a user and a chat through the report form the server supplies. Each test gives the
 * server a form for one target type. It taps Report on the sheet of the profile or chat info
 * screen and builds the report screen from the Intent that tap started. Then it waits until the
 * server holds a report and checks its reporter, type, target and reasons. Reports are cleared at
 * the start of each test, since the server lives until the whole class has run.
 */
package id.co.velrotro.app.page.report

import android.content.Intent
import android.view.View
import app.profile.BlockUserDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.group.signInWith
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import app.chatinfo.sheet.ChatInfoSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SocialRoutes
import server.social
import start.ServerBeforeApp
import start.releaseAppDatabase
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest : ServerBeforeApp() {

    companion object {
        @org.junit.AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aUserIsReportedWithTheReasonPickedFromTheServersForm() {
        // Cleared because the server and its reports outlive each test in the class.
        server.social.reports.clear()
        signInWith(server, "Sari", "Budi", "Citra", friends = 2, requests = listOf(4))
        // The form under "user" has a title and three reasons, and the screen lists the reasons
        // the server sends.
        server.social.reportForms["user"] = SocialRoutes.ReportForm("Report this account", listOf("Spam", "Fake account", "Harassment"))
        // The profile's menu sheet offers Report.
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 4)).setup().get()
        settle(30)
        // The menu button opens the BlockUserDialog, found below by its class's simple name used
        // as the tag.
        profile.binding.imageMenu.performClick()
        settle()
        (profile.supportFragmentManager.findFragmentByTag(BlockUserDialog::class.simpleName) as BlockUserDialog)
            .requireView().findViewById<View>(R.id.buttonReport).performClick()
        // The Intent the dialog's Report button started opens the report screen with its extras.
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        settle(30)
        val options = report.binding.recyclerOptions
        // A reason picked and tapped again leaves none picked: Send is disabled.
        repeat(2) { (0 until options.childCount).map { options.getChildAt(it) }.first { "Spam" in texts(it) }.performClick() }
        assertEquals(false, report.binding.buttonSubmit.isEnabled)
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Fake account" in texts(it) }.performClick()
        // One picked reason is enough to enable Send.
        assertEquals(true, report.binding.buttonSubmit.isEnabled)
        report.binding.buttonSubmit.performClick()
        settleUntil { server.social.reports.isNotEmpty() }
        // Expected: reporter 1, type "user", target 4 as given in key_user_id, and only the reason
        // picked last.
        assertEquals(listOf(listOf("1", "user", "4", "Fake account")),
            server.social.reports.map { listOf(it.userId.toString(), it.type, it.targetId.toString()) + it.reasons })
    }

    /** Picks [reason] on the report form [report] opened and sends it. */
    private fun send(report: ReportActivity, reason: String) {
        val options = report.binding.recyclerOptions
        // The options come from the server, so this waits until a row with the reason is laid out
        // before tapping it.
        settleUntil { (0 until options.childCount).any { reason in texts(options.getChildAt(it)) } }
        (0 until options.childCount).map { options.getChildAt(it) }.first { reason in texts(it) }.performClick()
        report.binding.buttonSubmit.performClick()
        // Sending finishes later, so the helper returns only once the server holds a report.
        settleUntil { server.social.reports.isNotEmpty() }
    }

    @Test
    fun aChatIsReportedFromItsInfoSheet() {
        server.social.reports.clear()
        signInWith(server, "Sari", "Budi")
        server.social.reportForms["contact"] = SocialRoutes.ReportForm("Report this chat", listOf("Spam", "Scam"))
        // A DISTINCT channel between users 1 and 3, named Budi.
        val chat = server.social.addChannel("DISTINCT", "Budi", listOf(1, 3)).id
        // The same channel is saved into the app's ChatService on another thread, and join() waits
        // for that before the info screen opens with its id.
        kotlin.concurrent.thread { org.koin.core.context.GlobalContext.get().get<app.repository.ChatService>().saveChannel(app.model.Channel(chat, "",
            app.model.ChannelType.DistinctChannelType, java.util.Date(1000), java.util.Date(2000), "Budi", "", listOf(1, 3), true, false,
            emptyList(), null, 0, false)) }.join()
        // The chat's info, as the room's header opens it; its menu's sheet offers Report.
        val info = Robolectric.buildActivity(UserProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            UserProfileActivity::class.java).putExtra("key_channel_id", chat)).setup().get()
        // Waits until the info screen has loaded the channel's name.
        settleUntil { info.binding.textName.text.toString() == "Budi" }
        info.binding.imageReportMenu.performClick()
        settle(5)
        // single() fails if the sheet is missing or there is more than one.
        info.supportFragmentManager.fragments.filterIsInstance<ChatInfoSheet>().single().requireView().findViewById<View>(R.id.buttonReport).performClick()
        send(Robolectric.buildActivity(ReportActivity::class.java, shadowOf(info).nextStartedActivity).setup().get(), "Scam")
        // The target is 3, the channel's other member, under the "contact" form's type.
        assertEquals(listOf(listOf("1", "contact", "3", "Scam")),
            server.social.reports.map { listOf(it.userId.toString(), it.type, it.targetId.toString()) + it.reasons })
    }
}
