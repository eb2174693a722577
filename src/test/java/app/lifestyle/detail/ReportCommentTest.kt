/*
 * Drives the post detail screen through reporting another user's comment. The fake server is
 * seeded with signed-in user 1, Anna's post 7, Bob's comment on it and a comment report form
 * offering two reasons. The test long-presses the comment, picks Report from the popup, builds the
 * report screen from the intent the detail screen started, picks a reason and submits. The final
 * assertion reads what the server stored, so each earlier step must have finished before it runs.
 */
package app.lifestyle.detail

import android.content.Intent
import android.widget.TextView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.report.ReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SocialRoutes
import server.lifestyle
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

/** Another user's comment, long-pressed in the post's detail: the menu's Report sends the reason picked. */
@RunWith(RobolectricTestRunner::class)
class ReportCommentTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aCommentIsReportedFromItsMenu() {
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        server.lifestyle.addPost(7, 2, "Anna", "Sunset at the beach")
        server.lifestyle.addUser(3, "Bob")
        // The comment's id is taken from the server's return value, so the expected report can
        // name it without knowing how ids are assigned; !! fails the test at once if no comment
        // was created.
        val comment = server.lifestyle.comment(7, 3, "Buy followers")!!
        server.social.reportForms["comment"] = SocialRoutes.ReportForm("Report this comment", listOf("Spam", "Rude"))

        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 7)).setup().get()
        settle()
        val list = detail.binding.recyclerPostDetail
        // The row must hold the comment text but not the post text, so a view showing both is
        // never taken as the comment's row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Buy followers" in texts(it) && "Sunset at the beach" !in texts(it) }
        row.findViewById<TextView>(R.id.textComment).performLongClick()
        settle()
        // Robolectric records the last popup shown in the application, which is how the long-press
        // menu is reached without a reference to it.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val report = menu.findViewById<TextView>(R.id.textReport)
        assertEquals("Report", report.text.toString())
        report.performClick()
        settle()

        // Robolectric only records a started activity; replaying that intent builds ReportActivity
        // with the extras the detail screen put in it.
        val form = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle(30)
        val options = form.binding.recyclerOptions
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Rude" in texts(it) }.performClick()
        form.binding.buttonSubmit.performClick()
        settle(30)
        // Expected row: reporter 1, type comment, the comment's id, then the reasons list
        // appended, so picking only Rude gives four elements.
        assertEquals(listOf(listOf(1, "comment", comment.id, "Rude")),
            server.social.reports.map { listOf(it.userId, it.type, it.targetId) + it.reasons })
    }
}
