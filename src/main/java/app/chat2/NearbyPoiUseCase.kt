package app.chat2

import app.repository.ExploreService

/** The places of interest near a position, from the lifestyle store [nearbyRepository] (LocationFetcher's look-up). */
class NearbyPoiUseCase(val nearbyRepository: ExploreService)
