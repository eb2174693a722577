package app.chat2

import app.model.ChannelDetail

/**
 * The rooms the chat list shows: rooms hidden from it (message requests not yet accepted, rooms
 * the user removed) are left out.
 */
object RejectFilter : (Any?) -> Any? {
    override fun invoke(rooms: Any?): Any? = (rooms as List<*>).filterIsInstance<ChannelDetail>().filter { it.isShown }
}
