package chat.message

import app.chat.message.Location

/**
 * Data-class payload carrying one Location; equals and copy use only that field.
 */
data class SendLocationData(val location: Location) : SendMessageData()
