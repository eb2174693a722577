package navigation

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/** Builds and starts explicit activity intents whose extras are given as name-value pairs. */
object ActivityLauncher {

    /** An intent for [targetActivity] carrying each pair as an extra (a null value is kept). */
    @JvmStatic
    fun createIntent(context: Context, targetActivity: Class<*>, vararg extra: Pair<String, Any?>): Intent =
        Intent(context, targetActivity).apply { if (extra.isNotEmpty()) putExtras(bundleOf(*extra)) }

    @JvmStatic
    fun intentFor(context: Context, targetActivity: Class<*>, vararg extra: Pair<String, Any?>): Intent =
        createIntent(context, targetActivity, *extra)

    @JvmStatic
    fun start(context: Context, targetActivity: Class<*>, vararg extra: Pair<String, Any?>) =
        context.startActivity(createIntent(context, targetActivity, *extra))

    @JvmStatic
    fun launch(originActivity: Context, destActivityClass: Class<*>, vararg extra: Pair<String, Any?>) =
        start(originActivity, destActivityClass, *extra)

    @JvmStatic
    fun startActivity(context: Context, targetActivity: Class<*>, extra: Array<Pair<String, Any?>>) =
        start(context, targetActivity, *extra)
}

/** The same intent as [ActivityLauncher.createIntent]. */
fun intentFor(context: Context, targetActivity: Class<*>, vararg extra: Pair<String, Any?>): Intent =
    ActivityLauncher.createIntent(context, targetActivity, *extra)
