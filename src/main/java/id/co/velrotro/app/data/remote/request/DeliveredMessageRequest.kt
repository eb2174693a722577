/*
 * Holds the single Long id of one delivered message.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class DeliveredMessageRequest(
    @field:c_2("message_id")
    val messageId: Long
)
