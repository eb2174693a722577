package app.chat.holder

import android.view.View
import app.chat.groupmember.MemberItem
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle2.LifeStyleAdapter
import app.model.Message2
import app.model.SelectableContact
import app.newgroup.contacts.MentionAdapter
import app.sticker.adapter.RecommendStickerAdapter
import app.sticker3.StickerPack
import app.template.LinkItem
import com.google.android.material.timepicker.MaterialTimePicker
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.page.group.addmember.SelectableContactAdapter
import id.co.velrotro.app.page.group.list.MemberListAdapter
import openhour.daily.ui.OpenHourAddSheet

/**
 * Click listener shared by several views; [kind] selects the action
 * that is run with [target] and [payload].
 */
class ViewClickListener(
	val target: Any?,
	val kind: Int,
	val payload: Any?,
) : View.OnClickListener {

	override fun onClick(view: View) {
		// Each kind expects one fixed target and payload type, and a mismatched pair throws
		// ClassCastException on click. Any kind outside 0 to 6 is handled as a sticker item.
		when (kind) {
			// message action in the chat
			0 -> {
				val callback = target as ChatViewHost.ChatCallback
				val message = payload as Message2
				callback.onMessageAction(message)
			}
			// open the link of the content
			1 -> {
				// Because of erasure this cast only checks for Function1, so a wrong parameter
				// type fails when the function is called.
				val onClickUrl = target as ((url: String) -> Unit)
				val linkItem = payload as LinkItem
				onClickUrl(linkItem.url)
			}
			// contact clicked in the add member list
			2 -> {
				val adapter = target as SelectableContactAdapter
				val selectableContact = payload as SelectableContact
				adapter.itemClickListener.onContactClick(selectableContact)
			}
			// group member clicked
			3 -> {
				val adapter = target as MemberListAdapter
				val memberItem = payload as MemberItem
				// Only the member id is handed to the listener, not the whole item.
				adapter.itemClickListener.onMemberClick(memberItem.member.memberId)
			}
			// lifestyle post holder clicked
			4 -> {
				val callback = target as LifeStyleAdapter.AdapterCallback
				val postHolder = payload as LifestylePostViewHolder
				callback.onPostHolderDetached(postHolder)
			}

			// show the picked time
			5 -> {
				val sheet = target as OpenHourAddSheet
				val picker = payload as MaterialTimePicker
				// Pads both fields to two digits, so hour 9 and minute 5 give "09:05".
				val time = "%02d:%02d".format(
					picker.hour,
					picker.minute,
				)
				val binding = sheet.binding
				binding.subtitleText.text = time

			}

			// remove a mention
			6 -> {
				val adapter = target as MentionAdapter
				val contact = payload as SelectableContact
				adapter.onRemove(contact)
			}

			else -> {
				// sticker item
				val adapter = target as RecommendStickerAdapter
				val stickerPack = payload as StickerPack
				adapter.pageSelectedListener(stickerPack.id)
			}
		}
	}
}
