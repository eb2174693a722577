/*
 * Checks the chat-points screen against points the test puts on the server: the balance at the
 * top, the earned entries on the first tab and the used entries on the second. The screen is
 * opened with the same Intent and flags the Services tab uses. The pager's texts are read after
 * each tab change settles.
 */
package id.co.velrotro.app.page.point

import android.content.Intent
import navigation.ActivityLauncher
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ShopRoutes
import server.shop
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PointActivityTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun theChatPointsShowTheBalanceWhatWasEarnedAndWhatWasUsed() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.shop.earn(1, 500, "Daily check-in")
        server.shop.earn(1, 250, "Invited a friend")
        // merge adds -100 to user 1's balance, so with the two earnings above it holds 500 + 250 −
        // 100 = 650, the number the test looks for.
        server.shop.points.merge(1, -100L, Long::plus)
        // Only lists the spending for the used tab; the balance was already lowered by the merge
        // above.
        server.shop.used.getOrPut(1) { CopyOnWriteArrayList() }.add(ShopRoutes.PointEntry(99, 100, "Coffee voucher", System.currentTimeMillis()))

        // As the Services tab opens it.
        val intent = ActivityLauncher.createIntent(app, PointActivity::class.java, "key_refresh" to false)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val points = Robolectric.buildActivity(PointActivity::class.java, intent).setup().get()
        settle(30)
        assertTrue(points.binding.textPoint.text.toString(), "650" in points.binding.textPoint.text.toString())
        val earned = texts(points.binding.pager)
        assertTrue(earned.toString(), earned.containsAll(listOf("Daily check-in", "Invited a friend")))

        // Tab index 1 is the used list; the earned list is on the tab the screen opens with.
        points.binding.tabType.getTabAt(1)!!.select()
        settle(30)
        val used = texts(points.binding.pager)
        assertTrue(used.toString(), used.contains("Coffee voucher"))
    }
}
