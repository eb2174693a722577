/*
 * Converts each ApiReligion through toReligion, keeping order; the object is visible only inside
 * its module.
 */
package app.mapper

import app.model.ApiError
import id.co.velrotro.app.data.remote.response.ApiReligion

internal object ReligionListMapper : (List<ApiReligion>) -> List<ApiError> {
    override fun invoke(religions: List<ApiReligion>): List<ApiError> =
        religions.map { religion -> religion.toReligion() }
}
