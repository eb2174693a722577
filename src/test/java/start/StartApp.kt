package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import id.co.velrotro.app.base.App
import id.co.velrotro.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.social

/**
 * The start command (README): `mvn -q test -Dtest=StartApp` (add `-Dstart.session=stored` for a
 * user who is logged in). Starts the replacement API server, lets Robolectric create App, launches
 * the launcher activity and follows the screens that it opens, printing what each one shows; each
 * dialog that opens is printed and its positive button pressed, one after another.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = startApiServer()
        val app = RuntimeEnvironment.getApplication() as App
        bindServices(app)
        if (System.getProperty("start.session") == "stored") storeSession("Start User", "start-token").also {
            server.signIn("start-token", 1)
            server.social.addUser(1, "Start User", "+620000000001") // the stored user is one the server knows
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        for (step in 1..4) {
            // An intent without a component opens another app (such as the system settings): the run ends.
            val next = intent?.takeIf { it.component != null } ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            settle()
            println("== ${type.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
            // A dialog's button may open the next one (the splash: root check, then the app version's).
            var pressed: Dialog? = null
            for (shown in 1..3) {
                val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== pressed } ?: break
                println("   dialog: " + texts(dialog.window!!.decorView).joinToString(" | "))
                (dialog.findViewById<View>(android.R.id.button1) ?: dialog.findViewById<View>(R.id.textPositiveButton))
                    ?.performClick()
                pressed = dialog
                settle()
            }
            intent = shadowOf(activity).nextStartedActivity
        }
        println("== MQTT broker: clients connected ${server.broker.connected}")
        server.stop()
    }

    /** Runs the main looper until the screen's background work has come back (about 3 s). */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
