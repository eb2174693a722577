/*
 * Drives the signed-in user's settings screens end to end under Robolectric, against a local
 * server that each test seeds and then reads back. Each test reaches settings as a user would: the
 * main activity opens on its services tab, and the intent started by the gear is rebuilt into a
 * real SettingActivity. The open helper repeats that step for each row. No screen launches itself
 * here, so every step pops the started intent from the previous activity's shadow and builds the
 * next activity from it. The database is released after each test, and the server is stopped once
 * after the last.
 */
package id.co.velrotro.app.page.main.setting

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.setting.blockedlist.view.BlockedListActivity
import id.co.velrotro.app.page.main.setting.deleteaccount.DeleteAccountActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity
import id.co.velrotro.app.page.main.setting.sound.NotificationAndSoundsSelectionActivity
import id.co.velrotro.app.page.media.PelnoDexActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.settings
import server.chat
import server.social
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class SettingsTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /**
     * Signs in as user 1, which is why the later server checks read feedback, blocked sets,
     * deletions and profiles under id 1. It then opens the main activity with the tab extra under
     * which the gear and the service buttons are found.
     */
    private fun openServicesTab(): MainActivity {
        // Services are bound and the session is stored before the activity is built, so the
        // activity is created with both already in place.
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 4)).setup().get()
        settle(5)
        return main
    }

    /** Settings as the services tab's gear opens it. */
    private fun openSettings(): SettingActivity {
        val main = openServicesTab()
        main.findViewById<View>(R.id.imageSetting).performClick()
        // nextStartedActivity removes the intent it returns, so the gear's intent is used exactly
        // once and a later read sees only intents started after it.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { settle(3) }
    }

    /** The screen that a tap on [row] of [settings] opens, created. */
    private inline fun <reified T : android.app.Activity> open(settings: android.app.Activity, row: View): T {
        // The row must start its screen from the given settings activity, since the intent is read
        // from that activity's shadow; each call consumes one intent from its queue.
        row.performClick()
        settle(2)
        return Robolectric.buildActivity(T::class.java, shadowOf(settings).nextStartedActivity).setup().get().also { settle(3) }
    }

    @Test
    fun theServicesTabButtonsOpenTheirScreens() {
        val main = openServicesTab()
        // Each click pops exactly one started intent, so the mapped list lines up with the ids by
        // position. substringAfterLast('.') cuts the component's short name down to the class name
        // whether it is relative (leading dot) or full. A button that starts an intent without a
        // component fails on the !!.
        val opened = listOf(R.id.imageSetting, R.id.imageNotification, R.id.imageMySid9, R.id.layoutReceipt, R.id.layoutStickerGallery,
            R.id.layoutPoint, R.id.layoutCertificate, R.id.layoutFreeWiFi, R.id.layoutGames, R.id.layoutShop).map {
            main.findViewById<View>(it).performClick()
            settle(2)
            shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("SettingActivity", "AnnounceNotificationListActivity", "MySid9Activity", "ReceiptListActivity", "StickerGalleryActivity",
            "PointActivity", "CertificateCategoryActivity", "FreeWiFiActivity", "GameActivity", "ShopListActivity"), opened)
        // Share profile link: the invite text with the download link, to any app.
        main.findViewById<View>(R.id.imageShare).performClick()
        settle(5)
        // The chooser wraps the actual share as EXTRA_INTENT; only the end of its text is checked,
        // so any invite wording before the download link passes.
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(main.getString(R.string.velrotro_download_link)))
    }

    @Test
    fun theSettingsRowsShowTheirNamesAndOpenTheirScreens() {
        val settings = openSettings()
        // containsAll checks only that each label is present, not the order of the rows on screen.
        assertTrue(texts(settings.binding.rootView).containsAll(listOf("Profile", "Change PIN", "Notifications and sounds", "Dark theme",
            "Blocked users", "Feedback", "Video autoplay", "Email", "Terms of service", "Privacy policy", "Delete account")))
        val b = settings.binding
        // The rows are clicked in this list's order and compared by position. itemNine and itemSix
        // both open CustomWebActivity, so swapping those two rows would still pass.
        val opened = listOf(b.itemSeven, b.itemSecond, b.itemEight, b.itemFirst, b.itemFour, b.itemFive, b.itemsLayout, b.itemNine, b.itemSix, b.itemThird).map {
            it.performClick()
            settle(2)
            shadowOf(settings).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("SettingProfileActivity", "PinCodeActivity", "NotificationAndSoundsSelectionActivity", "BlockedListActivity",
            "FeedbackActivity", "PelnoDexActivity", "EmailVerificationActivity", "CustomWebActivity", "CustomWebActivity", "DeleteAccountActivity"), opened)
    }

    @Test
    fun theDarkSwitchReopensSettingsInTheDarkTheme() {
        val settings = openSettings()
        // Turning the switch on finishes this settings instance and starts a new one; that new
        // intent is the one rebuilt below.
        settings.binding.itemTen.binding.switchView.performClick()
        settle(3)
        assertTrue(settings.isFinishing)
        val reopened = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The same instance later reports 22000 once the theme screen picks light. So getThemeMode
        // reads the current stored mode on each call rather than a value fixed when the activity
        // was created.
        assertEquals(22001, reopened.getThemeMode())
        assertTrue(reopened.binding.itemTen.binding.switchView.isChecked)
        // The theme screen (no screen of the app opens it) sets light again and reopens settings.
        val theme = Robolectric.buildActivity(id.co.velrotro.app.page.theme.SelectThemeActivity::class.java).setup().get()
        // The theme screen is built with no intent, and both choices must be on screen before the
        // light one is tapped.
        assertTrue(texts(theme.window.decorView).containsAll(listOf("Light", "Dark")))
        theme.findViewById<View>(R.id.layoutDefault).performClick()
        settle(3)
        assertEquals(SettingActivity::class.java.name, shadowOf(theme).nextStartedActivity.component?.className)
        assertEquals(22000, reopened.getThemeMode())
    }

    @Test
    fun soundsAndVideoAutoplayAreKept() {
        val settings = openSettings()
        // Each open call taps the row on settings again and builds a new activity instance. The
        // final readings therefore come from new screens and can only show choices kept beyond the
        // first instances.
        val sounds = open<NotificationAndSoundsSelectionActivity>(settings, settings.binding.itemEight)
        // One tap on the message row is expected to leave its switch unchecked, which the reopened
        // screen checks at the end.
        sounds.findViewById<View>(R.id.layoutMessageSetting).performClick()
        settle(2)
        val autoplay = open<PelnoDexActivity>(settings, settings.binding.itemFive)
        // No settle follows this tap, so the choice must already be stored when the reopened
        // screen is built right after.
        autoplay.findViewById<View>(R.id.radio_wifi_only).performClick()
        // Reopened, both screens show what was chosen.
        assertFalse(open<NotificationAndSoundsSelectionActivity>(settings, settings.binding.itemEight).findViewById<android.widget.CompoundButton>(R.id.switchMessage).isChecked)
        assertEquals(R.id.radio_wifi_only, open<PelnoDexActivity>(settings, settings.binding.itemFive).findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
    }

    @Test
    fun feedbackIsSentOnceTheEmailIsValid() {
        val settings = openSettings()
        val feedback = open<FeedbackActivity>(settings, settings.binding.itemFour)
        feedback.binding.editContent.setText("The map is slow")
        // An address that ends right after the @ is expected to be refused with the verification
        // error on the first send.
        feedback.binding.editEmail.setText("rina@")
        settle(2)
        feedback.binding.buttonSend.performClick()
        settle(2)
        // The feedback list is later read with single(), so this refused send must have recorded
        // nothing on the server.
        assertEquals(feedback.getString(R.string.Error_EmailVerification), feedback.binding.textErrorMessage.text.toString())
        feedback.binding.editEmail.setText("rina@example.com")
        // A screenshot from the gallery goes with it.
        feedback.binding.imageUpload.performClick()
        settle(2)
        // single() requires exactly one DialogFragment among the activity's fragments after the
        // upload tap.
        feedback.supportFragmentManager.fragments.single { it is androidx.fragment.app.DialogFragment }.requireView().findViewById<View>(R.id.textImage).performClick()
        // This pops the gallery request; its intent is what receiveResult needs to route the reply
        // back to the activity.
        val pick = shadowOf(feedback).nextStartedActivityForResult
        // A real 40 by 30 PNG is written to the cache directory, so the returned file URI points
        // at decodable image bytes.
        val shot = java.io.File(feedback.cacheDir, "screenshot.png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the gallery request with RESULT_OK and the file's URI, as a picker would.
        shadowOf(feedback).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(shot)))
        settle(10) // the send button takes one tap a second
        feedback.binding.buttonSend.performClick()
        // Polls until the server holds a feedback entry; the sender must then be user 1, the id
        // signed in by openServicesTab.
        id.co.velrotro.app.page.group.settleUntil { server.settings.feedback.isNotEmpty() }
        val (user, sent) = server.settings.feedback.single()
        assertEquals(1, user)
        // The stored fields keep their surrounding quotes, so the expected strings carry them too.
        assertEquals("\"The map is slow\"" to "\"rina@example.com\"", sent["content"] to sent["email"])
        // The screenshot went up first (the file store keeps it); the feedback names it.
        val image = com.google.gson.JsonParser.parseString(sent["image"] as String).asJsonArray.single().asString
        assertTrue(server.chat.files.containsKey(image))
        // The thank-you view is waited for because it only appears after the send has gone
        // through.
        id.co.velrotro.app.page.group.settleUntil { feedback.binding.textThankTitle.isShown }
        assertEquals("Thank you for your feedback", feedback.binding.textThankTitle.text.toString())
        assertTrue(feedback.binding.textThankTitle.isShown && feedback.binding.textThankSubtitle.isShown && feedback.binding.textThankSubtitle.text.isNotEmpty())
    }

    @Test
    fun aBlockedUserIsUnblocked() {
        // Users 7 and 8 exist and are both in user 1's blocked set before settings open, so the
        // list shows them on its first load.
        server.social.addUser(7, "Budi", "+620000000007")
        server.social.addUser(8, "Sari", "+620000000008")
        server.social.blocked(1).addAll(listOf(7, 8))
        val settings = openSettings()
        val blocked = open<BlockedListActivity>(settings, settings.binding.itemFirst)
        settle(5)
        val list = blocked.binding.recyclerBlockedList
        // Empty texts are dropped, and list equality then demands exactly the two names, in the
        // order the users were added.
        assertEquals(listOf("Budi", "Sari"), texts(list).filter { it.isNotEmpty() })
        // Only rows currently laid out as children are searched; the first child showing the name
        // is taken.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Budi" in texts(it) }
        row.findViewById<View>(R.id.imageMore).performClick()
        settle(3)
        // The row's menu is a popup window, reached through the application's shadow rather than
        // the activity's.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textUnblockUser).performClick()
        id.co.velrotro.app.page.group.settleUntil { texts(list).filter { it.isNotEmpty() } == listOf("Sari") }
        // blocked(1) compares equal to a set holding only 8, so the server dropped user 7 and kept
        // user 8.
        assertEquals(setOf(8), server.social.blocked(1))
        assertEquals(listOf("Sari"), texts(list).filter { it.isNotEmpty() })
    }

    @Test
    fun theAccountIsDeletedOnceConfirmed() {
        val settings = openSettings()
        val delete = open<DeleteAccountActivity>(settings, settings.binding.itemThird)
        // The delete button starts disabled; the tick on the confirm checkbox is what lets the
        // next click proceed to the dialog.
        assertFalse(delete.binding.buttonDeleteAccount.isEnabled)
        delete.binding.checkboxConfirm.performClick()
        delete.binding.buttonDeleteAccount.performClick()
        settle(2)
        // The dialog's positive button confirms. The test then waits for the deletion toast before
        // checking that user 1 is in the server's deleted set.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick()
        id.co.velrotro.app.page.group.settleUntil { ShadowToast.getTextOfLatestToast() == delete.getString(R.string.Toast_DeleteAccount) }
        assertTrue(1 in server.settings.deleted)
        assertEquals(delete.getString(R.string.Toast_DeleteAccount), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmailIsSentForVerification() {
        // User 1 needs a profile on the server, because the email is read back from profiles[1].
        server.social.addUser(1, "Me", "+620000000001")
        val settings = openSettings()
        val email = open<EmailVerificationActivity>(settings, settings.binding.itemsLayout)
        email.binding.editEmail.setText("rina@example.com")
        email.binding.editConfirmEmail.setText("rina@example.co")
        settle(2)
        email.binding.buttonVerify.performClick()
        // Ten settle rounds pass before the check, so the null email below shows that no send
        // happened within that time.
        settle(10)
        // The two emails differ: the second field says so and nothing is sent.
        assertEquals(View.VISIBLE, email.binding.textSecondErrorMessage.visibility)
        assertEquals(null, server.settings.profiles[1]?.get("email"))
        email.binding.editConfirmEmail.setText("rina@example.com")
        email.binding.buttonVerify.performClick()
        // showedToast searches every toast shown so far, not only the latest.
        id.co.velrotro.app.page.group.settleUntil { ShadowToast.showedToast(email.getString(R.string.Toast_SentVerifyEmail)) }
        assertEquals("rina@example.com", server.settings.profiles[1]?.get("email"))
        assertTrue(ShadowToast.showedToast(email.getString(R.string.Toast_SentVerifyEmail)))
        // The profile is fetched again (the cleared token renewed with the PIN) and settings reopen.
        assertEquals(SettingActivity::class.java.name, shadowOf(email).nextStartedActivity.component?.className)
    }

    @Test
    fun aVerifyMailSentWithinADayShowsItsNoticeInsteadOfTheForm() {
        server.social.addUser(1, "Me", "+620000000001")
        val settings = openSettings()
        // The last-send time is written to the AppPreferences instance held by Koin before the
        // screen opens, so the screen starts out seeing a send made just now.
        org.koin.core.context.GlobalContext.get().get<app.preference.AppPreferences>().verifyEmailLastTime = System.currentTimeMillis()
        val email = open<EmailVerificationActivity>(settings, settings.binding.itemsLayout)
        assertTrue(email.binding.layoutEmailSentNotOverOneDay.isShown)
        assertFalse(email.binding.buttonVerify.isShown)
    }
}
