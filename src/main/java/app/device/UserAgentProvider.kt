package app.device

import android.content.Context
import android.os.Build

/** The User-Agent the app sends: app name and version, then Android release and device model. */
class UserAgentProvider(private val context: Context) {
    val userAgent: String
        get() {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val name = context.applicationInfo.loadLabel(context.packageManager)
            return "$name/${info.versionName} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
        }
}
