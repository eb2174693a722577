package app.repository

import app.model.PushTask
import java.util.Date
import androidx.paging.Pager
import androidx.paging.PagingConfig

/**
 * Every method returns one of the rv, mv or Pager types; none returns a plain value.
 */
interface ChatApi {
    fun fetchResponses(): rv.w_2<*>
    fun fetchChatSettings(ids: Int): mv.o_2
    fun sendRequest(ids: PushTask.NotifyType): rv.w_2<*>
    fun listenChatCount(ids: Int, contactName: Int): mv.j_2<*>
    fun clearChatHistory(ids: Int, error: List<Any>, telegramId: Date): rv.w_2<*>
    fun fetchChatMembers(chatId: Int): mv.o_2
    fun listenPostLikeList(telegramId: PagingConfig, sortSettings: Int, mobile: List<Any>): Pager<*, *>
    fun fetchChatFromCache(ids: Int, limit: List<Any>, query: Int): rv.w_2<*>
    fun onChatListResponse(guarantors: PushTask.NotifyType, transactionId: Date): mv.o_2
}
