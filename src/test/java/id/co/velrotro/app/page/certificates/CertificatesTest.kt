/*
 * Follows the services tab into the certificate screens and the user's SID9 code. servicesTab
 * binds the services, including the MQTT and lifestyle-post ones, stores the session, signs in and
 * opens MainActivity straight on tab index 4. Each next screen is built by hand from the intent
 * the previous one started, with settle steps for server replies. The health card test goes from
 * the categories to the list, then to a card's detail and the PDF screen.
 */
package id.co.velrotro.app.page.certificates

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.healthcard.HealthCardDetailActivity
import id.co.velrotro.app.page.main.healthcard.HealthCardListActivity
import id.co.velrotro.app.page.sid9.MySid9Activity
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
import server.scan
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class CertificatesTest : ServerBeforeApp() {

    companion object {
        /**
         * Static for JUnit; the shared server stops once after both tests.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    private fun servicesTab(): MainActivity {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        // The key_switch_tab extra of 4 selects the services tab on start.
        return Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 4)).setup().get().also { settle(5) }
    }

    @Test
    fun healthCardsAreListedAndOpenTheirCertificate() {
        // The bytes become the card's certificate file, which the detail later reads back.
        server.scan.addHealthCard(1, "PCR test", "RS Sehat", "Negative", "2026-11-20", "%PDF-1.4 first".toByteArray())
        server.scan.addHealthCard(1, "Antigen test", "Klinik Prima", "Negative", "2026-12-01", "%PDF-1.4 second".toByteArray())
        val main = servicesTab()
        main.findViewById<View>(R.id.layoutCertificate).performClick()
        settle(2)
        val categories = Robolectric.buildActivity(CertificateCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(3)
        val list = categories.findViewById<RecyclerView>(R.id.listCertificateCategory)
        // The category list must hold exactly these two labels, in this order.
        assertEquals(listOf("Health card certificates", "Other certificates"), texts(list))
        list.getChildAt(1).performClick()
        settle(2)
        val other = Robolectric.buildActivity(OtherCertificateActivity::class.java, shadowOf(categories).nextStartedActivity).setup().get()
        assertTrue(texts(other.window.decorView).contains("Other certificates"))
        // The categories screen is still built, so its list is clicked again and the next intent
        // is read from it.
        list.getChildAt(0).performClick()
        settle(2)
        val cards = Robolectric.buildActivity(HealthCardListActivity::class.java, shadowOf(categories).nextStartedActivity).setup().get()
        settle(10)
        // Both cards are kept; the newest shows first with its month.
        assertEquals(2, cards.adapter.groupCount)
        assertTrue(texts(cards.binding.expandableList).containsAll(listOf("12/2026", "Antigen test", "Klinik Prima")))
        // The newest card's PDF opens its detail, which shows the certificate.
        val row = (0 until cards.binding.expandableList.childCount).map { cards.binding.expandableList.getChildAt(it) }.first { "Antigen test" in texts(it) }
        // The row's data binding reaches its valueFourText view; the !! fails if the row has no
        // binding.
        androidx.databinding.DataBindingUtil.getBinding<app.binding.ItemDetailBinding>(row)!!.valueFourText.performClick()
        settle(10)
        val detail = shadowOf(cards).nextStartedActivity
        assertEquals(HealthCardDetailActivity::class.java.name, detail.component?.className)
        // The second seeded card is expected to have id 2.
        assertEquals(2L, detail.getLongExtra("key_health_card_id", -1))
        val opened = Robolectric.buildActivity(HealthCardDetailActivity::class.java, detail).setup().get()
        settle(5)
        // The card's certificate, as the server keeps it, is the file the PDF view shows.
        assertEquals("%PDF-1.4 second", opened.mainViewModel.pdfFileLiveData.value!!.readText())
        // Its page count opens the PDF screen on that file (the PDF renderer itself is native, not run on the host).
        opened.binding.countText.performClick()
        settle(2)
        val pdf = shadowOf(opened).nextStartedActivity
        assertEquals(id.co.velrotro.app.page.main.healthcard.PdfActivity::class.java.name, pdf.component?.className)
        // The PDF screen gets the same file path the detail holds.
        assertEquals(opened.mainViewModel.pdfFileLiveData.value!!.path, pdf.getStringExtra("key_pdf_path"))
    }

    @Test
    fun mySid9ShowsTheUsersCode() {
        server.social.addUser(1, "Me", "+620000000001")
        val main = servicesTab()
        main.findViewById<View>(R.id.imageMySid9).performClick()
        settle(2)
        val mine = Robolectric.buildActivity(MySid9Activity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(10)
        assertTrue(texts(mine.window.decorView).contains("Me"))
        // The code the server made for the user, shown as its image.
        val image = mine.findViewById<android.widget.ImageView>(R.id.imageSid9).drawable as android.graphics.drawable.BitmapDrawable
        // The code image is expected to be 240 pixels wide.
        assertEquals(240, image.bitmap.width)
    }
}
