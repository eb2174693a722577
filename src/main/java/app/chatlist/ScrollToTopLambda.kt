/*
 * Jumps the channel list to its first row whenever it is invoked, ignoring the value passed in.
 */
package app.chatlist

import chatlist.ChatListFragment

internal class ScrollToTopLambda(private val fragment: ChatListFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.binding.membersList.scrollToPosition(0)
    }
}
