package qt

/** The official account profile that populates the profile header. */
typealias ViewPopulate = profile.OfficialAccountProfile
