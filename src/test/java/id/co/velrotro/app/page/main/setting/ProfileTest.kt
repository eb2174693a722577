/*
 * Tests profile editing reached from the main screen's profile card: display name, avatar,
 * username, gender, religion, birthday and address. Each test opens SettingProfileActivity through
 * openProfile. It then builds every screen the profile starts from Robolectric's recorded intent
 * and relays for-result answers with receiveResult. The checks read both the server's stored
 * profile or address and the app's own user from UserService. Unlike the other tests here, the
 * server is stopped once for the whole class, while the app database is released after each test.
 */
package id.co.velrotro.app.page.main.setting

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import app.repository.UserService
import app.selection.GenderDialog
import app.selection.ReligionDialog
import id.co.velrotro.app.R
import id.co.velrotro.app.page.changename.ChangeDisplayNameActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import id.co.velrotro.app.page.username.ChangeUsernameActivity
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity
import org.robolectric.shadows.ShadowToast
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.chat
import server.settings
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession
import start.texts

@RunWith(RobolectricTestRunner::class)
class ProfileTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** Edit profile as the services tab's profile card opens it, for a signed-in user. */
    private fun openProfile(): SettingProfileActivity {
        // Binds the app's services together with the two service classes named here, then stores
        // the session and signs in user 1 on the server. Tab 4 is the tab carrying cardProfile.
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java, AddLifestylePostService::class.java)
        storeSession()
        server.signIn("token", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_switch_tab", 4)).setup().get()
        settle(5)
        main.findViewById<android.view.View>(R.id.cardProfile).performClick()
        val profile = Robolectric.buildActivity(SettingProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settle(5)
        return profile
    }

    /**
     * A getter, not a stored value: each access looks UserService up in Koin's global context
     * again, so polling loops see fresh data.
     */
    private val user get() = GlobalContext.get().get<UserService>().getUser()

    @Test
    fun aNewDisplayNameIsSaved() {
        val profile = openProfile()
        profile.binding.itemDisplayName.performClick()
        val screen = Robolectric.buildActivity(ChangeDisplayNameActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // The name field must open filled with the current nickname.
        assertEquals("Me", screen.binding.inputField.text.toString())
        screen.binding.inputField.setText("Rina")
        settle(5)
        screen.binding.submitButton.performClick()
        // Waits until the app's user has the new nickname and the screen is finishing, then checks
        // the server's nickname field.
        id.co.velrotro.app.page.group.settleUntil { user.nickname == "Rina" && screen.isFinishing }
        assertEquals("Rina", server.settings.profiles[1]?.get("nickname"))
        assertEquals("Rina", user.nickname)
        assertTrue(screen.isFinishing)
    }

    /** The cropped photo, as the crop screen hands it back, is uploaded and its url saved as the avatar. */
    @Test
    fun aCroppedAvatarIsUploadedAndSaved() {
        val profile = openProfile()
        // Both read permissions are granted, so the gallery request goes ahead whichever of the
        // two the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // The avatar's tap opens the source sheet; its Gallery asks the gallery for a photo.
        profile.binding.imageAvatar.performClick()
        settle(5)
        // The last fragment added is taken as the source sheet; its gallery option starts the
        // gallery for result.
        profile.supportFragmentManager.fragments.last().requireView().findViewById<android.view.View>(R.id.textGallery).performClick()
        val gallery = shadowOf(profile).nextStartedActivityForResult
        val photo = android.net.Uri.parse("content://media/external/images/media/8")
        val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // Registers a 48x48 JPEG at quality 90 as the content behind the photo's content uri, so
        // opening that uri on the resolver yields these bytes.
        shadowOf(profile.contentResolver).registerInputStream(photo, jpeg.inputStream())
        shadowOf(profile).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, Intent().setData(photo))
        settle(5)
        // The photo goes to the crop screen, whose crop comes back to the output it was given.
        val crop = shadowOf(profile).nextStartedActivityForResult
        // The crop intent carries both the input and the output uris. The crop screen is never
        // built: the test copies the input file unchanged to the output path and answers with that
        // output uri, as UCrop does on success.
        @Suppress("DEPRECATION") val output = crop.intent.getParcelableExtra<android.net.Uri>(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI)!!
        @Suppress("DEPRECATION") val input = crop.intent.getParcelableExtra<android.net.Uri>(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI)!!
        java.io.File(input.path!!).copyTo(java.io.File(output.path!!), overwrite = true)
        shadowOf(profile).receiveResult(crop.intent, android.app.Activity.RESULT_OK, Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output))
        // The upload, then the profile's save, and the stored user (waited for: the machine may be loaded).
        id.co.velrotro.app.page.group.settleUntil(60) { !user.avatarUrl.isNullOrEmpty() }
        val avatar = server.settings.profiles[1]?.get("avatar_url") as String?
        assertTrue("avatar $avatar", server.chat.files.keys.any { avatar?.endsWith(it) == true })
        assertEquals(avatar, user.avatarUrl)
    }

    @Test
    fun aTooShortUsernameIsRefusedAndAValidOneSaved() {
        val profile = openProfile()
        profile.binding.itemUserName.performClick()
        val screen = Robolectric.buildActivity(ChangeUsernameActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val edit = screen.findViewById<android.widget.EditText>(R.id.editName)
        // Three characters are refused with the username-characters error. The second value is
        // accepted and stored on the server under velrotro_id.
        edit.setText("abc")
        settle(5)
        screen.findViewById<android.view.View>(R.id.buttonSave).performClick()
        settle(5)
        assertEquals(screen.getString(R.string.Error_UsernameCharacters), screen.findViewById<android.widget.TextView>(R.id.textErrorMessage).text.toString())
        edit.setText("rina.sari")
        settle(15)
        screen.findViewById<android.view.View>(R.id.buttonSave).performClick()
        id.co.velrotro.app.page.group.settleUntil { user.username == "rina.sari" }
        assertEquals("rina.sari", server.settings.profiles[1]?.get("velrotro_id"))
        assertEquals("rina.sari", user.username)
    }

    @Test
    fun genderReligionAndBirthdayAreSaved() {
        val profile = openProfile()
        profile.binding.itemGender.performClick()
        settle(3)
        // The gender dialog is found by its fragment tag and answered with the female radio and
        // its positive button.
        val gender = profile.supportFragmentManager.findFragmentByTag("Gender Selector") as GenderDialog
        gender.binding.radioFemale.performClick()
        gender.binding.textPositiveButton.performClick()
        settle(5)

        profile.binding.itemReligion.performClick()
        settle(3)
        val religion = profile.supportFragmentManager.findFragmentByTag("Religion Selector") as ReligionDialog
        // The religion options are read from the dialog's texts before picking. The radio is
        // chosen by view id 3, and the checks below expect religion_id "3" and the label Catholic
        // for it.
        val options = texts(religion.requireView())
        assertTrue(options.toString(), options.containsAll(listOf("Islam", "Catholic", "Confucian")))
        religion.requireView().findViewById<RadioButton>(3).performClick()
        settle(5)

        profile.binding.itemBirth.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 0 here is January, which appears as 01 in both
        // the shown and the saved values.
        picker.updateDate(1990, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(3)
        // Another dialog follows the picker's OK, and its textPositiveButton confirms the choice.
        // The three values are then checked on screen and on the server.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle(5)
        assertTrue(texts(profile.binding.root).containsAll(listOf("Female", "Catholic", "1990/01/05")))
        assertEquals(mapOf("gender" to "Female", "religion_id" to "3", "birth" to "1990-01-05"), server.settings.profiles[1]?.filterKeys { it in setOf("gender", "religion_id", "birth") })
    }

    /** Picks the row [name] in the area list that [opener] opens from the address screen, and hands the result back. */
    private fun pick(address: ProfileAddressActivity, opener: android.view.View, name: String) {
        opener.performClick()
        val request = shadowOf(address).nextStartedActivityForResult
        val area = Robolectric.buildActivity(AreaSelectActivity::class.java, request.intent).setup().get()
        settle(5)
        val list = area.binding.recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        settle(2)
        // Confirms the selection through the toolbar's check item, then passes the area screen's
        // own result code and intent back to the address screen.
        area.binding.toolbar.menu.performIdentifierAction(R.id.check, 0)
        shadowOf(address).receiveResult(request.intent, shadowOf(area).resultCode, shadowOf(area).resultIntent)
        settle(2)
    }

    @Test
    fun anAddressIsSavedWithItsProvinceCityAndDistrict() {
        val profile = openProfile()
        profile.binding.itemLocation.performClick()
        val address = Robolectric.buildActivity(ProfileAddressActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        settle(5)
        // The city list waits for a province.
        address.binding.itemCity.performClick()
        // Tapping the city item with no province shows the enter-province toast, so the picks
        // below must go province, city, district in that order.
        assertEquals(address.getString(R.string.Alert_EnterProvinece), ShadowToast.getTextOfLatestToast())
        pick(address, address.binding.itemProvince, "DKI Jakarta")
        pick(address, address.binding.itemCity, "Jakarta Selatan")
        pick(address, address.binding.itemDistrict, "Tebet")
        address.binding.editAddress.setText("Jl. Tebet Raya 5")
        address.binding.editZipCode.setText("12810")
        address.binding.toolbar.menu.performIdentifierAction(R.id.check, 0)
        // Waits until the screen is finishing and the server holds an address for user 1 with a
        // non-zero province code. Exactly one such address must exist, holding the codes of the
        // three picked rows.
        id.co.velrotro.app.page.group.settleUntil { address.isFinishing && server.settings.addresses.values.any { it.userId == 1 && it.provinceCode != 0 } }
        val saved = server.settings.addresses.values.single { it.userId == 1 }
        assertEquals(listOf(31, 3171, 317101), listOf(saved.provinceCode, saved.cityCode, saved.districtCode))
        assertEquals("Jl. Tebet Raya 5" to "12810", saved.address to saved.postalCode)
        assertTrue(address.isFinishing)
    }
}
