package chat.message

import app.chat.message.Location2
import unnamed.AbstractSerialCodec

/**
 * Data-class payload carrying one Location2; equals and copy use only that field.
 */
data class SendLocationData(val location: Location2) : AbstractSerialCodec()
