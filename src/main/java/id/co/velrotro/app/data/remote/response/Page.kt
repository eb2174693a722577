/*
 * Enumerates destination pages, each bound to the JSON string in its annotation.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

enum class Page {

    // Notification
    @JsonKey("ioffice-notification")
    IOFFICE_NOTIFICATION,

    // Chat
    @JsonKey("chat")
    CHAT,

    @JsonKey("sid9")
    SID9,

    // Lifestyle
    @JsonKey("lifestyle")
    LIFESYTLE,

    @JsonKey("ioffice")
    IOFFICE,

    @JsonKey("ioffice-sid9-wallet-notification")
    SID9_WALLET_NOTIFICATION,

    @JsonKey("ioffice-sticker-gallery")
    STICKER_GALLERY,

    @JsonKey("ioffice-chat-points")
    CHAT_POINTS,

    @JsonKey("ioffice-gift-shop")
    GIFT_SHOP,

    @JsonKey("news")
    NEWS,

    @JsonKey("ioffice-sid9-wallet")
    SID9_WALLET,

    /**
     * UNKNOWN is the only constant without a JSON key, so no incoming string names it through an
     * annotation.
     */
    UNKNOWN
}
