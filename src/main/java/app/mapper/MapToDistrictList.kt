package app.mapper

import id.co.velrotro.app.data.remote.response.location.ApiDistrict

object MapToDistrictList : Function1<List<ApiDistrict>,List<DistrictLevel2>> {
    override fun invoke(p1: List<ApiDistrict>): List<DistrictLevel2> {
        // Each district converts on its own. An empty input gives an empty list.
        return p1.map { it.toDistrict() }
    }
}
