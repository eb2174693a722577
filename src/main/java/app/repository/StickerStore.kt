package app.repository

import app.model.Rating
import app.model.User
import java.io.File
import app.sticker3.StickerPack

interface StickerStore {
    fun listenNewStickerTrigger(userId: Int, roomName: Int, roomAvatar: String): rv.w_2<*>
    fun markStoredStickerListEmpty()
    fun saveDetail(file: StickerPack, id: Rating)
    fun listenSearchedSticker(): rv.w_2<*>
    fun isCollectionIdAvailableById(id: Int): Boolean
    /**
     * Returns a non-null File, as getSavedStickerUrl does, so no null check applies.
     */
    fun getPremiumStickerData(date: Int): File
    fun downloadTempStickerData(id: Int): nv.q0_2<*>
    fun addNewDrawingDetail(telegramId: Int): rv.w_2<*>
    fun sendGroupChatReferralData(user: User): rv.w_2<*>
    fun removeLatestSavedStickerCount(seasonCount: Int)
    fun resetStickerVideoList()
    fun isPremiumStickerAvailable(stickerId: Int): Boolean
    fun listenSearchedPresetData(phUserId: Int, phoneNo: String): rv.w_2<*>
    /**
     * The return type is mutable, so callers can alter the set handed back.
     */
    fun getSavedStickerData(): MutableSet<Int>
    fun removeCollectionId(featuredStickerSetId: Int)
    fun setSearchStickerValue(second: Int, stickerList: Int)
    fun deleteSavedStickerDetail(profileFeedTemplate: Int)
    fun handleStartChatSuccessResponse(stickerPack: Int): Boolean
    fun listenAppLaunchSticker(): nv.q0_2<*>
    fun getDownloadedPresetData(startDate: List<Any>): mv.h_2
    fun getSavedStickerUrl(messageId: Int, link: Int): File
    fun deleteCustomTime(topics: Int, telegramId: Int): rv.w_2<*>
    fun fetchHomeStickerPacks(page: Int): rv.w_2<*>
    fun fetchStickerRecords(packId: Int, page: Int): rv.w_2<*>
    fun getStickerCount(packId: Int): Int
    /**
     * offset may be null, but query must be a non-null String.
     */
    fun fetchStickers(packId: Int, offset: Int?, query: String): rv.w_2<*>
    fun fetchStickerPacks(): rv.w_2<*>
    fun removeStickerPack(packId: Int)
    fun markStickerPackSeen(packId: Int)
    /**
     * Adding, removing and marking packs seen return Unit, so no completion signal reaches the
     * caller.
     */
    fun addStickerPack(packId: Int)
    fun fetchUserStickers(packId: Int, user: User): rv.w_2<*>
}
