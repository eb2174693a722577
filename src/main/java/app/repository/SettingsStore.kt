package app.repository

import ads.Ad
import ads.AdPlacement
import app.lifestyle.AddPost
import app.model.NotificationAttempt
import app.model.NotificationSettings
import sync.RootSyncData

interface SettingsStore {
    /**
     * Takes a single AddPost, whereas addNotificationAttempt2 takes a List<NotificationAttempt>.
     */
    fun addNotificationAttempt(alpha: AddPost)
    fun getQueryConstraintsPair(): String?
    fun isAdSupportedUser(): Boolean
    fun getUserSyncTime(): Long
    fun getNotificationSettingsList(): NotificationSettings?
    fun getFirstTimeRtcAdviceFlag(): Boolean
    fun saveFirstTimeRtcAdviceFlag(firstTimeRtcAdvice: Boolean)
    /**
     * Sync times are stored as Long, and the matching getters return non-null Long.
     */
    fun saveUserSyncTime(userSyncTime: Long)
    fun getWalletAddLabel(): RootSyncData?
    fun setValueToUserText(path: String, value: String)
    fun getEmbeddedHashMap(): Long?
    fun getAppConfigAttachmentAds(name: AdPlacement): List<Ad>?
    fun saveEmbeddedHashMap(scheduledTime: Long)
    fun getNotificationAttemptData2(): List<NotificationAttempt>?
    fun clearPreference()
    fun getIsTelegramUserPresetAvailable(): Boolean
    fun commit()
    /**
     * Keyed by String, while getAppConfigAttachmentAds looks ads up by AdPlacement.
     */
    fun setAppConfigAttachmentAds(ads: Map<String, List<Ad>>)
    fun isNotificationSettingsSet(): Boolean
    fun deletePreference()
    fun saveOneDayBefore5AMSyncTime(oneDayBefore5AMSyncTime: Long)
    fun walletAddLabel(reminderId: RootSyncData)
    fun setScheduledRecommendation(mediaSource: String)
    fun getOneDayBefore5AMSyncTime(): Long
    fun saveAppConfig4kt(notificationSettings: String)
    fun getAddBoxDetailArray(): AddPost?
    fun isAppFirstTime(): Boolean
    fun getValueByEnum(flow: String): String?
    fun saveNotificationSettingsDetail(notificationMappingDetail: NotificationSettings)
    fun getFirstTimeRtcAdviceFlag2(): Boolean
    fun setAppFirstTime(version: Boolean)
    fun addNotificationAttempt2(themeId: List<NotificationAttempt>)
    fun setPlayerSchedule(mediaTypeInfo: Int)
    fun getScheduledRecommendation(): String?
    fun syncSettings(): mv.o_2
    fun hasFlag(flag: Int): Boolean
    /**
     * fetchSettings and syncSettings are the only members here returning rv or mv types; the rest
     * return directly.
     */
    fun fetchSettings(): rv.w_2<*>
    fun clearCache()
    fun resetCounters()
    fun refresh()
}
