/*
 * Holds the small helpers LifestyleFragment relies on for lazy lookups, its grid layout and video
 * clicks. Each LazyInject class resolves one type from the scope KoinGetter.getScope returns for
 * its owner and passes no qualifier. Only LazyInjectAdapter passes parameters: it hands over a
 * KeysSupplier, so the adapter is created with values read from the fragment at the moment it is
 * resolved. The two LazyViewModel classes pass their fragment and a view model class to z8_2.b.
 * VideoPlayListener reacts to article clicks by starting the video player.
 */
package app.lifestyle2

import android.content.ComponentCallbacks
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleTracker
import analytics.ProfileMuteTracker
import app.feed.ui.VideoPreviewViewHolder
import app.tracking4.EventTrackingHolder
import app.video.AutoPlayState
import com.google.android.gms.internal.measurement.z8_2
import injection.ScopeHelper
import org.koin.core.parameter.ParametersHolder
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import id.co.velrotro.app.page.player.VideoPlayerActivity
import ab.KoinGetter
import poi.info.support.PoiInfoViewModel
import app.event.EventBus
import app.event.RefreshSignal
import videocache.VideoCacheFactory

/** Builds the injection parameters for the lifestyle adapter. */
class KeysSupplier(val fragment: LifestyleFragment) : Function0<ParametersHolder> {
    /**
     * Called by the scope while it builds the adapter; each call reads the fragment's current
     * fields, so a lifestylePage set later is not seen by an adapter already built.
     */
    override fun invoke(): ParametersHolder {
        // Typed Any?, which lets a null lifestylePage pass through; the four values are handed
        // over in this order.
        val items = arrayOf<Any?>(
            fragment.adapterObserver,
            fragment.paginationListener,
            fragment.lifestylePage,
            fragment.getUiMode()
        )
        // The spread operator unpacks the array into paramsOf's vararg.
        return ScopeHelper.paramsOf(*items)
    }
}

/** Opens the video player for a clicked video link. */
class VideoPlayListener(val fragment: LifestyleFragment) : VideoPreviewViewHolder.ArticleClickListener {
    override fun onArticleClick(articleUrl: String) {
        // requireContext throws IllegalStateException when the fragment is detached, so a click
        // arriving after detach fails here.
        val context = fragment.requireContext()
        // The link is parsed and turned back into a string before launching; Uri.parse does not
        // reject malformed text, so bad links still reach the player.
        val uriText = Uri.parse(articleUrl)
        VideoPlayerActivity.Launcher.start(context, uriText.toString())
    }
}

object LayoutManagerFactory : Function0<StaggeredGridLayoutManager> {
    /**
     * Two spans with vertical orientation: items fill two columns and the list scrolls up and
     * down.
     */
    override fun invoke(): StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
}

class LazyInjectVideoCache(val owner: ComponentCallbacks) : Function0<VideoCacheFactory> {
    override fun invoke(): VideoCacheFactory =
        KoinGetter.getScope(owner).get(null, VideoCacheFactory::class, null)
}

class LazyInjectRefreshSignal(val owner: ComponentCallbacks) : Function0<RefreshSignal> {
    override fun invoke(): RefreshSignal =
        KoinGetter.getScope(owner).get(null, RefreshSignal::class, null)
}

/** Resolves the adapter with the parameters supplied by [KeysSupplier]. */
class LazyInjectAdapter(
    val owner: ComponentCallbacks,
    val parameters: KeysSupplier
) : Function0<LifeStyleAdapter> {
    /**
     * The KeysSupplier goes to scope.get along with the adapter class, rather than being invoked
     * here.
     */
    override fun invoke(): LifeStyleAdapter {
        val scope = KoinGetter.getScope(owner)
        val adapterClass = LifeStyleAdapter::class
        return scope.get(parameters, adapterClass, null)
    }
}

class LazyInjectAutoPlayState(val owner: ComponentCallbacks) : Function0<AutoPlayState> {
    override fun invoke(): AutoPlayState =
        KoinGetter.getScope(owner).get(null, AutoPlayState::class, null)
}

class LazyInjectLifestyleTracker(val owner: ComponentCallbacks) : Function0<LifestyleTracker> {
    override fun invoke(): LifestyleTracker =
        KoinGetter.getScope(owner).get(null, LifestyleTracker::class, null)
}

class LazyInjectExploreGridTracker(val owner: ComponentCallbacks) : Function0<ExploreGridTracker> {
    override fun invoke(): ExploreGridTracker =
        KoinGetter.getScope(owner).get(null, ExploreGridTracker::class, null)
}

class LazyInjectProfileMuteTracker(val owner: ComponentCallbacks) : Function0<ProfileMuteTracker> {
    override fun invoke(): ProfileMuteTracker =
        KoinGetter.getScope(owner).get(null, ProfileMuteTracker::class, null)
}

class LazyInjectHashtagParams(val owner: ComponentCallbacks) : Function0<HashtagParamsBuilder> {
    override fun invoke(): HashtagParamsBuilder =
        KoinGetter.getScope(owner).get(null, HashtagParamsBuilder::class, null)
}

class LazyInjectEventTracking(val owner: ComponentCallbacks) : Function0<EventTrackingHolder> {
    override fun invoke(): EventTrackingHolder =
        KoinGetter.getScope(owner).get(null, EventTrackingHolder::class, null)
}

class LazyInjectEventBus(val owner: ComponentCallbacks) : Function0<EventBus> {
    override fun invoke(): EventBus =
        KoinGetter.getScope(owner).get(null, EventBus::class, null)
}

class LazyInjectAppLifecycle(val owner: ComponentCallbacks) : Function0<AppLifecycleCallback> {
    override fun invoke(): AppLifecycleCallback =
        KoinGetter.getScope(owner).get(null, AppLifecycleCallback::class, null)
}

class LazyViewModelPoiInfo(val owner: Fragment) : Function0<PoiInfoViewModel> {
    override fun invoke(): PoiInfoViewModel = z8_2.b(owner, PoiInfoViewModel::class)
}

class LazyViewModelPoiMap(val owner: Fragment) : Function0<PoiMapViewModel> {
    override fun invoke(): PoiMapViewModel = z8_2.b(owner, PoiMapViewModel::class)
}
