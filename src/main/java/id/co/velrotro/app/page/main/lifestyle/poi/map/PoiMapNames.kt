package id.co.velrotro.app.page.main.lifestyle.poi.map

import app.chat2.PostUseCase
import app.lifestyle.Poi
import app.repository.ExploreService
import io.reactivex.Single

// The names under which the place map reaches the lifestyle repository.

val PostUseCase.repository get() = lifeStyleRepository

/** The places inside the map's bounds, of one category (all when null). */
@Suppress("UNCHECKED_CAST")
fun ExploreService.getLifeStyle(
    westLongitude: Double,
    southLatitude: Double,
    eastLongitude: Double,
    northLatitude: Double,
    categoryId: Int?,
    certifiedOnly: Boolean,
    mediaFilter: Int
) = fetchNearbyByRegion(westLongitude, southLatitude, eastLongitude, northLatitude, categoryId, certifiedOnly, mediaFilter)
    as Single<List<Poi>>

/** The living circle the map explores (its name, centre and place categories). */
@Suppress("UNCHECKED_CAST")
private fun ExploreService.livingCircle() = fetchTopPosts() as Single<app.lifestyle.LivingCircleInfo>

/** The place categories of the living circle, for the map's tabs. */
fun ExploreService.load(): io.reactivex.rxjava3.core.Single<List<app.lifestyle.LivingCircleCategory>> =
    io.reactivex.rxjava3.core.Single.create { emitter ->
        val request = livingCircle().subscribe({ emitter.onSuccess(it.poiCategories) }, emitter::onError)
        emitter.setCancellable(request::dispose)
    }

/** The living circle the map is centred on; the map names its area after it. */
fun PostUseCase.observeLocation(): io.reactivex.rxjava3.core.Observable<app.lifestyle.LivingCircleInfo> =
    io.reactivex.rxjava3.core.Observable.create { emitter ->
        val request = lifeStyleRepository.livingCircle().subscribe({ emitter.onNext(it); emitter.onComplete() }, emitter::onError)
        emitter.setCancellable(request::dispose)
    }

/** The places chosen on the map, the last one first shown (the flow's replayed values). */
val <T> kotlinx.coroutines.flow.MutableSharedFlow<T>.value: List<T> get() = replayCache

/** Forgets the chosen places. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun kotlinx.coroutines.flow.MutableSharedFlow<*>.clear() = resetReplayCache()

/** The marker picture that the icon generator draws. */
val com.google.maps.android.ui.IconGenerator.icon: android.graphics.Bitmap get() = makeIcon()
