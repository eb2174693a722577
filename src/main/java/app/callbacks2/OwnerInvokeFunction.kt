package app.callbacks2

import androidx.paging.PagedList

/**
 * Each call replaces the whole paged list held in the owner's chatRoomInfo.
 */
internal class OwnerInvokeFunction(private val owner: ChatViewModel2) : (PagedList<ChatRoomInfo>) -> Unit
{
	override fun invoke(p: PagedList<ChatRoomInfo>)
	{
		owner.chatRoomInfo.value = p
	}
}
