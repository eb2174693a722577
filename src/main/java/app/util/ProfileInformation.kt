package app.util

import model.ProfileInfo

/** Whether the profile has any detail its page shows: a phone, a web site, opening hours or an address on the map. */
fun ProfileInfo.hasInformation(): Boolean =
    !phone.isNullOrEmpty() || !websiteUrl.isNullOrEmpty() || !openingHours.isNullOrEmpty() || (address.isNotEmpty() && location != null)
