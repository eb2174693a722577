package app.device

import android.content.Context
import android.os.Build
import android.provider.Settings

/** The device the app runs on, as the server's device records name it. */
class DeviceInfoProvider(private val context: Context) {
    val deviceId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val deviceName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    val osVersion: String get() = Build.VERSION.RELEASE
}
