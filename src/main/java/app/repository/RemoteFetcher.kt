package app.repository

/** Official account profiles fetched from the server. */
interface RemoteFetcher {
    fun fetchRemoteItem(officialAccountId: Int): rv.w_2<profile.OfficialAccountProfile>
}
