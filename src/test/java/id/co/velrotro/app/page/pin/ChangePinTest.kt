/*
 * Changes the PIN from settings through three PIN screens in a row: the current PIN, the new PIN,
 * then its confirmation. The test then checks that the server's account holds the new PIN. Each
 * screen starts the next, so open polls the last activity for its started intent and builds
 * whatever class that intent names. The test starts and stops its own signed-in server.
 */
package id.co.velrotro.app.page.pin

import android.app.Activity
import id.co.velrotro.app.page.group.settleUntil
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.online
import start.settle
import start.startSignedIn

@RunWith(RobolectricTestRunner::class)
class ChangePinTest {

    @Test
    fun theSettingsChangeThePinAfterTheCurrentOneIsChecked() {
        val server = startSignedIn()
        server.addAccount("+620000000001", "Me", "123456")
        online()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settle()
        settings.binding.itemSecond.performClick()
        val current = open(settings) as PinCodeActivity
        assertEquals(1006, current.statusCode)
        type(current, "000000")
        settle()
        // A wrong current PIN keeps this screen open and shows its hint, whose text must contain a
        // 4.
        assertTrue(current.binding.textHint.text.toString(), current.binding.textHint.isShown && current.binding.textHint.text.contains("4"))
        type(current, "123456")
        // The right PIN starts the next screen, and open waits for it.
        val create = open(current) as PinCodeActivity
        type(create, "654321")
        val confirm = open(create) as PinCodeActivity
        assertEquals(1008, confirm.statusCode)
        type(confirm, "654321")
        settle()
        settleUntil(60) { server.accounts.getValue("+620000000001").pinCode == "654321" }
        assertEquals("654321", server.accounts.getValue("+620000000001").pinCode)
        assertEquals("Your PIN has been set.", ShadowToast.getTextOfLatestToast())
        server.stop()
    }

    private fun type(screen: PinCodeActivity, pin: String) = screen.binding.run {
        val keys = listOf(textKey0, textKey1, textKey2, textKey3, textKey4, textKey5, textKey6, textKey7, textKey8, textKey9)
        // Each digit character indexes the key list by its offset from '0': '6' - '0' is 6, so
        // textKey6 is tapped. A non-digit would fall outside 0..9 and throw.
        pin.forEach { keys[it - '0'].performClick() }
    }

    private fun open(activity: Activity): Activity {
        // Settles up to 100 single rounds, popping after each; the first non-null intent wins, and
        // !! throws if nothing starts in that span.
        val next = (1..100).firstNotNullOfOrNull { settle(1); shadowOf(activity).nextStartedActivity }!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }
}
