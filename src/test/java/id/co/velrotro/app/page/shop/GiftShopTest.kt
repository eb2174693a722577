/*
 * Tests the gift shop. A voucher chosen in the list goes through the detail, count and check steps
 * and is confirmed with the PIN. It must then exist as orders on the server, with its points
 * taken. A second case checks that the count sheet's plus caps at ten. openShop seeds the
 * signed-in user with 1000 points and the vouchers, and open follows each screen to the one it
 * starts. The server is shared by the cases and stopped once after all of them.
 */
package id.co.velrotro.app.page.shop

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import navigation.ActivityLauncher
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ShopRoutes
import server.shop
import start.ServerBeforeApp
import start.bindServices
import org.eclipse.paho.android.service.MqttService
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class GiftShopTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Each case starts with no points on the server, which the class's cases share. */
    @Before
    fun clearPoints() = server.shop.points.clear()

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aVoucherOrderedWithThePinIsKeptAndItsPointsTaken() {
        // Prices of 300 and 900 against 1000 points make both affordable, and the coffee voucher
        // is the one bought.
        val shop = openShop(ShopRoutes.Voucher(7, "Coffee voucher", 300), ShopRoutes.Voucher(8, "Movie ticket", 900))
        val list = shop.binding.recyclerView
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Coffee voucher", "Movie ticket")))
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Coffee voucher" in texts(it) }.performClick()

        val detail = open(shop) as ShopDetailActivity
        // Enough points: Buy is enabled, and the voucher's photo and name show above it.
        assertTrue(detail.binding.actionButton.isEnabled && detail.binding.avatarImage.isShown && detail.binding.locationText.isShown)
        assertEquals("Coffee voucher", detail.binding.locationText.text.toString())
        detail.binding.actionButton.performClick()
        settle(20)
        // How many: two, then redeem and confirm.
        val select = detail.supportFragmentManager.fragments.last() as app.shop.voucher.RedeemSelectSheet
        // One press of plus raises the count from one to two.
        select.binding.primaryButton.performClick()
        settle()
        select.binding.tertiaryButton.performClick()
        settle(20)
        val check = detail.supportFragmentManager.fragments.last() as app.shop.voucher.GalmeRelCheckSheet
        check.binding.value.performClick()
        settle(20)

        // The PIN, as the user types it on the PIN screen (status 1010), goes back to the detail.
        val pinIntent = shadowOf(detail).nextStartedActivityForResult
        assertEquals(1010, pinIntent.intent.getIntExtra("status_code", 0))
        val pin = Robolectric.buildActivity(PinCodeActivity::class.java, pinIntent.intent).setup().get()
        settle()
        // The six keys are pressed in order, and the screen must finish once the sixth is in.
        pin.binding.run { listOf(textKey1, textKey2, textKey3, textKey4, textKey5, textKey6).forEach { it.performClick() } }
        settle(30)
        assertTrue(pin.isFinishing)
        shadowOf(detail).receiveResult(pinIntent.intent, shadowOf(pin).resultCode, shadowOf(pin).resultIntent)

        // The order is placed half a second after its screen opens.
        val order = open(detail) as GalmeRelActivity
        // Moves the main looper's clock 600 ms ahead, past the half-second delay before the order
        // is placed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        settle(30)
        assertEquals(View.VISIBLE, order.binding.layoutContent.visibility)
        // Two vouchers at 300 each: 1000 minus 600 leaves 400.
        assertEquals(400L, server.shop.points[1])
        // One order per voucher, so the count of two matches the two chosen on the sheet.
        assertEquals(2, server.shop.orders.count { it.userId == 1 && it.voucher.id == 7 })
    }

    @Test
    fun plusStopsAtTenVouchersWhenThePointsWouldBuyMore() {
        val shop = openShop(ShopRoutes.Voucher(9, "Parking ticket", 10))
        val list = shop.binding.recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Parking ticket" in texts(it) }.performClick()
        val detail = open(shop) as ShopDetailActivity
        detail.binding.actionButton.performClick()
        settle(20)
        val select = detail.supportFragmentManager.fragments.last() as app.shop.voucher.RedeemSelectSheet
        // 1000 points would buy a hundred, but plus turns off at ten.
        repeat(20) { if (select.binding.primaryButton.isEnabled) select.binding.primaryButton.performClick(); settle() }
        assertEquals("10", select.binding.countText.text.toString())
    }

    /** The gift shop's list, opened by the signed-in user with 1000 points, the server selling [vouchers]. */
    private fun openShop(vararg vouchers: ShopRoutes.Voucher): ShopListActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        server.addAccount("+620000000001", "Me", "123456")
        vouchers.forEach { server.shop.addVoucher(it) }
        // The 1000 points that every case's figures start from.
        server.shop.earn(1, 1000, "Chatting")
        return Robolectric.buildActivity(ShopListActivity::class.java,
            ActivityLauncher.createIntent(app, ShopListActivity::class.java, Pair("key_refresh", false))).setup().get().also { settle(30) }
    }

    /** The screen that [activity] opens, as Android starts it once the activity's work has come back. */
    private fun open(activity: Activity): Activity {
        // Polls up to 50 rounds of settle(1) for a started intent, and the !! fails the case if
        // none comes. nextStartedActivity removes the intent it returns.
        val next = (1..50).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }
}
