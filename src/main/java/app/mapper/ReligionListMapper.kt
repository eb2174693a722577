package app.mapper

import id.co.velrotro.app.data.remote.response.ApiReligion

/**
 * Converts each religion in order; an empty list maps to empty.
 */
object ReligionListMapper : (List<ApiReligion>) -> List<Religion> {
    override fun invoke(religions: List<ApiReligion>): List<Religion> =
        religions.map { religion -> religion.toReligion() }
}
