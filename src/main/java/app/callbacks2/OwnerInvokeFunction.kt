/*
 * Pushes each paged list of messages into the owner's chatRoomInfo through direct value
 * assignment.
 */
package app.callbacks2

import androidx.paging.PagedList
import app.model.Message2

internal class OwnerInvokeFunction(private val owner: ChatViewModel2) : (PagedList<Message2>) -> Unit
{
	override fun invoke(p: PagedList<Message2>)
	{
		owner.chatRoomInfo.value = p
	}
}
