package app.repository

import java.util.Date

interface MediaApi {
    /**
     * Requires java.util.ArrayList, so a List from listOf must be copied into an ArrayList first.
     */
    fun fetchMediaData(sortOrder: Int, limit: java.util.ArrayList<Any>): mv.o_2
    fun clearMediaCallLogs(ids: Int, result: List<Any>): mv.o_2
    fun listenAllLikes(position: Int, query: Int, session: Long): mv.o_2
    fun getGalleryMediaList(chatId: Int, time: Long, localAttributeMap: Date): nv.q0_2<*>
    fun fetchMediaGroupedByDate(transactionId: Int, startPosition: Int, q: Date): mv.o_2
    fun getGalleryMediaFlow(id: Int, chatId: Long, localAttributeMap: Date): nv.q0_2<*>
    fun removeMedia(hashtagIDs: Int, sort: Int, txtIsVideo: Long): mv.o_2
    fun getMediaCount(sortOrder: Int, languageCode: Int, mobileCode: Long): mv.o_2
}
