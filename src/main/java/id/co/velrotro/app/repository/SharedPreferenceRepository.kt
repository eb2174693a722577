/*
 * Implements SettingsStore on top of one AppPreferences instance, reading and writing its fields
 * either directly or as JSON text. Scalar settings pass straight through, some inverted or with an
 * empty string or negative number standing for null. Collection settings are handled
 * read-modify-write: the stored JSON is parsed with GsonHolder's Gson, changed in memory,
 * serialized with toJson2 and written back whole. Several members share one preference field, so a
 * write through one is seen by another; expandedGroupId, setLastUpdate and getRetention all use
 * lastExpandedHealthCardId. Only the two record-hint methods return Rx types scheduled on the io
 * scheduler.
 */
package id.co.velrotro.app.repository

import ads.Ad
import ads.AdPlacement
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import java.io.File
import app.lifestyle.AddPost
import app.media.MediaAutoPlayOption
import app.model.AppConfigChatNews
import app.model.DeepLinkConfig
import app.preference.AppPreferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.repository.SettingsStore
import app.support.GsonHolder

class SharedPreferenceRepository(val localData: AppPreferences) : SettingsStore {

    override var expandedGroupId: Long
        get() = localData.lastExpandedHealthCardId
        set(value) {
            localData.lastExpandedHealthCardId = value
        }

    /**
     * Single.just evaluates its argument eagerly, so the preference read and JSON parse happen on
     * the calling thread when this method is called; subscribeOn only moves the emission to io.
     */
    override fun getRecordHintVersions(): Single<Set<String>> =
        Single.just(
            GsonHolder.gson().fromJson<Set<String>>(
                localData.recordHintVersions,
                object : TypeToken<Set<String>>() {}.type
            )
        )
            .subscribeOn(Schedulers.io())

    override fun isLoggedIn(): Boolean = localData.callSound

    override fun setSyncTime(syncTime: Long) {
        localData.loginTimestamp = syncTime
    }

    override fun getSyncTime(): Long = localData.loginTimestamp

    override fun setDarkMode(darkMode: Boolean) {
        localData.callSound = darkMode
    }

    override fun setBiometric(biometric: Boolean) {
        localData.messageSound = biometric
    }

    override fun setStickers(webViewAllowList: List<DeepLinkConfig>) {
        localData.webViewAllowList = webViewAllowList.toJson2()
    }

    override fun getWebViewAllowList(): List<DeepLinkConfig>  {
        val json = localData.webViewAllowList
        return GsonHolder.gson().fromJson(json, object: TypeToken<List<DeepLinkConfig>>(){}.type)
    }

    /**
     * Inverted flag: clearSettings sets isVideoCallRemoved to true, after which this returns
     * false.
     */
    override fun isPremium(): Boolean = !localData.isVideoCallRemoved

    /**
     * Shares shouldRestoreMessage with clearCache, which sets it true, and commitSettings, which
     * sets it false.
     */
    override fun isDarkMode(): Boolean = localData.shouldRestoreMessage

    override fun isBiometric(): Boolean = localData.isFirstTimeAskContactPermission

    override fun getEmail(): String? = localData.avatarPath

    override fun setEmail(email: String?) {
        // Null is stored as an empty string, so after setEmail(null) getEmail returns "" rather
        // than null.
        localData.avatarPath = email ?: ""
    }

    override fun loadChatNews(): AppConfigChatNews {
        val json = localData.chatNews
        return GsonHolder.gson().fromJson(json,object : TypeToken<AppConfigChatNews>() {}.type)
    }

    override fun setProfile(chatNews: AppConfigChatNews) {
        localData.chatNews = chatNews.toJson2()
    }

    /**
     * Maps the empty string written by setLanguage(null) back to null, so a null round trip stays
     * null.
     */
    override fun getLanguage(): String? = localData.registerReferralCode?.ifEmpty { null }

    override fun setLanguage(language: String?) {
        localData.registerReferralCode = language ?: ""
    }

    /**
     * Negative stored values read as absent: -1 gives null, while 0 gives 0.
     */
    override fun getRetention(): Long? = localData.lastExpandedHealthCardId.takeIf { it >= 0 }

    override fun isNotificationsEnabled(): Boolean  = localData.strangerRequestTip

    override fun isNormalAdClosed(feature: Int): Boolean {
        val json = localData.closedNormalAds
        // The whole stored set is parsed on every call; the boxed feature id is then checked for
        // membership.
        val set: Set<Int?> = GsonHolder.gson().fromJson(json,object : TypeToken<Set<Int>>() {}.type
        )
        return set.contains(feature)
    }

    override fun getCacheSize(): Long = localData.sharedMediaLastId

    override fun clearSettings() {
        localData.isVideoCallRemoved = true
    }

    override fun loadSettings() {
        localData.lifestyleAddPost = ""
    }

