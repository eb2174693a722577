package app.repository

import ads.Ad
import ads.AdPlacement
import app.lifestyle.AddPost
import app.media.MediaAutoPlayOption
import app.model.AppConfigChatNews
import app.model.DeepLinkConfig
import io.reactivex.Completable
import io.reactivex.Single

/** Settings and small records kept in the app's preferences. */
interface SettingsStore {
    fun getRecordHintVersions(): Single<Set<String>>
    fun isLoggedIn(): Boolean
    /** The health card whose group was last expanded, or -1. */
    var expandedGroupId: Long
    fun setSyncTime(syncTime: Long)
    fun getSyncTime(): Long
    fun setDarkMode(darkMode: Boolean)
    fun setBiometric(biometric: Boolean)
    fun setStickers(webViewAllowList: List<DeepLinkConfig>)
    fun getWebViewAllowList(): List<DeepLinkConfig>
    fun isPremium(): Boolean
    fun isDarkMode(): Boolean
    fun isBiometric(): Boolean
    fun getEmail(): String?
    fun setEmail(email: String?)
    fun loadChatNews(): AppConfigChatNews
    fun setProfile(chatNews: AppConfigChatNews)
    fun getLanguage(): String?
    fun setLanguage(language: String?)
    fun getRetention(): Long?
    fun isNotificationsEnabled(): Boolean
    fun isNormalAdClosed(feature: Int): Boolean
    fun getCacheSize(): Long
    fun clearSettings()
    fun loadSettings()
    fun saveClosedNormalAd(fontSize: Int)
    fun toggleNotifications()
    fun clearCache()
    fun commitSettings()
    fun setTheme(theme: MediaAutoPlayOption)
    fun isMuted(): Boolean
    fun setLastUpdate(lastUpdate: Long)
    fun getShareFileDisplayName(value: String?): String?
    fun updateAdsInfo(ads: Map<String, List<Ad>>)
    fun getTheme(): MediaAutoPlayOption
    fun setCacheSize(size: Long)
    fun getAdsByAdSlot(placement: AdPlacement): List<Ad>
    fun setRecordHintVersion(): Completable
    fun resetSettings()
    fun saveShareFileDisplayName(key: String?, displayName: String)
    fun setNotificationPrefs(addPost: AddPost?)
    fun getNotificationPrefs(): AddPost?

    /** The lifestyle post waiting to be sent (kept under getNotificationPrefs' key). */
    fun getDraft(): AddPost? = getNotificationPrefs()

    fun saveDraft(post: AddPost?) = setNotificationPrefs(post)

    /** Whether the contacts permission has not been asked yet (the flag isBiometric reads). */
    fun isRequestPending(): Boolean = isBiometric()

    /** Marks the contacts permission as asked (resetSettings clears the flag). */
    fun clearRequestPending() = resetSettings()
}
