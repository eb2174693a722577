/*
 * Decides where the app goes once the splash screen knows the login state. It first gives each
 * tracker six user properties, each "on" or "off", for notifications and five permission groups.
 * Then it either identifies the current user and opens the main screen, or opens phone
 * registration. Last it tracks how long the splash took and finishes the activity, so the next
 * screen is started before this one closes.
 */
package app.splash

import androidx.core.app.NotificationManagerCompat
import app.util.DimensionUtils
import asset.PermissionGroups
import id.co.velrotro.app.page.SplashActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import kotlin.jvm.internal.Lambda

class SplashLoginCheck(val activity: SplashActivity) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(isLoginSession: Boolean) {
        var analSettings = Pair("Notifications", if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) "on" else "off")
        var analContactsPermission = Pair("contacts permission", if (DimensionUtils.hasPermissions(activity, *PermissionGroups.CONTACTS)) "on" else "off")
        var analCameraPermission = Pair("camera permission", if (DimensionUtils.hasPermissions(activity, *PermissionGroups.CAMERA)) "on" else "off")
        var analPhotosPermission = Pair("photo permission", if (DimensionUtils.hasPermissions(activity, *PermissionGroups.PHOTO)) "on" else "off")
        var analAudioPermission = Pair("microphone permission", if (DimensionUtils.hasPermissions(activity, *PermissionGroups.MICROPHONE)) "on" else "off")
        var analLocationPermission = Pair("location permission", if (DimensionUtils.hasPermissions(activity, *PermissionGroups.LOCATION)) "on" else "off")
        val eventTrackingManager = activity.mainViewModel.getAnalytics().trackerComposite
        // Every tracker gets this same map, in both the logged-in and logged-out cases.
        val userProperties = mapOf(analSettings, analContactsPermission, analCameraPermission, analPhotosPermission, analAudioPermission, analLocationPermission)
        for (tracker in eventTrackingManager.trackers) {
            tracker.setUserProperties(userProperties)
        }
        if (isLoginSession) {
            val viewModel = activity.mainViewModel
            val userProfile = viewModel.userInfoUseCase.getCurrentUser()
            val userTrackingManager = viewModel.getAnalytics().trackerComposite
            // Each tracker is identified with the same id string.
            val item1 = userProfile.id.toString()
            for (tracker in userTrackingManager.trackers) {
                tracker.identify(item1)
            }
            // Opens the main screen at tab index 0.
            MainActivity.IntentFactory.startTab(activity, 0)
        } else {
            // Logged-out sessions go to phone registration, started with false.
            RegisterPhoneActivity.Launcher.start(activity, false)
        }
        // Milliseconds since startTime, cut to Int; for example, a startTime 1,000 ms in the past
        // gives an interval of 1000.
        var Pair2 = Pair("interval", (System.currentTimeMillis() - activity.mainViewModel.startTime).toInt())
        val pair3 = Pair("is_login", isLoginSession)
        val aMap = mapOf(Pair2, pair3)
        // Tracked after either branch has started its screen, with is_login telling which branch
        // ran.
        activity.mainViewModel.getAnalytics().trackerComposite.trackEventWithProperties("Splash_LoadingCompleted", aMap)
        activity.finish()
    }
}
