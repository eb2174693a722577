/*
 * Follows a prize from the receipt wallet's toolbar to the prize list and on to its detail. Three
 * vouchers are given to user 1 on the server: two valid ones and one with expiresAt 0. The test
 * checks that the prize list splits them between its two fragments' lists, then taps the desk
 * lamp. The detail screen is built from the Intent the list started and must show the name, the
 * order number the server gave and the lamp's terms.
 */
package id.co.velrotro.app.page.prize

import androidx.recyclerview.widget.RecyclerView
import belrevo.BelreVoFragment
import belrevo.BelreVoFragment2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.page.setScreenSize
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopRoutes
import server.shop
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class MyPrizesTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aPrizeOpensWithItsDetail() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        val lamp = server.shop.give(1, ShopRoutes.Voucher(31, "Desk lamp", 0, type = 3, terms = "Pick it up at the counter"))
        // Also stores the lamp's voucher under id 31 in the shop's voucher map, the only one of
        // the three stored there; its terms are what the detail is expected to show.
        server.shop.vouchers[31] = lamp.voucher
        server.shop.give(1, ShopRoutes.Voucher(32, "Umbrella", 0, type = 3))
        server.shop.give(1, ShopRoutes.Voucher(33, "Old mug", 0, expiresAt = 0))

        // The receipt wallet (as the Services tab opens it): its toolbar's prize item opens my prizes.
        val display = app.resources.displayMetrics
        // Stores the screen size in the app's preferences from Robolectric's display metrics
        // before the wallet opens, as the receipt tests do too.
        org.koin.core.context.GlobalContext.get().get<app.preference.AppPreferences>().setScreenSize(display.widthPixels, display.heightPixels)
        val wallet = Robolectric.buildActivity(ReceiptListActivity::class.java, ReceiptListActivity.ReceiptListNavigator.createIntent(app, 1999, null)).setup().get()
        settle(10)
        wallet.binding.toolbar.menu.performIdentifierAction(R.id.prize, 0)
        // Null when the prize item started nothing, in which case the component?. below fails the
        // equality.
        val opened = shadowOf(wallet).nextStartedActivity
        assertEquals(BelreVoActivity::class.java.name, opened.component?.className)
        val prizes = Robolectric.buildActivity(BelreVoActivity::class.java, opened).setup().get()
        settle(30)
        // BelreVoFragment2's list holds the valid prizes and BelreVoFragment's the expired ones,
        // as the assertions here expect.
        val valid = prizes.supportFragmentManager.fragments.first { it is BelreVoFragment2 }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(valid).toString(), texts(valid).containsAll(listOf("Desk lamp", "Umbrella")))
        val expired = prizes.supportFragmentManager.fragments.first { it is BelreVoFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Filtering to the three prize names ignores any other text in the list, so only the old
        // mug may show among them.
        assertEquals(listOf("Old mug"), texts(expired).filter { it in setOf("Old mug", "Desk lamp", "Umbrella") })
        (0 until valid.childCount).map { valid.getChildAt(it) }.first { "Desk lamp" in texts(it) }.performClick()

        // The detail starts after the tap's work comes back, so this polls one settle at a time,
        // up to 30 times.
        val next = (1..30).firstNotNullOfOrNull { settle(1); shadowOf(prizes).nextStartedActivity }!!
        val detail = Robolectric.buildActivity(BelreVoDetailActivity::class.java, next).setup().get()
        settle(30)
        val shown = texts(detail.binding.root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Desk lamp", lamp.orderNo, "Pick it up at the counter")))
    }
}
