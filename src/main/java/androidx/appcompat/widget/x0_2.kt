package androidx.appcompat.widget

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** The app's service starter under its shrunk name: d starts a service in the foreground. */
object x0_2 {
    @JvmStatic
    fun d(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
