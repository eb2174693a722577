/*
 * Suspends 2000 ms, then clears this app's user data through ActivityManager, doing nothing if
 * that service is unavailable.
 */
package app.base

import android.app.ActivityManager
import android.content.Context
import kotlinx.coroutines.delay

internal suspend fun BaseActivity.clearUserData() {
    delay(2000)
    (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
}
