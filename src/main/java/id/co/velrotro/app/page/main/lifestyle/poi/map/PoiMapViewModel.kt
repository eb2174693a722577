package id.co.velrotro.app.page.main.lifestyle.poi.map

import androidx.lifecycle.k

import androidx.lifecycle.d
import androidx.lifecycle.i
import app.action.addToViewModelComposite
import app.action.delayWithTimer
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.chat2.FileTransferUseCase
import app.chat2.MessageContentFilter
import app.chat2.PostUseCase
import app.chat2.ThemeProvider
import app.chat2.WriterType
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableSharedFlow
import app.lifestyle.PoiCategory
import org.koin.core.component.inject
import app.poi.PoiMarker
import app.tracking4.EventTrackingHolder

class PoiMapViewModel(
    internal val lifeStyleUseCase: PostUseCase,
    internal val imageUseCase: FileTransferUseCase,
    internal val themeUseCase: ThemeProvider
) : BaseViewModel() {

    internal val context by inject<Context>()
    private val trackingAnalytics by inject<EventTrackingHolder>()
    val categories = MutableLiveData<List<PoiCategory>>()
    /**
     * The map starts centred on the JKT constants until a location result replaces the value.
     */
    val mapCenter = MutableLiveData<LatLng>(LatLng(JKT_LATITUDE, JKT_LONGITUDE))

    /**
     * replay = 2 lets a collector that subscribes late still receive the two most recent
     * emissions.
     */
    val searchEvents = MutableSharedFlow<PoiMarker>(replay = 2)
    val poiItems = MutableLiveData<List<PoiMarker>>()
    /** The places found around the map, as the feed's map page reads them. */
    val poiResult: LiveData<List<PoiMarker>> get() = poiItems

    val searchCompleted = MutableLiveData<Boolean>()

    // 6 is the half-expanded bottom sheet state
    val mapCameraState = MutableLiveData<BottomSheetEvent>(BottomSheetEvent.BottomSheet(6))
    val loading = MutableLiveData<Boolean>()

    val categoryFilters = MutableLiveData<List<CategoryFilter>>()

    internal var lastMapCenter = LatLng(JKT_LATITUDE, JKT_LONGITUDE)
    var zoomLevel = 6

    /** The list sheet's last state (a BottomSheetBehavior state), kept across the map's redraws. */
    var bottomSheetState = 4

    val locationName = MutableLiveData<String>()
    val locationReady = MutableLiveData<Boolean>()

    /**
     * Both sources run the same check, so the result does not depend on which of the two changed
     * last.
     */
    val isReady = MediatorLiveData<Boolean>().apply {
        addSource(locationName) {
            k(locationName.d() != null && locationReady.d() != null)
        }
        addSource(locationReady) {
            k(locationName.d() != null && locationReady.d() != null)
        }
    }

    val searchLoading = MutableLiveData<Boolean>()

    internal var categoryIds: List<Int> = emptyList()

    /**
     * A change in any of the three sources re-emits the whole triple, so observers read all three
     * together.
     */
    val searchState = MediatorLiveData<Triple<List<PoiMarker>?, Boolean?, Boolean?>>().apply {
        addSource(poiItems) { k(Triple(poiItems.d(), locationReady.d(), searchLoading.d())) }
        addSource(locationReady) { k(Triple(poiItems.d(), locationReady.d(), searchLoading.d())) }
        addSource(searchLoading) { k(Triple(poiItems.d(), locationReady.d(), searchLoading.d())) }
    }

    /**
     * Null when categoryId is null or matches no category in the list.
     */
    fun findCategoryName(categoryId: Int?): String? {
        return categories.d()?.firstOrNull { it.id == categoryId }?.name
    }

    fun searchPois(bounds: LatLngBounds, zoom: Float, categoryId: Int?) {
        // Below zoom 9 no request is sent, and the skip is only tracked.
        if (zoom < 9.0f) {
            searchLoading.i(true)
            trackingAnalytics.eventTrackingManager.trackEvent(SEARCH_DOES_NOT_WORK)
            return
        }

        // doFinally runs after success, error or disposal, so searchCompleted's i(true) always
        // follows the i(false) from doOnSubscribe.
        lifeStyleUseCase.repository.getLifeStyle(bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude, bounds.northeast.latitude, categoryId,
            WriterType.CertifiedWriter.symbols == 1, MessageContentFilter.Media.symbols
        ).delayWithTimer(600)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { searchCompleted.i(false) }
            .doFinally { searchCompleted.i(true) }
            .subscribeBy(
                onError = { t ->
                    handleThrowable(t)
                },
                onSuccess = {
                    searchLoading.i(false)
                    poiItems.i(it.map { lifestyle -> PoiMarker(lifestyle) })

                    val categoryName = findCategoryName(categoryId)
                    if (it.isEmpty()) {
                        // An empty result is tracked as no-result, and the category falls back to
                        // ALL when its name cannot be found.
                        trackingAnalytics.eventTrackingManager.trackEventWithProperties(SEARCH_NOT_FOUND,
                            mapOf(Pair("category", categoryName ?: ALL)))
                    } else {
                        trackingAnalytics.eventTrackingManager.trackEventWithProperties(SEARCH_POI_SUCCESS,
                            mapOf(Pair("category", categoryName ?: ALL)))
                    }
                }
            ).addToViewModelComposite(this)
    }


    /** The map's living circle is known: the map centres on it and its name heads the screen. */
    fun onLocationChanged(circle: app.lifestyle.LivingCircleInfo) {
        val center = LatLng(circle.centerLatitude, circle.centerLongitude)
        lastMapCenter = center
        mapCenter.postValue(center)
        locationName.postValue(circle.name)
        locationReady.postValue(true)
    }

    internal companion object {

        private const val JKT_LATITUDE = -6.175444
        private const val JKT_LONGITUDE = 106.827028

        const val SEARCH_DOES_NOT_WORK = "Lifestyle_Map_SearchDoesNotWork"
        const val SEARCH_NOT_FOUND = "Lifestyle_Map_SearchNoResult"
        const val SEARCH_POI_SUCCESS = "Lifestyle_Map_SearchPOISuccess"
        const val ALL = "All"

    }

    /** Set when the map's no-result view asks to reset the search or to explore the city's area. */
    val postDetailLiveData = MutableLiveData<Boolean>()

    /** The categories the map's markers are drawn for: each category's sub-categories, or itself when it has none. */
    val markers = MutableLiveData<List<PoiCategory>>()

    /** Told when the markers were clustered again: the place list under the map is shown. */
    val poiUpdateRelay = object : app.repository.Refreshable {
        override fun refresh() {
            searchCompleted.value = true
        }
    }
}