    override fun saveClosedNormalAd(fontSize: Int) {
        val json = localData.closedNormalAds
        // Because the value is a set, saving an id that is already stored leaves the stored JSON
        // with the same members.
        val set: MutableSet<Int?> = GsonHolder.gson().fromJson(json,object : TypeToken<MutableSet<Int?>>() {}.type)
        set.add(fontSize)
        localData.closedNormalAds =set.toJson2()
    }

    override fun toggleNotifications() {
        localData.strangerRequestTip = false
    }

    override fun clearCache() {
        localData.shouldRestoreMessage = true
    }

    override fun commitSettings() {
        localData.shouldRestoreMessage = false
    }

    override fun setTheme(theme: MediaAutoPlayOption) {
        localData.configAutoPlay = theme.value
    }

    override fun isMuted(): Boolean  = localData.messageSound

    override fun setLastUpdate(lastUpdate: Long) {
        localData.lastExpandedHealthCardId = lastUpdate
    }

    override fun getShareFileDisplayName(value: String?): String? {
        val json = localData.shareFileDisplayNameMap
        val map: Map<String?,String?> = GsonHolder.gson().fromJson(json,object : TypeToken<Map<String,String>>() {}.type)
        // Returns null when the key has no stored display name.
        return map[value]
    }

    override fun updateAdsInfo(ads: Map<String, List<Ad>>) {
        val json = localData.adsInfo
        // Slots absent from ads keep their stored lists; only the keys passed in are replaced.
        val map: MutableMap<String, List<Ad>?> = GsonHolder.gson().fromJson<Map<String, List<Ad>?>>(
            json,
            object : TypeToken<Map<String, List<Ad>>>() {}.type
        ).toMutableMap()
        // A slot without ads is stored as null
        for ((key, value) in ads) {
            map[key] = value.ifEmpty { null }
        }
        localData.adsInfo = map.toJson2()
    }

    override fun getTheme(): MediaAutoPlayOption {
        // A stored 1 maps to MobileWifi and 0 to Off. Any other stored value falls back to WifiOnly.
        return when (localData.configAutoPlay) {
            1 -> {
                MediaAutoPlayOption.MobileWifi
            }
            0 -> {
                MediaAutoPlayOption.Off
            }
            else -> MediaAutoPlayOption.WifiOnly
        }
    }

    override fun setCacheSize(size: Long) {
        localData.sharedMediaLastId = size
    }

    override fun getAdsByAdSlot(placement: AdPlacement): List<Ad> {
        val json = localData.adsInfo
        val map: Map<String, List<Ad>> = GsonHolder.gson().fromJson(json,object : TypeToken<Map<String, List<Ad>>>() {}.type)
        // A slot that is missing, or was stored as null by updateAdsInfo, yields an empty list.
        return map[placement.placement] ?: emptyList()
    }

    /**
     * Unlike getRecordHintVersions, fromAction defers the read and write until subscription.
     */
    override fun setRecordHintVersion(): Completable = Completable.fromAction {
        // Adds this version to the stored set of record hint versions
        val set: MutableSet<String> = GsonHolder.gson().fromJson(
            localData.recordHintVersions,
            object : TypeToken<MutableSet<String>>() {}.type
        )
        // The added string is a fixed literal, so calling this repeatedly leaves the set size
        // unchanged after the first time.
        set.add("2.57.0")
        localData.recordHintVersions = set.toJson2()
    }.subscribeOn(Schedulers.io())

    override fun resetSettings() {
        localData.isFirstTimeAskContactPermission = false
    }

    override fun saveShareFileDisplayName(key: String?, displayName: String) {
        val json = localData.shareFileDisplayNameMap
        val map: MutableMap<String?, String> = GsonHolder.gson().fromJson<Map<String?, String>>(
            json,
            object : TypeToken<Map<String, String>>() {}.type
        ).toMutableMap()
        // An existing entry for the same key, including a null key, is overwritten.
        map[key] = displayName
        localData.shareFileDisplayNameMap = map.toJson2()
    }

    override fun setNotificationPrefs(addPost: AddPost?) {
        // A fresh Gson with FileTypeAdapter registered handles File fields of AddPost; any
        // serialization exception stores an empty string instead.
        val json = try {
            GsonBuilder()
                .registerTypeAdapter(File::class.java, FileTypeAdapter())
                .create()
                .toJson(addPost)
        } catch (e: Exception) {
            ""
        }
        localData.lifestyleAddPost = json
    }

    /**
     * Uses the same File adapter as setNotificationPrefs so stored posts read back with their
     * files; loadSettings also clears this field to an empty string.
     */
    override fun getNotificationPrefs(): AddPost? = try {
        GsonBuilder()
            .registerTypeAdapter(File::class.java, FileTypeAdapter())
            .create()
            .fromJson(
                localData.lifestyleAddPost,
                AddPost::class.java
            )
    } catch (e: Exception) {
        // Any parse exception is swallowed and reported as no stored post.
        null
    }
}
