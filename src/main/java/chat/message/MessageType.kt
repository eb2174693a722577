/*
 * Maps message type names to singletons that carry capability flags: visible, sendable, replyable,
 * forwardable and deletable. Each known type is an object that passes its flags to the sealed
 * base, whose defaults are all false, so any flag a subtype omits is off. MessageTypes.fromName
 * resolves a raw name by exact match against fifteen known singletons. If nothing matches, it
 * falls back to an UnknownType that holds the raw string with every flag off. visibleTypes filters
 * the same fifteen singletons by their visible flag and returns a fresh mutable list on each call.
 */
package chat.message

import java.io.Serializable

/**
 * Every flag defaults to false, so a subtype grants a capability only by passing true.
 */
sealed class MessageType(
    val typeName: String,
    val visible: Boolean = false,
    val sendable: Boolean = false,
    val replyable: Boolean = false,
    val forwardable: Boolean = false,
    val deletable: Boolean = false
) : Serializable {

    /**
     * TextType omits deletable, so it stays false; it is the only type that is forwardable.
     */
    object TextType : MessageType(
        typeName = "TEXT",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = true,
    )

    /**
     * The media types here are deletable yet not visible, so visibleTypes leaves them out.
     */
    object ImageType : MessageType(
        typeName = "IMAGE",
        visible = false,
        sendable = true,
        replyable = true,
        forwardable = false,
        deletable = true
    )

    object VideoType : MessageType(
        typeName = "VIDEO",
        visible = false,
        sendable = true,
        replyable = true,
        forwardable = false,
        deletable = true
    )

    object AudioType : MessageType(
        typeName = "AUDIO",
        visible = false,
        sendable = true,
        replyable = true,
        forwardable = false,
        deletable = true
    )

    object FileType : MessageType(
        typeName = "FILE",
        visible = false,
        sendable = true,
        replyable = true,
        forwardable = false,
        deletable = true
    )

    object LocationType : MessageType(
        typeName = "LOCATION",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object ContactType : MessageType(
        typeName = "CONTACT",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object ContactV2Type : MessageType(
        typeName = "CONTACT_V2",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object StickerType : MessageType(
        typeName = "STICKER",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object SystemType : MessageType(
        typeName = "SYS",
        visible = false,
        sendable = false,
        replyable = false,
        forwardable = false
    )

    object VoipType : MessageType(
        typeName = "VOIP",
        visible = false,
        sendable = false,
        replyable = false,
        forwardable = false
    )

    object PostType : MessageType(
        typeName = "POST",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object PostV2Type : MessageType(
        typeName = "POST_V2",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    object RetractType : MessageType(
        typeName = "RETRACT",
        visible = false,
        sendable = false,
        replyable = false,
        forwardable = false
    )

    object PoiType : MessageType(
        typeName = "POI",
        visible = true,
        sendable = true,
        replyable = true,
        forwardable = false
    )

    /**
     * As a data class, two UnknownType values with equal type strings compare equal; typeName
     * echoes the raw string.
     */
    data class UnknownType(val type: String) : MessageType(
        typeName = type,
        visible = false,
        sendable = false,
        replyable = false,
        forwardable = false
    ) {
        override fun toString(): String {
            return "Unknown(type=$type)"
        }
    }

    object MessageTypes {

        /**
         * Matching is exact and case-sensitive: "TEXT" gives TextType, while "text" gives
         * UnknownType("text"); a new list is built on every call.
         */
        fun fromName(type: String): MessageType {
            return listOf(
                TextType, ImageType, VideoType, AudioType, FileType, LocationType, ContactType,
                ContactV2Type, StickerType, SystemType, VoipType,
                PostType, PostV2Type, RetractType, PoiType
            ).find {
                it.typeName == type
            } ?: UnknownType(type)
        }

        /**
         * The result keeps list order among visible entries: Text, Location, Contact, ContactV2,
         * Sticker, Post, PostV2, Poi; Retract, System and Voip are dropped as well.
         */
        fun visibleTypes(): ArrayList<MessageType> = listOf(
            TextType, ImageType, VideoType, AudioType, FileType, LocationType, ContactType, ContactV2Type,
            StickerType, PostType, PostV2Type, RetractType, SystemType, VoipType, PoiType
        ).filterTo(ArrayList()) { it.visible }
    }

}
