/*
 * Wraps the channel list in a Maybe built by DispatchListener, which receives the selector 27 and
 * the list.
 */
package app.mapper

import app.callback.DispatchListener
import io.reactivex.internal.operators.maybe.MaybeCreate

object ChatListMapper : (Any) -> Any {
    override fun invoke(channelList: Any): Any {
        return MaybeCreate(DispatchListener(27, channelList as List<*>))
    }
}
