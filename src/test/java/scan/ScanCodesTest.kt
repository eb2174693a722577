/*
 * End-to-end tests of what the app does with each kind of scanned code, run against the
 * replacement API server. ServerBeforeApp starts the server before the app exists. Most tests sign
 * in, open the scan tab and show one QR frame. They then check which activity starts or which
 * sheet appears. Others open the certificate screen, the one-shot scan or the scanned-file screen
 * directly. The server is shared by the whole class, and the database is released after each test.
 */
package scan

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity
import id.co.velrotro.app.page.lorredex.LorreDexActivity
import id.co.velrotro.app.page.sid9.OneTimeSid9Activity
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import app.invoice.bindresult.BindResultBottomSheet
import app.invoice.bindresult.InvoiceScanInfoBsdFragment
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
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
import org.robolectric.shadows.ShadowDialog
import server.scan
import server.chat
import app.chat2.ChatInteractor
import org.koin.core.context.GlobalContext
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class ScanCodesTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Dropping the static database after each test lets the next test's app open its own, instead
     * of inheriting rows from this one.
     */
    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * The steps run in order: bind the services, store the session, then register its token with
     * the server as user 1. Settings are fetched before the tab opens, so the scan tab already
     * knows the SID9 formats.
     */
    private fun scanTab(): Pair<id.co.velrotro.app.page.main.MainActivity, ScanFragment> {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The app settings (with the SID9 formats), as the app fetches them when it starts.
        GlobalContext.get().get<ChatInteractor>().fetchUserConfig().blockingGet()
        return openScanTab()
    }

    @Test
    fun aHealthCodeOpensItsResult() {
        val (main, scan) = scanTab()
        // A type 0003 code whose fields are separated by {?}. Its name, result and place must
        // appear on the result screen.
        scan.show("0003{?}Rina Sari{?}Negative{?}RS Sehat{?}2026-12-01")
        // nextStartedActivity hands back the started intent and takes it off the queue.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Sid9ScanResultActivity::class.java.name, opened.component?.className)
        // The result screen is built from that very intent, so the code's fields reach it as the
        // tab sent them.
        val result = Robolectric.buildActivity(Sid9ScanResultActivity::class.java, opened).setup().get()
        settle(5)
        assertTrue(texts(result.window.decorView).containsAll(listOf("Rina Sari", "Negative", "RS Sehat")))
    }

    @Test
    fun linksOpenAndPlainTextIsNotSupported() {
        val (main, scan) = scanTab()
        // A link to an ordinary site opens the in-app web screen.
        scan.show("https://www.messenger.example/news/1")
        assertEquals(CustomWebActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The scan is restarted before each further code is shown.
        scan.viewModel.startScanAnimation()
        settle(2)
        // A certificate link under vaccine/1 opens the certificate screen instead of the web
        // screen.
        scan.show("https://cert.code-cert.com/vaccine/1/abc")
        assertEquals(LorreDexActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        scan.viewModel.startScanAnimation()
        settle(2)
        // On a phone no app opens plain text; the host finds none either once it checks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        scan.show("hello there")
        // Plain text that no app handles brings up the unsupported-format dialog.
        assertTrue(scan.unsupportedFormatDialog.value.isShowing)
    }

    @Test
    fun aCertificateLinkWithAShortPathOpensTheCertificateScreenShowingItsFailure() {
        val (main, scan) = scanTab()
        // The link stops at the format path and carries no certificate of its own.
        scan.show("https://cert.code-cert.com/vaccine")
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(LorreDexActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(LorreDexActivity::class.java, opened).setup().get()
        settle(5)
        // The certificate screen opens but shows its failure text.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.textFailToLoad).visibility)
    }

    @Test
    fun anInvoiceCodeIsSavedOnce() {
        // The server knows this invoice by its number, time, seller and amount.
        server.scan.addInvoice("AB12345678", "2026-12-01 10:00:00", "Toko Maju", "150000")
        val (main, scan) = scanTab()
        // A type 0002 code with the same number, seller, time and amount that the server holds.
        val code = "0002{?}AB12345678{?}Toko Maju{?}Jakarta{?}2026-12-01 10:00:00{?}0{?}150000{?}150000"
        scan.show(code)
        settle(10)
        // The scanned invoice is shown in an info sheet before anything is saved.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<InvoiceScanInfoBsdFragment>().single()
        assertTrue(texts(sheet.requireView()).containsAll(listOf("AB12345678", "Toko Maju", "150000")))
        sheet.requireView().findViewById<View>(R.id.buttonSave).performClick()
        // The test waits until the result sheet appears, because saving goes to the server first.
        id.co.velrotro.app.page.group.settleUntil { main.supportFragmentManager.fragments.any { it is BindResultBottomSheet } }
        // The server counted exactly one save for this number.
        assertEquals(1, server.scan.saved["AB12345678"])
        val result = main.supportFragmentManager.fragments.filterIsInstance<BindResultBottomSheet>().single()
        assertTrue(texts(result.requireView()).contains(main.getString(R.string.String_SaveSuccess)))
        // Scan more returns to scanning, so the same code can be shown again.
        result.requireView().findViewById<View>(R.id.buttonScanMore).performClick()
        settle(5)
        // The same receipt again: the server has it, and the result says so.
        scan.show(code)
        settle(10)
        main.supportFragmentManager.fragments.filterIsInstance<InvoiceScanInfoBsdFragment>().single().requireView()
            .findViewById<View>(R.id.buttonSave).performClick()
        settle(10)
        val again = main.supportFragmentManager.fragments.filterIsInstance<BindResultBottomSheet>().single()
        // The second save of the same invoice yields the already-redeemed text, not the success
        // text.
        assertTrue(texts(again.requireView()).contains(main.getString(R.string.String_DoubleRedeemed)))
    }

    /**
     * A certificate code, opened as the scan tab opens it (linksOpenAndPlainTextIsNotSupported; its signed URL is longer than
     * the frame's QR holds): the screen checks its signature with the format's key and lists it; a link opens; a changed
     * payload fails.
     */
    @Test
    fun aCertificateIsCheckedAndItsLinkOpens() {
        // Registers the vaccine/1 format with three attributes. dose is ignorable, and info is a
        // dynamic link with no label and the link text Details.
        server.scan.addCertFormat("vaccine/1", listOf("name", "dose", "info"), listOf(
            mapOf("attribute" to "name", "default" to "", "dynamic" to false, "ignorable" to false, "label" to "Name", "link_text" to "", "type" to "string"),
            mapOf("attribute" to "dose", "default" to "", "dynamic" to false, "ignorable" to true, "label" to "Dose", "link_text" to "", "type" to "string"),
            mapOf("attribute" to "info", "default" to "", "dynamic" to true, "ignorable" to false, "label" to "", "link_text" to "Details", "type" to "link")))
        // Issues a certificate with name Rina Sari, an empty dose and a link holding the [ID]
        // placeholder.
        val cert = server.scan.issueCert("vaccine/1", listOf("Rina Sari", "", "https://www.messenger.example/cert/[ID]"))
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The certificate screen is opened directly, with the signed link in key_sid9.
        val screen = Robolectric.buildActivity(LorreDexActivity::class.java, android.content.Intent().putExtra("key_sid9", cert)).setup().get()
        settle(10)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listLorreDex)
        // The empty, ignorable dose row is left out. The link row shows an empty label and then
        // Details.
        assertEquals(listOf("Name", "Rina Sari", "", "Details"), texts(list))
        // Child 1 is the link row, because each row holds a label and a content text.
        list.getChildAt(1).findViewById<View>(R.id.textContent).performClick()
        val link = shadowOf(screen).nextStartedActivity
        assertEquals(CustomWebActivity::class.java.name, link.component?.className)
        // [ID] is replaced by the certificate's last path segment without its query. For a link
        // ending in /vaccine/1/abc?payload=… that segment is abc.
        assertEquals("https://www.messenger.example/cert/" + cert.substringAfterLast('/').substringBefore('?'), link.getStringExtra("url"))
        // The payload of another certificate under this one's signature.
        val forged = cert.substringBefore("payload=") + "payload=" + server.scan.issueCert("vaccine/1", listOf("Budi")).substringAfter("payload=").substringBefore('&') + "&sig=" + cert.substringAfter("sig=")
        // The forged link keeps this certificate's prefix and signature but carries Budi's
        // payload, so the signature check must fail.
        val failed = Robolectric.buildActivity(LorreDexActivity::class.java, android.content.Intent().putExtra("key_sid9", forged)).setup().get()
        settle(10)
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.textFailToLoad).visibility)
    }

    @Test
    fun aContactCodeOpensTheContact() {
        // The server knows user 7, Budi, by this phone number.
        server.social.addUser(7, "Budi", "+620000000007")
        val (main, scan) = scanTab()
        // A type 0001 code carrying the contact's phone number.
        scan.show("0001{?}+620000000007")
        settle(10)
        // generateSequence drains the started intents and stops at the first null. The assertion
        // therefore requires exactly one started activity, the contact screen.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertEquals(listOf(ContactInfoV2Activity::class.java.name), opened.mapNotNull { it.component?.className })
    }

    @Test
    fun theOneShotScanReturnsTheCode() {
        // The one-shot scan runs without the scan tab, so the services, session and camera are set
        // up here one by one.
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        giveCamera()
        // As the web page's scanSid9 call starts it.
        val oneShot = Robolectric.buildActivity(OneTimeSid9Activity::class.java).setup().get()
        settle(20)
        // The code goes to the one-shot screen's own ScanFragment.
        oneShot.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single().show("0003{?}Rina Sari{?}Negative")
        // The screen finishes straight after the first code and returns the raw text under
        // key_sid9.
        assertTrue(oneShot.isFinishing)
        assertEquals("0003{?}Rina Sari{?}Negative", shadowOf(oneShot).resultIntent.getStringExtra("key_sid9"))
    }

    @Test
    fun aScannedFileIsDownloadedAndShown() {
        // The chat store holds the PNG bytes of a 4x4 bitmap under scan/receipt.png.
        server.chat.files["scan/receipt.png"] = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4,
            android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The screen gets the file's full URL on the server's store.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), id.co.velrotro.app.page.scannedfile.ScannedFileActivity::class.java)
            .putExtra("key_image_url", server.chat.storeUrl + "scan/receipt.png")
        val screen = Robolectric.buildActivity(id.co.velrotro.app.page.scannedfile.ScannedFileActivity::class.java, intent).setup().get()
        settle(10)
        // After the download the preview image is visible and the progress indicator is gone.
        assertEquals(View.VISIBLE, screen.binding.imagePreviewPhoto.visibility)
        assertEquals(View.GONE, screen.binding.progress.visibility)
    }
}
