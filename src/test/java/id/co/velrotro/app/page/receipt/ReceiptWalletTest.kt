/*
 * Opens the receipt wallet for user 1 with three receipts on the server: one an hour old that won
 * prize 5, one two hours old, and a pending one ten minutes old. The tests check the win dialog
 * that comes up with the wallet, and the pending tab with its detail. They also check the history
 * list filtered by a month tapped in the month strip, and the history detail with its scanned file
 * and its prize claim. Tests that need more receipts add them before calling openWallet(). open()
 * builds the next screen from the Intent the current one started.
 */
package id.co.velrotro.app.page.receipt

import android.app.Activity
import android.os.Looper
import java.time.Duration
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.prize.InvoiceWinPrizeDialog
import app.prize.ReceiptHistoryFragment
import month.picker.MonthAdapter
import app.prize.ReceiptPendingFragment
import id.co.velrotro.app.R
import id.co.velrotro.app.page.setScreenSize
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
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
import server.chat
import org.junit.Assert.assertEquals
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class ReceiptWalletTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * Signs in, stores the screen size, puts three receipts and the prize won by the first one on
     * the server, and opens the wallet as the Services tab does.
     */
    private fun openWallet(): ReceiptListActivity {
        val app = RuntimeEnvironment.getApplication()
        bindServices(app, MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The screen's size, as the splash screen keeps it on every start.
        val display = app.resources.displayMetrics
        org.koin.core.context.GlobalContext.get().get<app.preference.AppPreferences>().setScreenSize(display.widthPixels, display.heightPixels)
        val now = System.currentTimeMillis()
        // 3_600_000 ms is one hour ago, 7_200_000 is two hours and 600_000 is ten minutes; prizeId
        // 5 ties this receipt to the prize stored below.
        server.shop.invoices.add(ShopRoutes.Invoice(1, "AB-10001", "Toko Makmur", "Jakarta", "125000", now - 3_600_000, prizeId = 5, luckyDrawNumber = "777"))
        server.shop.invoices.add(ShopRoutes.Invoice(1, "AB-10002", "Warung Sari", "Bandung", "40000", now - 7_200_000))
        server.shop.invoices.add(ShopRoutes.Invoice(1, "AB-10003", "Kopi Kita", "Bogor", "18000", now - 600_000, pending = true))
        // The expiry is 30 days on: 86_400_000L × 30 = 2_592_000_000 ms, past Int's maximum of
        // 2_147_483_647, so the L keeps the product a Long.
        server.shop.prizes[5] = ShopRoutes.Prize(5, "AB-10001", "Rice cooker", "Third", "monthly", "Jl. Merdeka 1", "021-555", now + 86_400_000L * 30)
        // As the Services tab opens it.
        return Robolectric.buildActivity(ReceiptListActivity::class.java, ReceiptListActivity.ReceiptListNavigator.createIntent(app, 1999, null))
            .setup().get().also {
                // The month strip scrolls to this month and, once it rests, picks it.
                repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
                // The loop above moves the main looper's clock 100 ms at a time, 2 s in all, with
                // a real 50 ms pause each round; the screen settles further before it is returned.
                settle(20)
            }
    }

    @Test
    fun theWalletOpensWithThePrizeTheUserWon() {
        val wallet = openWallet()
        // The win dialog for the receipt tied to prize 5 is already among the wallet's fragments
        // once openWallet() returns; first throws if it is not.
        val dialog = wallet.supportFragmentManager.fragments.first { it is InvoiceWinPrizeDialog } as DialogFragment
        val shown = texts(dialog.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Rice cooker", "Jl. Merdeka 1", "021-555")))
    }

    @Test
    fun aPendingReceiptOpensWithItsDetail() {
        val wallet = openWallet()
        // Tab index 1 holds the pending receipts.
        wallet.binding.tabType.getTabAt(1)!!.select()
        settle(20)
        val pending = wallet.supportFragmentManager.fragments.first { it is ReceiptPendingFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(pending).toString(), texts(pending).contains("Kopi Kita"))
        (0 until pending.childCount).map { pending.getChildAt(it) }.first { "Kopi Kita" in texts(it) }.performClick()
        // Tapping the row starts the pending detail, which open() polls for.
        val detail = open(wallet) as InvoicePendingDetailActivity
        settle(30)
        // AB-10003 is the pending receipt's number, and its shop and city come from the same
        // server entry.
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).containsAll(listOf("AB-10003", "Kopi Kita", "Bogor")))
    }

    @Test
    fun theHistoryShowsTheReceiptsOfTheMonthTapped() {
        // Last month is computed in UTC, and the receipt's time is that instant one month back, so
        // the strip entry with that year and month is the one tapped below.
        val lastMonth = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).minusMonths(1)
        server.shop.invoices.add(ShopRoutes.Invoice(1, "AB-09001", "Roti Enak", "Depok", "22000", lastMonth.toInstant().toEpochMilli()))
        val wallet = openWallet()
        val history = wallet.supportFragmentManager.fragments.first { it is ReceiptHistoryFragment }.requireView()
        val receipts = history.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(receipts).toString(), texts(receipts).containsAll(listOf("Toko Makmur", "Warung Sari")))
        // Before the tap, only this month's receipts are listed.
        assertFalse(texts(receipts).contains("Roti Enak"))
        // A tap on last month in the strip scrolls it to the middle; once it rests there, its receipts show.
        val strip = history.findViewById<RecyclerView>(R.id.recyclerViewDate)
        val index = (strip.adapter as MonthAdapter).data.indexOfFirst { it.year == lastMonth.year && it.month == lastMonth.monthValue }
        strip.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Up to 400 rounds of 100 ms looper time and a 50 ms real sleep, with two extra settle
        // steps every tenth round, stopping as soon as the old receipt shows; that is at most 40 s
        // of looper time.
        for (step in 1..400) {
            if ("Roti Enak" in texts(receipts)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
            if (step % 10 == 0) settle(2)
        }
        assertTrue(texts(receipts).toString(), texts(receipts).contains("Roti Enak"))
        // This month's receipts leave the list once last month is shown.
        assertFalse(texts(receipts).contains("Toko Makmur"))
    }

    @Test
    fun aReceiptOpensItsDetailAndItsScannedFile() {
        // The receipt's file URL points into the chat server's file store, and the scanned-file
        // screen must receive exactly this URL.
        server.shop.invoices.add(ShopRoutes.Invoice(1, "AB-10004", "Apotek Sehat", "Depok", "56000", System.currentTimeMillis() - 1_800_000,
            fileUrl = server.chat.storeUrl + "receipt/AB-10004.png"))
        val wallet = openWallet()
        val receipts = wallet.supportFragmentManager.fragments.first { it is ReceiptHistoryFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until receipts.childCount).map { receipts.getChildAt(it) }.first { "Apotek Sehat" in texts(it) }.findViewById<android.view.View>(R.id.layoutContent).performClick()
        // The history detail opens from the tap on the row's layoutContent view, not on the row
        // itself.
        val detail = open(wallet) as InvoiceHistoryDetailActivity
        settle(30)
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).containsAll(listOf("AB-10004", "Apotek Sehat")))
        detail.binding.textScannedFile.performClick()
        settle(5)
        // Null when the tap started nothing, and the component?. below then fails the equality.
        val file = shadowOf(detail).nextStartedActivity
        assertEquals(id.co.velrotro.app.page.scannedfile.ScannedFileActivity::class.java.name, file.component?.className)
        // The image URL reaches the scanned-file screen unchanged, under the extra key_image_url.
        assertEquals(server.chat.storeUrl + "receipt/AB-10004.png", file.getStringExtra("key_image_url"))
    }

    @Test
    fun aWonReceiptOpensItsDetailWithThePrizeToClaim() {
        val wallet = openWallet()
        val receipts = wallet.supportFragmentManager.fragments.first { it is ReceiptHistoryFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = (0 until receipts.childCount).map { receipts.getChildAt(it) }.first { "Toko Makmur" in texts(it) }
        // The Toko Makmur row is the receipt tied to prize 5, and its textWin view must be
        // visible.
        assertTrue(row.findViewById<android.view.View>(R.id.textWin).isShown)
        row.findViewById<android.view.View>(R.id.layoutContent).performClick()
        val detail = open(wallet) as InvoiceHistoryDetailActivity
        settle(30)
        assertEquals("Won", detail.binding.textMonthlySubtitle.text.toString())
        assertTrue(detail.binding.textClaimThePrize.isShown)
        // The claim text shows the prize it won.
        detail.binding.textClaimThePrize.performClick()
        // The dialog appears once the claim's work comes back, so this polls up to 60 single
        // settles for it; !! fails the test if it never shows.
        val shown = (1..60).firstNotNullOfOrNull { settle(1); detail.supportFragmentManager.fragments.firstOrNull { it is InvoiceWinPrizeDialog } }!!
        assertTrue(texts(shown.requireView()).toString(), texts(shown.requireView()).containsAll(listOf("Rice cooker", "Jl. Merdeka 1")))
    }

    /** The screen that [activity] opens, as Android starts it once the activity's work has come back. */
    private fun open(activity: Activity): Activity {
        // Polls up to 50 single settles for the started Intent, then builds the class it names
        // with that Intent so its extras arrive.
        val next = (1..50).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }
}
