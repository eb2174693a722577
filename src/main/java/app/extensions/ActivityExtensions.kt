package app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Starts [cls] with [extras] put into its intent. */
fun launchActivity(context: Context, cls: Class<out Activity>, extras: Array<out Pair<String, Any?>>) {
    context.startActivity(Intent(context, cls).putExtras(bundleOf(*extras)))
}
