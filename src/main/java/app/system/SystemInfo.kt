package app.system

import android.app.ActivityManager
import android.content.Context
import android.os.StatFs

/** Memory and storage state of the device, read when asked. */
class SystemInfo(private val context: Context) {
    fun isLowOnMemory(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.lowMemory
    }

    fun availableStorageBytes(): Long = StatFs(context.filesDir.absolutePath).availableBytes
}
