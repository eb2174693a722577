package id.co.velrotro.app.page.report

import android.content.Intent
import android.view.View
import app.profile.BlockUserDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.group.signInWith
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

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aUserIsReportedWithTheReasonPickedFromTheServersForm() {
        signInWith(server, "Sari", "Budi", "Citra", friends = 2, requests = listOf(4))
        server.social.reportForms["user"] = SocialRoutes.ReportForm("Report this account", listOf("Spam", "Fake account", "Harassment"))
        // The profile's menu sheet offers Report.
        val profile = Robolectric.buildActivity(ContactInfoV2Activity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContactInfoV2Activity::class.java).putExtra("key_user_id", 4)).setup().get()
        settle(30)
        profile.binding.imageMenu.performClick()
        settle()
        (profile.supportFragmentManager.findFragmentByTag(BlockUserDialog::class.simpleName) as BlockUserDialog)
            .requireView().findViewById<View>(R.id.buttonReport).performClick()
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        settle(30)
        val options = report.binding.recyclerOptions
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Fake account" in texts(it) }.performClick()
        report.binding.buttonSubmit.performClick()
        settle(30)
        server.stop()
        assertEquals(listOf(listOf("1", "user", "4", "Fake account")),
            server.social.reports.map { listOf(it.userId.toString(), it.type, it.targetId.toString()) + it.reasons })
    }
}
