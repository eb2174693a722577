/*
 * Reports a friend's post from the Friends feed's menu. The server holds user 1's session, Anna's
 * post 7, a friendship between users 1 and 2 and a post report form with two reasons. The test
 * opens the main screen on feed tab 0, taps the settings icon on Anna's row, picks the report item
 * from the popup and replays the started intent into the report screen. It chooses Spam, submits
 * and compares the server's reports with one expected row.
 */
package app.lifestyle2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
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
import start.releaseAppDatabase
import start.settle
import start.ServerBeforeApp
import start.bindServices
import start.storeSession
import start.texts

/** A friend's post reported from the feed's menu, with the reason picked from the server's form. */
@RunWith(RobolectricTestRunner::class)
class ReportPostTest : ServerBeforeApp() {

    @After
    fun stop() {
        server.stop()
        releaseAppDatabase()
    }

    @Test
    fun aPostIsReportedFromItsMenu() {
        // The report form's client is made as the app starts, so the server runs before the app (ServerBeforeApp).
        bindServices(RuntimeEnvironment.getApplication())
        storeSession()
        server.signIn("token", 1)
        server.lifestyle.addPost(7, 2, "Anna", "Buy cheap followers here")
        server.social.befriend(1, 2)
        server.social.reportForms["post"] = SocialRoutes.ReportForm("Report this post", listOf("Spam", "Violence"))

        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 1)).setup().get()
        settle(30)
        main.findViewById<TabLayout>(R.id.tab).getTabAt(0)!!.select()
        settle(30)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewLifeStylePost)
        // The error lists every text in the list if Anna's row is not found.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Anna" in texts(it) } ?: error("ROWS " + texts(list))
        row.findViewById<View>(R.id.imageSetting).performClick()
        settle()
        // Robolectric keeps the last popup window shown in the application, which is how the
        // post's menu is reached.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        menu.findViewById<View>(R.id.textReportPost).performClick()
        settle()
        // The main screen only records the report intent; replaying it builds the report screen
        // with the post as its target.
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(30)
        val options = report.binding.recyclerOptions
        ((0 until options.childCount).map { options.getChildAt(it) }.firstOrNull { "Spam" in texts(it) } ?: error("OPTS " + texts(report.window.decorView))).performClick()
        report.binding.buttonSubmit.performClick()
        settle(30)
        // Expected row as strings: reporter 1, type post, target 7, then reason Spam; a second
        // submission would add a row and fail.
        assertEquals(listOf(listOf("1", "post", "7", "Spam")),
            server.social.reports.map { listOf(it.userId.toString(), it.type, it.targetId.toString()) + it.reasons })
    }
}
