package app.repository

interface AccountApi {
    fun setToken(telegramId: Int, talkId: String?, peopleId: String?): rv.s_2<*, *>
    fun getAllUserCallLogs(): mv.o_2
    /**
     * Both arguments are nullable here and in renewTokenWithId, so implementations must accept
     * nulls.
     */
    fun getTokenWithId(email2Id: String?, colorBg: String?): rv.s_2<*, *>
    fun renewTokenWithId(first: String?, second: String?): rv.s_2<*, *>
}
