package app.mapper

import app.entity.ChannelAndContact

/**
 * Maps each channel with contact to a ChatRoom, keeping order.
 */
object ItemNameListMapper3 : (List<ChannelAndContact>) -> List<ChatRoom> {
    override fun invoke(input: List<ChannelAndContact>): List<ChatRoom> {
        return input.map { it.toChatRoom() }
    }
}
