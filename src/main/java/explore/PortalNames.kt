package explore

import android.content.Context
import android.content.Intent
import analytics.EventScreenTracker
import analytics.ExploreGridTracker
import analytics.LifestyleTracker
import app.binding.TabbedBinding
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.setting.SettingActivity
import main.MainViewModel
import navigation.ActivityLauncher
import app.action.throttleClicksInFragment

// The portal's views by the ids it looked them up with (the binding's constructor order).
internal val TabbedBinding.buttonNewPost get() = fab
internal val TabbedBinding.imageBadge get() = imageStart
internal val TabbedBinding.imageMyAvatar get() = imageEnd
internal val TabbedBinding.tab get() = tabs
internal val TabbedBinding.viewLifeStyleNotification get() = viewOne
internal val TabbedBinding.viewMyAvatar get() = viewTwo
internal val TabbedBinding.viewPin get() = viewThree

/** The event of a post started from the lifestyle page's new-post button. */
const val ANALYTIC_CREATE_POST_FROM_LIFESTYLE_PAGE = "Lifestyle_Main_clickCreatePost"

fun trackEventExploreGridCreatePostFromLifeStylePageLifeStyle(tracker: ExploreGridTracker) =
    tracker.eventTrackingManager.trackEvent("Lifestyle_ExploreGrid_clickCreatePost")

internal val EventScreenTracker.logger get() = eventTrackingManager
internal val LifestyleTracker.eventLogger get() = eventTrackingManager

/** Logs an event of the main screen to the app's trackers. */
internal fun MainViewModel.trackEventToFirebase(eventName: String) =
    getKoin().get<app.analytics.TrackerComposite>().trackEvent(eventName)

/** The main screen that hosts the portal. */
internal fun androidx.fragment.app.Fragment.getMainActivity() = requireActivity() as MainActivity

/** The user's avatar opens their settings. */
internal fun MainActivity.openSettingsScreen() = startActivity(Intent(this, SettingActivity::class.java))

/** Starts a ready intent (the screens that build their own). */
internal fun ActivityLauncher.start(context: Context, intent: Intent) = context.startActivity(intent)

/** The portal's throttled clicks, under the parameter name it passes the fragment by. */
internal fun android.view.View.throttleClicksInFragment(fragment: app.base.BaseFragment, action: (android.view.View) -> Unit) =
    throttleClicksInFragment(baseFragment = fragment, action = action)
