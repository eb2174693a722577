/*
 * Holds a delete-all flag together with a list of Long message ids.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class DeleteMessagesRequest constructor(
    @field:c_2("is_delete_all_message")
    val isDeleteAllMessage: Boolean,
    @field:c_2("message_ids")
    val messageIds: List<Long>
)
