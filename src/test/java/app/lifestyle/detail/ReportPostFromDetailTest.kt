/*
 * Checks reporting a friend's post from its detail screen rather than from the feed. The server
 * holds user 1's session, Anna's post 9, a friendship between users 1 and 2 and a post report form
 * with two reasons. The test opens the detail, taps the post row's settings icon, picks the report
 * item from the popup, replays the started intent into the report screen, chooses a reason and
 * submits. It then compares the server's stored reports against one expected row.
 */
package app.lifestyle.detail

import android.content.Intent
import android.view.View
import app.feed.ui.LifestylePostViewHolder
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

/** A friend's post reported from its detail screen's menu; the server keeps the report with the reason picked. */
@RunWith(RobolectricTestRunner::class)
class ReportPostFromDetailTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPostIsReportedFromItsDetailMenu() {
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        server.lifestyle.addPost(9, 2, "Anna", "Buy cheap followers here")
        server.social.befriend(1, 2)
        server.social.reportForms["post"] = SocialRoutes.ReportForm("Report this post", listOf("Spam", "Violence"))

        val detail = Robolectric.buildActivity(LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 9)).setup().get()
        settle(30)
        // Adapter position 0 of the detail list is the post itself, so its holder is cast to the
        // feed's post holder to reach the settings icon.
        val row = detail.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.itemView.findViewById<View>(R.id.imageSetting).performClick()
        settle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        menu.findViewById<View>(R.id.textReportPost).performClick()
        settle()
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        settle(30)
        val options = report.binding.recyclerOptions
        ((0 until options.childCount).map { options.getChildAt(it) }.firstOrNull { "Violence" in texts(it) } ?: error("OPTS " + texts(report.window.decorView))).performClick()
        report.binding.buttonSubmit.performClick()
        settle(30)
        // Ids are turned into strings so one list holds them all: reporter 1, type post, target 9,
        // then the one reason Violence.
        assertEquals(listOf(listOf("1", "post", "9", "Violence")),
            server.social.reports.map { listOf(it.userId.toString(), it.type, it.targetId.toString()) + it.reasons })
    }
}
