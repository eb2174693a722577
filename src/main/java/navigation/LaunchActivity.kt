package navigation

import android.content.Context

/** Starts [targetActivity] with each pair as an extra. */
fun launchActivity(context: Context, targetActivity: Class<*>, vararg extra: Pair<String, Any?>) =
    ActivityLauncher.start(context, targetActivity, *extra)
