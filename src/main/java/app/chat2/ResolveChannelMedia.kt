/*
 * Resolves a contact user id for channelId, preferring the received list over a repository lookup.
 */
package app.chat2

import app.model.Contact
import io.reactivex.internal.operators.single.SingleResumeNext

internal class ResolveChannelMedia(private val position: Int, private val chatRoom: ContactInfoUseCase, private val channelId: String): (List<Contact>) -> Any {
	override fun invoke(list: List<Contact>): Any {
		// The direct path is taken only when the list is non-empty and its first contact has a
		// username and is approved; every other case runs findContacts.
		return if (list.isNotEmpty() && list.first().username != null && list.first().isApproved()) {
			dv.w_2.just(list.first().userId)
		} else {
			val contacts = chatRoom.userRepository.findContacts(channelId)
			val mapped = rv.s_2(contacts, MappingFunction(10, PhoneResultHandler(position, chatRoom, channelId)))
			// When the mapped lookup fails, SingleResumeNext switches to the source built by
			// NoContactsRecovery, which kind 12 casts to dv.a0_2.
			SingleResumeNext(mapped, SwitchFunction(12, NoContactsRecovery(position, chatRoom, channelId)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>)
		}
	}
}
