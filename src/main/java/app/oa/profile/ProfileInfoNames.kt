package app.oa.profile

import profile.OfficialAccountProfile

/** The profile page's names for the phone and web site of an official account. */
val OfficialAccountProfile.phoneNumber: String? get() = phone
val OfficialAccountProfile.link: String? get() = websiteUrl
