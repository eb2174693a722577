package model

/** An official account's profile, as its profile page shows it. */
typealias ProfileInfo = profile.OfficialAccountProfile
