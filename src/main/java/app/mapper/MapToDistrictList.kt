/*
 * Converts each API district with toDistrict, keeping the list's order and size.
 */
package app.mapper

import app.location.District
import id.co.velrotro.app.data.remote.response.location.ApiDistrict

object MapToDistrictList : Function1<List<ApiDistrict>,List<District>> {
    override fun invoke(p1: List<ApiDistrict>): List<District> {
        return p1.map { it.toDistrict() }
    }
}
