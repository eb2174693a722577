/*
 * Wraps the user id taken from a contact's metadata in a single-field request object.
 */
package id.co.velrotro.app.data.remote.request.message

import gh.c_2
import app.chat.message.ContactMetadata

data class ContactMetadataRequest(
    @c_2("user_id")
    val userId: Int
) {
    companion object {
        /**
         * The id is copied as it is, with no check or conversion.
         */
        fun fromContactMetadata(metadata: ContactMetadata) = ContactMetadataRequest(
            userId = metadata.userId,
        )
    }
}
