package app.openhour

import app.chat2.PostUseCase
import app.repository.ExploreService

/** The day names of the opening hours come from the lifestyle repository. */
val PostUseCase.dayFormatter get() = lifeStyleRepository

/** The name of [weekday], 0 being Sunday. */
fun ExploreService.formatDay(weekday: Int) = getLifeStyleTitle(weekday)
