/*
 * Tests the my-gifts screen. Unused, unexpired gifts show in the valid tab, while an expired or
 * used gift shows in the invalid tab with its row masked. A valid gift's detail shows its code and
 * terms, and the redeem sheet uses it, marking it used on the server. open follows the screen that
 * the list starts.
 */
package id.co.velrotro.app.page.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.shop.myvoucher.MyVoucherFragment
import app.shop.myvoucher.MyVoucherFragment2
import app.shop.myvoucher.RedeemBottomSheet
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.mine.MyVoucherActivity
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class MyGiftsTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aValidGiftOpensWithItsCodeAndIsUsedThroughTheRedeemSheet() {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The returned gift is kept to compare its code and to read its used flag at the end.
        val coffee = server.shop.give(1, ShopRoutes.Voucher(7, "Coffee voucher", 300, terms = "One a day"))
        server.shop.give(1, ShopRoutes.Voucher(8, "Movie ticket", 900))
        server.shop.vouchers[7] = coffee.voucher
        server.shop.give(1, ShopRoutes.Voucher(9, "Old prize", 0, expiresAt = 0))
        // Marked used on the server's gift before the screen opens.
        server.shop.give(1, ShopRoutes.Voucher(10, "Used ticket", 500)).used = true

        // As the gift shop's "my gifts" opens it: a plain intent.
        val gifts = Robolectric.buildActivity(MyVoucherActivity::class.java, Intent(app, MyVoucherActivity::class.java)).setup().get()
        settle(30)
        // MyVoucherFragment2 holds the valid gifts and MyVoucherFragment the invalid ones, as the
        // assertions on their lists require. requireView fails if a tab has no view yet.
        val valid = gifts.supportFragmentManager.fragments.first { it is MyVoucherFragment2 }.requireView()
        val list = valid.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Coffee voucher", "Movie ticket")))
        assertFalse(texts(list).contains("Old prize") || texts(list).contains("Used ticket"))
        // The invalid tab holds the expired prize and the used ticket.
        val invalid = gifts.supportFragmentManager.fragments.first { it is MyVoucherFragment }.requireView()
        val invalidList = invalid.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the two invalid names are kept and sorted, so the tab's other texts and the row
        // order do not matter.
        assertEquals(listOf("Old prize", "Used ticket"), texts(invalidList).filter { it == "Old prize" || it == "Used ticket" }.sorted())
        // Finds the first laid-out row whose texts include the given one, in the valid list unless
        // another list is passed.
        fun rowOf(text: String, rows: RecyclerView = list) = (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in texts(it) }
        // A gift's name and date are drawn in its card, and only an expired or used gift's row is greyed by its mask.
        val coffeeRow = rowOf("Coffee voucher")
        val card = coffeeRow.findViewById<View>(R.id.cardCommodity)
        // For the name and the valid-till text, the parent chain is walked up to check that the
        // card is an ancestor.
        assertTrue(listOf(R.id.textCommodityName, R.id.textCommodityValidTill).all { id -> generateSequence(coffeeRow.findViewById<View>(id).parent) { it.parent }.any { it === card } })
        assertFalse(coffeeRow.findViewById<View>(R.id.viewMask).isShown)
        val oldRow = rowOf("Old prize", invalidList)
        val oldMask = oldRow.findViewById<View>(R.id.viewMask)
        assertTrue(oldMask.isShown && oldMask.background != null)
        // The name's colour must keep some alpha, so the mask greys the row rather than hiding its
        // text.
        assertTrue(android.graphics.Color.alpha(oldRow.findViewById<TextView>(R.id.textCommodityName).currentTextColor) > 0)
        rowOf("Coffee voucher").performClick()

        val detail = open(gifts) as MyVoucherDetailActivity
        settle(20)
        // The code shown must be the server's code for that gift.
        assertEquals(coffee.code, detail.binding.textGiftCode.text.toString())
        assertTrue(texts(detail.binding.root).contains("One a day"))
        detail.binding.buttonUse.performClick()
        settle(20)
        val sheet = detail.supportFragmentManager.fragments.last() as RedeemBottomSheet
        sheet.binding.editCode.setText("12345")
        sheet.binding.buttonRedeem.performClick()
        settle(30)
        // The server's own gift object is read, so the redeem request itself must have set it
        // used.
        assertTrue(coffee.used)
    }

    /** The screen that [activity] opens, as Android starts it once the activity's work has come back. */
    private fun open(activity: Activity): Activity {
        // Polls up to 50 rounds of settle(1) for a started intent, which nextStartedActivity
        // removes. The !! fails the case if none comes.
        val next = (1..50).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }
}
