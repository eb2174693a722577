package app.repository

/**
 * Fetches a remote item by its id.
 */
interface RemoteFetcher {
    /**
     * itemId is an Int, so ids outside Int range cannot be requested.
     */
    fun getRemoteItemById(itemId: Int): rv.w_2<*>
}
