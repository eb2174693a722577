package app.repository

interface UserStatusApi {
    /**
     * Returns the same rv.s_2 type as ChatService.listenSpecificUserStatus.
     */
    fun listenRecentUsage(id: Int, subtype: String): rv.s_2<*, *>
}
