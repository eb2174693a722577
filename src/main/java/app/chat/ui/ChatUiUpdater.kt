/*
 * Applies a ChannelDetail to the chat screen. It fills chatRoomInfo, switches the input area
 * between blocked and usable, sets the stranger buttons, indicators, avatar, title and subtitle,
 * and wires overlay clicks and the audio call button. The activity's isInputBlocked flag records
 * the blocked state, so leaving it rebuilds the observers and selection tracker that blocking
 * removed.
 */
package app.chat.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.action.ChatActionConsumer
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.setVisibleOrInvisible
import app.action.show
import app.base.ObserverDispatcher
import app.base.ObserverRouter
import app.callbacks2.AllowChangedHandler
import app.callbacks2.QuietErrorLogger
import app.mapper.TaggedFunctionAdapter
import app.model.ChannelDetail
import app.model.Distinct
import app.model.GroupChannelType
import app.util.getColorFromAttr
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ChatUiUpdater(private val activity: ChatActivity) : (ChannelDetail) -> Unit {

	override fun invoke(channelDetail: ChannelDetail) {
		with(activity) {
			val channelDetailType = channelDetail.channelDetailType
			chatRoomInfo.name = channelDetail.name
			chatRoomInfo.avatar = channelDetail.getDisplayAvatar()
			chatRoomInfo.userIds = channelDetail.userIds
			// An empty listener makes the blocker view clickable, so while it is shown it consumes
			// taps instead of passing them to views behind it.
			binding.viewEditBlocker.setOnClickListener {}

			// check approval
			val isDistinctContact = channelDetailType is Distinct
			// A regular user can only be a Distinct contact; this flag decides input blocking and
			// which text the title and subtitle use.
			val isRegularUser = channelDetailType is Distinct &&
					channelDetailType.contact.isRegularUser()
			// Blocking greys the input icons, detaches mention suggestions from the list and drops
			// the adapter's selection tracker, so messages can no longer be selected.
			if (isRegularUser && channelDetail.isDirectActive()) {
				binding.viewEditBlocker.show()
				binding.messageInput.hint = getString(R.string.String_NotFriends)
				binding.emojiButton.imageTintList = ColorStateList.valueOf(getColorFromAttr(R.attr.disableGrey))
				binding.cameraButton.imageTintList = ColorStateList.valueOf(getColorFromAttr(R.attr.disableGrey))
				binding.deliveredIcon.imageTintList = ColorStateList.valueOf(getColorFromAttr(R.attr.disableGrey))
				binding.forwardIcon.imageTintList = ColorStateList.valueOf(getColorFromAttr(R.attr.disableGrey))
				binding.errorIcon.imageTintList = ColorStateList.valueOf(getColorFromAttr(R.attr.disableGrey))
				mentionAdapter.value.attachToRecyclerView(null)
				messageAdapter.selectionTracker = null
				isInputBlocked = true
			} else {
				binding.viewEditBlocker.setHiddenOrInvisible(false)
				binding.messageInput.hint = ""
				binding.emojiButton.imageTintList = null
				binding.cameraButton.imageTintList = null
				binding.deliveredIcon.imageTintList = null
				binding.forwardIcon.imageTintList = null
				binding.errorIcon.imageTintList = null
				// The flag limits the rebuild to one per switch from blocked to usable, so the
				// observers and a new tracker are not set up again on every update.
				if (isInputBlocked) {
					isInputBlocked = false
					mentionAdapter.value.attachToRecyclerView(binding.messageList)
					mainViewModel.isGhostMode.observe(this, ObserverDispatcher(12, GhostModeUpdater(this)))
					mainViewModel.actionModeState.observe(this, ObserverRouter(12, ActionModeStateUpdater(this)))
					mainViewModel.channelId.observe(this, TaggedFunctionAdapter(14, AttachmentBinder(this)))
					// Keys are stored as strings under the "messages" id; the predicate limits
					// what can be selected, and the adapter gets the same tracker instance that
					// the observer watches.
					val trackerBuilder = SelectionTracker.Builder(
						"messages",
						binding.messageList,
						ChatItemKeyProvider(this),
						ChatItemDetailsLookup(this),
						StorageStrategy.createStringStorage()
					)
					trackerBuilder.withSelectionPredicate(MessageSelectionPredicate(this))
					selectionTracker = trackerBuilder.build()
					selectionTracker.addObserver(MessageSelectionObserver(this))
					messageAdapter.selectionTracker = selectionTracker
				}
			}
			// stranger buttons
			if (channelDetailType is Distinct && channelDetailType.contact.isNotApproved()) {
				if (channelDetailType.contact.isDeleted()) {
					binding.layoutStrangerButtons.setHiddenOrInvisible(false)
					binding.imageAudioCall.setHiddenOrInvisible(false)
				} else {
					binding.layoutStrangerButtons.show()
					val viewModel = mainViewModel
					val contactId = channelDetailType.contact.userId
					// Asks the contact API whether this contact is allowed and hands the answer,
					// on the main thread, to AllowChangedHandler; errors are only logged.
					val request = viewModel.contactRepository.api.getContactAllowed(contactId)
						.observeOn(AndroidSchedulers.mainThread())
					request.subscribeBy(
						onError = QuietErrorLogger,
						onSuccess = AllowChangedHandler(viewModel)
					).addToViewModelComposite(viewModel)
				}
			} else {
				binding.layoutStrangerButtons.setHiddenOrInvisible(false)
			}

			// mute indicator
			binding.imageMute.setVisibleOrGone(channelDetail.isMuted)
			// the online indicator is never shown
			binding.imageOnlineIndicator.setVisibleOrInvisible(
				channelDetailType is Distinct && channelDetailType.contact.isOnline == 1 && false
			)

			// Uses a person placeholder for Distinct channels and a group placeholder otherwise.
			Glide.with(this)
				.load(channelDetail.getDisplayAvatar())
				.apply(
					RequestOptions.placeholderOf(
						if (isDistinctContact) R.drawable.ic_avatar_placeholder else R.drawable.ic_profile_group_placeholder
					)
				)
				.apply(RequestOptions.circleCropTransform())
				.into(binding.replyIcon)

			// An unapproved non-regular contact is titled by a phone number from
			// getValidPhoneNumber, other Distinct contacts by nickname, and groups by the channel
			// name.
			binding.typingText.text =
				if (channelDetailType is Distinct && channelDetailType.contact.isNotApproved() && !isRegularUser) {
					mainViewModel.getValidPhoneNumber(channelDetailType.contact.phone)
				} else if (channelDetailType is Distinct) {
					channelDetailType.contact.nickname
				} else {
					channelDetail.name
				}
			binding.imageOAMark.setVisibleOrGone(channelDetail.isDirectPending())
			// The subtitle shows for groups and for the same unapproved non-regular case that is
			// titled by phone number, where it holds the nickname.
			binding.textSubtitle.setVisibleOrGone(
				channelDetailType is GroupChannelType ||
						(channelDetailType is Distinct && channelDetailType.contact.isNotApproved() && !isRegularUser)
			)
			// nickname or member count
			binding.textSubtitle.text =
				if (channelDetailType is Distinct && channelDetailType.contact.isNotApproved()) {
					channelDetailType.contact.nickname
				} else {
					"${channelDetail.userIds.size} ${getString(R.string.String_Members)}"
				}

			// click on overlay
			binding.overlayLayout.clicks().debounceOneSecond().subscribe(
				ChatActionConsumer(channelDetailType, 1, this)
			).addToActivityComposite(this)
			// show the audio call button only for direct chats
			if (!(channelDetailType is Distinct && channelDetailType.contact.isNotApproved() && channelDetailType.contact.isDeleted())) {
				binding.imageAudioCall.visibility = if (isDistinctContact) View.VISIBLE else View.GONE
			}
		}
	}

}
