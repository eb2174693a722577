/*
 * Keeps the app's persisted settings and session data as delegated properties, each bound by an
 * EncryptedPreference to one key in a shared preferences file. Every read and write goes straight
 * through its delegate, so nothing is cached in this class. The type of each default fixes the
 * stored type. Properties given the keyset manager store String values encrypted, while non-String
 * values are always stored plain. currentUserId derives the signed-in user's id from the JSON held
 * in me.
 */
package app.preference

import android.content.Context
import app.crypto.KeysetManager
import app.model.AppConfigChatNews
import app.model.User
import app.util.DimensionUtils
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.extension.toJson2
import id.co.velrotro.domain.model.exception.NoUserIdException

/**
 * encryptManager is not kept as a field; it reaches only the delegates that are passed it, and
 * context serves both the delegates and the pixel defaults below.
 */
class AppPreferences(val context: Context, encryptManager: KeysetManager) {

    /**
     * App first install push token
     */
    var pushToken by encryptedPreference("pushToken", "", encrypt = encryptManager)

    // current login user info
    var me by encryptedPreference("me", "", encrypt = encryptManager)


    // user/me_screen pin code
    var pinCode by encryptedPreference("pin_code", "", encrypt = encryptManager)
    /**
     * Stored encrypted, with "" when unset; currentUserId does not read this value but parses me
     * instead.
     */
    var userId by encryptedPreference("user_id", "", encrypt = encryptManager)

    // access_token
    var accessToken by encryptedPreference("access_token", "", encrypt = encryptManager)

    // access token timeout unit:millisecond
    var tokenExpiredDateInMillis by encryptedPreference(
        key = "key_token_expired_date_in_millis",
        defaultValue = 0L,
        encrypt = encryptManager
    )

    // last time get width of screen
    var width by encryptedPreference(
        key = "key_screen_width",
        defaultValue = DimensionUtils.dpToPx(context, 132),
        encrypt = encryptManager
    )

    // last time get height of screen
    var height by encryptedPreference(
        key = "key_screen_height",
        defaultValue = DimensionUtils.dpToPx(context, 132),
        encrypt = encryptManager
    )

    // group info
    var groupInfo by encryptedPreference(
        key = "key_group_info",
        defaultValue = "",
        encrypt = encryptManager
    )

    /**
     * No keyset manager is passed, so this string is stored as plain text and "{}" is returned
     * until something is written.
     */
    var savedUnsendText by encryptedPreference(
        key = "key_saved_unsend_text",
        defaultValue = "{}"
    )

    // 用户已经浏览了的sticker列表
    var browsedStickerPackIds by encryptedPreference(
        key = "key_browsed_sticker_packids",
        defaultValue = "[]"
    )

    /**
     * Plain text; the "[]" default is returned while the key is absent.
     */
    var revokedStickerPackIds by encryptedPreference(
        key = "key_revoked_sticker_pack_ids",
        defaultValue = "[]"
    )

    /**
     * The Int default makes this an Int key; changing the default to another type would make reads
     * of values already saved fail, because SharedPreferences throws ClassCastException on a type
     * mismatch.
     */
    var lastCheckedStickerPackId by encryptedPreference(
        key = "key_last_checked_sticker_pack_id",
        defaultValue = -1
    )

    // 最近选择的sticker_id map
    var lastSelectedStickerIdMap by encryptedPreference(
        key = "key_last_selected_sticker_id",
        defaultValue = "{}"
    )

    /**
     * Long key with -1L returned while nothing is stored.
     */
    var lastExpandedHealthCardId by encryptedPreference(
        key = "key_last_expanded_health_card_id",
        defaultValue = -1L
    )

    // video call remove 20200630
    var isVideoCallRemoved by encryptedPreference(
        key = "key_video_call_removed_20200630",
        defaultValue = false
    )

    // 撥打與接聽電話的鈴聲開關
    var callSound by encryptedPreference("key_call_sound_setting", true)
    // 發送與接收訊息的鈴聲開關
    var messageSound by encryptedPreference("key_message_sound_setting", true)

    // aes密钥
    var aesSecretKey by encryptedPreference(
        key = "key_aes_secret_key",
        defaultValue = "",
        encrypt = encryptManager
    )

    // 数据库secret key
    var databaseKey by encryptedPreference(
        key = "key_database_key",
        defaultValue = "",
        encrypt = encryptManager
    )

    // 最近一次获取公告通知的日期
    var announceNotificationCheckDate by encryptedPreference(
        "key_announce_notification_check_date",
        "1970-01-01T00:00:00Z"
    )

    // 最近一次获取sid9通知的日期
    var sid9NotificationCheckDate by encryptedPreference(
        "key_sid9_notification_check_date",
        "1970-01-01T00:00:00Z"
    )

    // 是否显示生活圈的角標
    var showLifeStyleNotificationBadge by encryptedPreference(
        "key_show_life_style_notification_badge",
        false
    )

    // 缓存mysid9日期
    var mysid9CacheDate by encryptedPreference(
        "key_mysid9_cache_date_v2",
        "1970-01-01T00:00:00Z"
    )

    // certificate collapse status
    var settingCertificateCollapse by encryptedPreference("key_setting_certificate_collapse", true)

    // sid9 格式
    var sid9Format by encryptedPreference("key_sid9_format_v2", "", encryptManager)

