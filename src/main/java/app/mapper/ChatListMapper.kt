package app.mapper

import app.callback.DispatchListener

object ChatListMapper : (Any) -> Any {
    override fun invoke(channelList: Any): Any {
        // The whole list becomes the target of one DispatchListener, so the input must be a List.
        return ov.c_2(DispatchListener(27, channelList as List<*>))
    }
}
