package intents

import android.content.Context
import android.content.Intent
import navigation.ActivityLauncher

/** Explicit intents whose extras are given as name-value pairs. */
object IntentFactory {
    fun createIntent(context: Context, target: Class<*>, extras: Array<Pair<String, Any?>>): Intent =
        ActivityLauncher.createIntent(context, target, *extras)
}
