package qt

/** An official account's public profile, as the profile screens read it. */
typealias OfficialAccount = profile.OfficialAccountProfile
