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
