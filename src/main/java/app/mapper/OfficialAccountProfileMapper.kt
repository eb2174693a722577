/*
 * Builds an OfficialAccountProfile from the API profile. Empty or null optional strings become
 * null. The address parts are joined into one line, and the coordinates become a pair only when
 * both are present.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.officialaccount.ApiOfficialAccountProfile
import profile.OfficialAccountProfile

object OfficialAccountProfileMapper : (ApiOfficialAccountProfile) -> OfficialAccountProfile {
    /**
     * Empty address parts are dropped before joining with the default ", " separator: address "A",
     * empty sub-district and city "B" give "A, B". With lat set but lng null, the location is
     * null.
     */
    override fun invoke(profile: ApiOfficialAccountProfile): OfficialAccountProfile = OfficialAccountProfile(
        profile.userId,
        profile.nickname,
        profile.velrotroId,
        profile.avatarUrl.takeUnless { it.isNullOrEmpty() },
        profile.coverUrl.takeUnless { it.isNullOrEmpty() },
        profile.intro.takeUnless { it.isNullOrEmpty() },
        profile.phone.takeUnless { it.isNullOrEmpty() },
        profile.websiteUrl.takeUnless { it.isNullOrEmpty() },
        profile.openingHours,
        listOf(profile.address, profile.subDistrictName, profile.cityName, profile.provinceName, profile.postalCode)
            .filterNot({ part -> part.isNullOrEmpty() })
            .joinToString(),
        if (profile.lat != null && profile.lng != null)
            Pair(profile.lat, profile.lng)
        else null
    )
}
