/*
 * Turns a raw chat message into a typed payload. Parser.parse picks a ChatMessage subclass from
 * the message type name, or from the subtype string for system messages, and then decodes the
 * content JSON into it with Gson. A type it cannot map, or content that fails to decode, yields an
 * UnknownMessage holding the JSON text. toJson goes the other way for any subclass.
 */
package app.chat.message

import chat.message.MessageType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import id.co.velrotro.domain.util.NullableTypAdapterFactory

abstract class ChatMessage : java.io.Serializable {

    object Parser {
        fun parse(messageType: String, content: String?, subType: String?): ChatMessage {
            val type = MessageType.MessageTypes.fromName(messageType)

            // Each type maps to one class, and ContactType and ContactV2Type share
            // ContactMetadata. A type that matches no branch leaves clazz null.
            val clazz = when {
                type == MessageType.ImageType -> ImageContent::class.java
                type == MessageType.PostType -> LifeStylePost::class.java
                type == MessageType.AudioType -> AudioContent::class.java
                type == MessageType.FileType -> DocumentContent::class.java
                type == MessageType.ContactType
                        || type == MessageType.ContactV2Type -> ContactMetadata::class.java
                type == MessageType.LocationType -> Location::class.java
                type == MessageType.StickerType -> Sticker::class.java
                type == MessageType.VideoType -> VideoContent::class.java
                type == MessageType.PostV2Type -> LifeStylePostV2::class.java
                // System messages are told apart only by subType. A null or unlisted subtype gives
                // null, so the message ends up as an UnknownMessage.
                type == MessageType.SystemType -> when (subType) {
                    "SysMsg_PN_CreateGroup" -> SystemCreateGroup::class.java
                    "SysMsg_PN_AddToGroup" -> SystemJoinGroup::class.java
                    "SysMsg_PN_FriendJoined" -> SystemJoinFriend::class.java
                    "SysMsg_ChangeGroupName" -> SystemChangeGroupName::class.java
                    "SysMsg_RemoveMember" -> GroupMemberRemovedMetadata::class.java
                    "SysMsg_AlreadyInGroup" -> SystemAlreadyInGroup::class.java
                    "SysMsg_ChangeGroupPhoto" -> SystemChangeGroupPhoto::class.java
                    "SysMsg_UnableToViewMessage" -> UnviewableMetadata::class.java
                    "SysMsg_CallTurnOn" -> SystemCallTurnOn::class.java
                    "SysMsg_LeaveGroup" -> SystemLeaveGroup::class.java
                    else -> null
                }
                type == MessageType.VoipType -> VoIPContent::class.java
                type == MessageType.TextType -> ChatAttachments::class.java
                type == MessageType.RetractType -> Retract::class.java
                type == MessageType.PoiType -> PoiMetadata::class.java
                else -> null
            }

            // Null or empty content is decoded as an empty object. For example, an image message
            // with content "" is read from "{}".
            val chatMessageJson = if (content.isNullOrEmpty()) "{}" else content

            if (clazz != null) {
                // Any exception while decoding is swallowed, and control falls through to the
                // UnknownMessage return.
                try {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapterFactory(NullableTypAdapterFactory())
                    return gsonBuilder.create().fromJson(chatMessageJson, clazz)
                } catch (ignored: Exception) {
                }
            }
            return UnknownMessage(chatMessageJson)
        }

    }

    /**
     * Uses a plain Gson without the nullable adapter factory that parse registers, and writes the
     * fields of the runtime subclass.
     */
    fun toJson(): String = Gson().toJson(this)
}
