/*
 * Runs location-based lifestyle searches as Rx Singles and posts each Result list to searchResult.
 * Both entry points share searchJob: each call disposes the previous subscription before starting
 * its own, so a stale request cannot post afterwards, and onCleared disposes whatever remains.
 * searchNearby always goes through the network-state check with coordinates and keyword;
 * updateLocation skips it and fails at once when permission is unset or false. Both throttle and
 * deliver on the main thread.
 */
package ui.lifestyle

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.throttleLatest
import app.base.BaseViewModel
import app.chat2.ContactListMergerFunction
import app.chat2.LocationFetcherFunction
import app.chat2.MappingFunction
import app.chat2.NearbyLocationLambda
import app.chat2.PostUseCase
import app.chat2.RequireNetworkConnected
import app.chat2.RequireNetworkFunction
import app.chat2.SearchResult
import app.livedata.LiveDataConverter
import app.tracking5.EventTrackingHolder
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.PoiNoPermissionNoKeywordException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.inject
import timber.log.Timber

class LifestyleSearchViewModel(
    private val lifeStyleUseCase: PostUseCase
): BaseViewModel() {

    /**
     * The single running search, replaced by either public method and disposed in onCleared.
     */
    private var searchJob: Disposable? = null

    val searchResult = MutableLiveData<Result<List<SearchResult>>>()
    val hasPermission = MutableLiveData<Boolean>()
    val permissionState: LiveData<Boolean> = LiveDataConverter.toLiveData(hasPermission)
    private val eventTracking: EventTrackingHolder by inject()

    /**
     * onError handler for searchNearby; IgnoreException is dropped, and any other throwable goes
     * to Timber.
     */
    object SearchErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            if (throwable !is IgnoreException) {
                Timber.e(throwable)
            }
        }
    }

    /**
     * Same filtering for updateLocation's stream errors; Result failures are logged separately in
     * onSuccess.
     */
    object LocationErrorLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            if (throwable !is IgnoreException) {
                Timber.e(throwable)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.dispose()
    }

    fun searchNearby(
        location: Location?,
        keyword: String,
    ) {

        // Disposing first keeps an older search, from either method, from overwriting this one's
        // result.
        searchJob?.dispose()

        val lat = location?.latitude
        val lng = location?.longitude

        searchJob = lifeStyleUseCase.systemRepository.fetchState()
            .map(RequireNetworkFunction)
            .flatMap(NearbyLocationLambda(lifeStyleUseCase, lat, lng, keyword))
            .map(MappingFunction)
            .throttleLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                // Track whether the successful search came back empty
                when (val list = result.getOrNull()) {
                    // A failed Result tracks nothing.
                    null ->  {}
                    else -> {
                        when {
                            // A list containing the Searching marker counts as no result:
                            // [Searching] tracks SearchNoResult, while any list without it, even
                            // an empty one, tracks SearchSuccess.
                            list.contains(SearchResult.Searching) -> {
                                eventTracking.eventTrackingManager.trackEvent("Lifestyle_PostLocation_SearchNoResult")
                            } else -> {
                                eventTracking.eventTrackingManager.trackEvent("Lifestyle_PostLocation_SearchSuccess")
                            }
                        }
                    }
                }
            }
            .subscribeBy(onError = SearchErrorLogger, onSuccess = {
                searchResult.postValue(it)
            })
    }

    fun updateLocation(location: Location?) {

        searchJob?.dispose()

        val lat = location?.latitude
        val lng = location?.longitude
        val granted = hasPermission.value ?: false

        // Both branches emit a Result, so missing permission reaches onSuccess as a failure; in
        // the fetch branch granted is always true.
        searchJob = (
                // Without location permission the lookup fails right away
                if (!granted)
                    Single.just<Result<List<SearchResult>>>(Result.failure(PoiNoPermissionNoKeywordException()))
                else
                    lifeStyleUseCase.systemRepository.fetchState()
                        .map(RequireNetworkConnected)
                        .flatMap(LocationFetcherFunction(lifeStyleUseCase, lat, lng))
                        .map(ContactListMergerFunction(granted))
                )
            .throttleLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = LocationErrorLogger, onSuccess = {
                searchResult.postValue(it)
                when (val error = it.exceptionOrNull()) {
                    // Successes and ignored errors post silently; other failures carried in the
                    // Result are logged here, since onError sees only stream errors.
                    null, is IgnoreException -> { /*noop*/ }
                    else -> Timber.e(error)
                }
            })
    }
}
