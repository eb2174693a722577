package app.repository

import profile.OfficialAccountProfile

/** Official account profiles fetched from the server. */
interface RemoteFetcher {
    fun fetchRemoteItem(officialAccountId: Int): rv.w_2<OfficialAccountProfile>
}
