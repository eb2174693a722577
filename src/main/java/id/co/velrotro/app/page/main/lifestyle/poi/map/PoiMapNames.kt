package id.co.velrotro.app.page.main.lifestyle.poi.map

import app.chat2.PostUseCase
import app.lifestyle.Poi
import app.repository.ExploreService
import io.reactivex.Single

// The names under which the place map reaches the lifestyle repository.

val PostUseCase.repository get() = PoiMapRepository(lifeStyleRepository)

/** The place map's requests over the lifestyle repository, with the types the map reads. */
class PoiMapRepository(private val lifestyle: ExploreService) {
    fun getLifeStyle(
        westLongitude: Double, southLatitude: Double, eastLongitude: Double, northLatitude: Double,
        categoryId: Int?, certifiedOnly: Boolean, mediaFilter: Int
    ) = lifestyle.getLifeStyle(westLongitude, southLatitude, eastLongitude, northLatitude, categoryId, certifiedOnly, mediaFilter)

    fun load() = lifestyle.load()

    @Suppress("UNCHECKED_CAST")
    fun fetchPoiDetail(poiId: Int): Single<app.lifestyle.PoiDetail> = lifestyle.fetchPoiDetail(poiId) as Single<app.lifestyle.PoiDetail>

    fun formatDistance(distance: Int, locale: java.util.Locale) = lifestyle.formatDistance(distance, locale)
}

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

/** The place categories with their icons, for the chosen marker's icon. */
fun PostUseCase.fetchPoiCategories(): io.reactivex.rxjava3.core.Single<List<app.lifestyle.PoiCategory>> =
    io.reactivex.rxjava3.core.Single.create { emitter ->
        val request = lifeStyleRepository.fetchCurrentLocation().subscribe({ response ->
            @Suppress("UNCHECKED_CAST")
            val categories = (response as? id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiCategoriesResponse)
                ?.poiCategories?.map { it.toPoiCategory() } ?: response as List<app.lifestyle.PoiCategory>
            emitter.onSuccess(categories)
        }, emitter::onError)
        emitter.setCancellable(request::dispose)
    }

/** An image's file, fetched (and resized) for the map. */
fun app.chat2.FileTransferUseCase.downloadImage(url: String, resize: Boolean): io.reactivex.rxjava3.core.Single<java.io.File> =
    io.reactivex.rxjava3.core.Single.create { emitter ->
        val request = downloadFile(url, resize).subscribe(emitter::onSuccess, emitter::onError)
        emitter.setCancellable(request::dispose)
    }

fun app.chat2.ThemeProvider.currentTheme() = getTheme()

val app.tracking4.EventTrackingHolder.tracker get() = eventTrackingManager

// The chosen marker's names, as the map's selection job reads them.
val PoiMapActivity.renderer get() = markerManager
val app.poi.PoiMapRenderer.i get() = markerStore
val app.poi.PoiMapRenderer.MarkerStore.a get() = markers
fun app.poi.PoiMapRenderer.getMarkerStyle(poi: app.poi.PoiMarker, clusterSize: Int?) = buildMarkerIcon(poi, clusterSize)
fun app.poi.PoiMarker.deselect() { isSelected = false }
val Poi.categoryId get() = poiCategoryId
val Poi.poiId get() = id
fun <T : com.google.maps.android.clustering.ClusterItem> com.google.maps.android.clustering.ClusterManager<T>.e(item: T) = updateItem(item)
fun com.google.maps.android.clustering.ClusterManager<*>.d() = cluster()
fun com.google.android.gms.maps.model.Marker.b(icon: com.google.android.gms.maps.model.BitmapDescriptor) = setIcon(icon)
fun com.google.android.gms.maps.model.Marker.a(alpha: Float) { this.alpha = alpha }
fun com.google.maps.android.ui.IconGenerator.a(): android.graphics.Bitmap = makeIcon()
fun <T> com.bumptech.glide.RequestBuilder<T>.u(placeholder: Int) = placeholder(placeholder)

// The place's card fields, as the selection job binds them.
val app.lifestyle.PoiDetail.imageUrl get() = thumbnailUrl
val app.lifestyle.PoiDetail.latitude get() = lat
val app.lifestyle.PoiDetail.longitude get() = lng
val app.lifestyle.PoiDetail.attributes get() = optional
val app.lifestyle.PoiDetail.openingState get() = openingStatus
val app.lifestyle.PoiDetail.Optional.key get() = attributeKey
val app.lifestyle.PoiDetail.Optional.values get() = optionValues
val app.lifestyle.PoiDetail.OptionValue.text get() = value
val app.binding.ActivityPoiMapBinding.imagePoi get() = imgPoiPostThumbnail
val app.binding.ActivityPoiMapBinding.textPoiName get() = textPoiPostTitle
fun PoiMapActivity.openPoiDetail(poi: app.lifestyle.PoiDetail) = replaceSelectedSection(poi)

// The map screen's header and tab views, as the tab click handler names them.
val app.binding.ActivityPoiMapBinding.exploreText: android.widget.TextView get() = textHeader
val app.binding.ActivityPoiMapBinding.categoryTabs get() = layoutBsContent
val app.binding.LayoutPoiMapContentBinding.tabList get() = recyclerViewCategoryTabs