    // user設置的自動備份頻率 - 備份的時間戳
    var backupFrequency by encryptedPreference(
        "key_backup_frequency", -1L,
        encryptManager
    )
    /**
     * Encrypted String, whereas backupFrequency above is a Long, so the keyset manager passed to
     * it has no effect.
     */
    var backupTimestamp by encryptedPreference(
        "key_backup_timestamp", "",
        encryptManager
    )

    // sid9中奖弹窗的展示记录
    var sid9PrizeDialogRecord by encryptedPreference(
        "key_sid9_prize_dialog_record_showed",
        "[]"
    )

    /**
     * Stored encrypted as a String, "" when unset.
     */
    var jkAccount by encryptedPreference("key_jk_account", "", encryptManager)

    // 當前使用者的背景類型
    var currentThemeType by encryptedPreference("key_current_theme_type", 22000)

    // 生活圈綜合類型發文草稿
    var lifeStylePostDraft by encryptedPreference(
        "key_life_style_post_draft_v2",
        ""
    )
    // last time a verify email was sent, else 0
    var verifyEmailLastTime by encryptedPreference("key_verify_email_last_time", 0L)

    // 控制是否监听MQTT消息
    var enableMqtt by encryptedPreference("key_enable_mqtt", true)

    /** Whether the user may send a location (set again at each sign-in). */
    var enableSendLocation by encryptedPreference("key_enable_send_location", true)

    // 控制是否推送本地通知
    var enablePushNotification by encryptedPreference("key_enable_push_notification", true)

    /**
     * Plain text; "[]" until written.
     */
    var pushTaskSet by encryptedPreference("key_push_task_set", "[]")

    /**
     * Plain text; "[]" until written.
     */
    var recordHintVersions by encryptedPreference("key_record_hint_versions", "[]")

    // 是否需要顯示Tip
    var strangerRequestTip by encryptedPreference("key_stranger_request_tip", true)

    // 注册的时候用户填写的推荐码
    var registerReferralCode by encryptedPreference("key_register_referral_code", "")

    /**
     * Plain text; "" until written.
     */
    var avatarPath by encryptedPreference("key_avatar_path", "")

    // 最后记录的shared media ID
    var sharedMediaLastId by encryptedPreference("key_shared_media_last_id", -1L)

    // ads info
    var adsInfo by encryptedPreference("key_ads_info", "{}")

    // 被关闭的总广告
    var closedNormalAds by encryptedPreference("key_closed_normal_ads", "[]")

    /**
     *  首次使用聯絡人
     */
    var isFirstTimeAskContactPermission by encryptedPreference(
        "key_first_time_ask_contact_permission",
        true
    )

    /**
     * config auto play
     */
    var configAutoPlay by encryptedPreference(
        "key_config_auto_play",
        1
    )

    // life style add post
    var lifestyleAddPost by encryptedPreference(
        "key_lifestyle_add_post",
        ""
    )

    // allow list of WebView
    var webViewAllowList by encryptedPreference(
        "key_web_view_allow_list",
        "[]",
        encryptManager
    )

    // shareFile显示的名字
    var shareFileDisplayNameMap by encryptedPreference(
        "key_share_file_display_name",
        "{}"
    )

    /**
     * The default is built once, when this object is created, by serialising an AppConfigChatNews
     * made of two empty strings, and is returned only while the key is absent.
     */
    var chatNews by encryptedPreference(
        "key_chat_news", AppConfigChatNews("", "").toJson2()
    )

    // 是否需要调用一次restore
    var shouldRestoreMessage by encryptedPreference(
        "key_restore_message_flag",
        false
    )

    /**
     * app記錄當前設備登入後的timestamp
     */
    var loginTimestamp by encryptedPreference(
        "key_login_timestamp",
        -1L
    )

    /**
     * Boolean key, false until set.
     */
    var needTrackRegisterImported by encryptedPreference(
        "key_need_track__register_imported",
        false
    )

    /**
     * Int key, -1 until set.
     */
    var installVersionCode by encryptedPreference("key_install_version_code", -1)

    /**
     * Plain JSON object string, paired with lorreDexFormatDate below, which defaults to the epoch.
     */
    var lorreDexFormatData by encryptedPreference("key_code_cert_format_data", "{}")
    /**
     * Plain text, returning the epoch string until a date is written.
     */
    var lorreDexFormatDate by encryptedPreference(
        "key_code_cert_format_date",
        "1970-01-01T00:00:00Z"
    )

    /**
     * T is inferred from defaultValue and picks the SharedPreferences getter and setter, so only
     * Long, String, Int, Boolean and Float work; other types throw IllegalArgumentException on
     * first access, not here.
     */
    fun <T : Any> encryptedPreference(key: String, defaultValue: T, encrypt: KeysetManager? = null) =
        EncryptedPreference(key, defaultValue, context, encrypt)

    /**
     * Recomputed on each read from the current value of me.
     */
    val currentUserId: Int
        get() {
            return runCatching {
                // The ! ! below turns a null parse result into an exception, so an unset or
                // unparsable me ends in the same path as a parse error.
                val user = User::class.java.fromJson(me) as User?
                user!!.id
            }.getOrElse {
                // Every failure in the block becomes NoUserIdException, so callers see that
                // exception alone.
                throw NoUserIdException()
            }
        }
}
