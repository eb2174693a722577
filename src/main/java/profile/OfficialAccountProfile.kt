package profile

import app.lifestyle.OpeningHour

/**
 * An official account's public profile. Optional texts are null when the server sends none;
 * [address] is the address parts joined in one line; [location] is (latitude, longitude) when both
 * are known.
 */
data class OfficialAccountProfile(
    val userId: Int,
    val nickname: String,
    val velrotroId: String,
    val avatarUrl: String?,
    val coverUrl: String?,
    val intro: String?,
    val phone: String?,
    val websiteUrl: String?,
    val openingHours: List<OpeningHour>?,
    val address: String,
    val location: Pair<Double, Double>?,
) {
    /** The names the profile screens read. */
    val id: Int get() = userId
    val name: String get() = nickname
    val description: String? get() = intro
}
