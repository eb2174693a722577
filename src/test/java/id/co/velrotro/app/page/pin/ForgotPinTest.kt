/*
 * Checks that Forgot PIN on the login PIN screen asks the server to reset the PIN for the
 * account's phone and confirms it by toast. The account's email is confirmed on the server first.
 * The PIN screen is built directly with the extras the phone step passes.
 */
package id.co.velrotro.app.page.pin

import android.content.Intent
import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.onboarding
import server.settings
import start.ServerBeforeApp
import start.online
import start.settle

@RunWith(RobolectricTestRunner::class)
class ForgotPinTest : ServerBeforeApp() {

    @Test
    fun forgotPinFromTheLoginPinSendsTheResetToTheAccountsEmail() {
        // The account that addAccount returns is handed to confirmEmail, so this account counts as
        // having a verified email.
        server.settings.confirmEmail(server.addAccount("+6281200000001", "Known User", "246810"))
        online()
        val app = RuntimeEnvironment.getApplication()
        // The PIN screen as the verified phone screen opens it to log in (VerifyPhoneActivity.openPinCode).
        val pin = Robolectric.buildActivity(PinCodeActivity::class.java, Intent(app, PinCodeActivity::class.java)
            .putExtra("status_code", 1001).putExtra("key_phone_number", "+6281200000001").putExtra("key_previous_pin_code", "")).setup().get()
        pin.binding.textMessage.performClick() // "Forgot PIN", shown for a verified email (1001)
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPositiveButton).performClick() // the alert's Forgot PIN
        settle()
        // The reset list must equal exactly one entry for this phone, so a repeated request would
        // fail the wait.
        settleUntil(60) { server.onboarding.pinResets == listOf("+6281200000001") }
        assertEquals(listOf("+6281200000001"), server.onboarding.pinResets)
        assertEquals(app.getString(R.string.Toast_PinResetSent), ShadowToast.getTextOfLatestToast())
        // This class has no class-level stop, so the test stops the server itself.
        server.stop()
    }
}
