package app.chat.message

import json.JsonKey
import app.model.Contact
import app.model.ValueCode
import app.model.ValueCodeFactory
import java.util.Date

/**
 * Represent a card object.
 *
 * @property userId User identifier.
 * @property phone User phone number.
 * @property nickname User nickname.
 * @property avatarUrl Url of image file.
 * @property userType User type.
 * @property messengerId Messenger account identifier.
 */
data class ContactMetadata(
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("phone")
    val phone: String,
    @JsonKey("nickname")
    val nickname: String,
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("user_type")
    val userType: Int?,
    @JsonKey("velrotro_id")
    val messengerId: String?
) : ChatMessage() {

    /**
     * Only user type 2 counts as business; null does not.
     */
    val isBusinessType: Boolean
        get() = userType == 2

    companion object {

        /**
         * Returns null when userId is -1; otherwise both Contact dates get the same current time.
         */
        fun toContact(metadata: ContactMetadata): Contact? {
            val date = Date()
            // A null userType falls back to ValueCode.FirstValueCode and is never passed to
            // ofCode.
            return if (metadata.userId == -1) null else Contact(
                metadata.userId,
                0,
                0,
                0,
                date,
                date,
                metadata.phone,
                metadata.nickname,
                metadata.avatarUrl,
                null,
                if (metadata.userType == null) ValueCode.FirstValueCode else ValueCodeFactory.ofCode(
                    metadata.userType
                )
            )
        }
    }

    override fun toString(): String {
        return "ContactMetadata(userId=$userId, phone=$phone, nickname=$nickname, " +
                "avatarUrl=$avatarUrl, userType=$userType, messengerId=$messengerId)"
    }
}
