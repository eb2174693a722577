/*
 * One batch of ApiMessage entries plus a lastMessageId, which may be null.
 */
package id.co.velrotro.app.data.remote.response

import gh.c_2

class ApiMessages(
    @c_2("messages")
    val messages: List<ApiMessage>,

    @c_2("last_message_id")
    val lastMessageId: Long?
)
