package app.repository

import app.model.PushTask
import java.util.Date
import w3.x2_2
import w3.y2_2

/**
 * Every method returns one of the rv, mv or x2_2 types; none returns a plain value.
 */
interface ChatApi {
    fun fetchResponses(): rv.w_2<*>
    fun fetchChatSettings(ids: Int): mv.o_2
    fun sendRequest(ids: PushTask.NotifyType): rv.w_2<*>
    fun listenChatCount(ids: Int, contactName: Int): mv.j_2<*>
    fun clearChatHistory(ids: Int, error: List<Any>, telegramId: Date): rv.w_2<*>
    fun fetchChatMembers(chatId: Int): mv.o_2
    fun listenPostLikeList(telegramId: y2_2, sortSettings: Int, mobile: List<Any>): x2_2<*, *>
    fun fetchChatFromCache(ids: Int, limit: List<Any>, query: Int): rv.w_2<*>
    fun onChatListResponse(guarantors: PushTask.NotifyType, transactionId: Date): mv.o_2
}
