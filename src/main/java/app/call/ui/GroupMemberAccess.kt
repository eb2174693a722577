package app.call.ui

import app.chat.groupmember.ChannelMediaViewModel
import app.chat2.MessageUseCase
import app.model.Channel
import app.repository.ChatService

// The member-list click (ActionConsumer kind 7) reads the group screen's stores under these names.
internal val ChannelMediaViewModel.groupRepository get() = chatUseCase
internal val MessageUseCase.channelStore get() = chatRepository

/** The stored group channels. */
@Suppress("UNCHECKED_CAST")
internal fun ChatService.getAll(): io.reactivex.Single<List<Channel>> = getGroupChannels() as io.reactivex.Single<List<Channel>>

// The group-name save (ActionConsumer kind 6).
internal val app.groupname.GroupNameViewModel.groupRepository get() = chatUseCase

/** Renames the group [channelId] (its description is left as it is). */
internal fun MessageUseCase.updateGroup(channelId: Int, name: String) = updateChannel(channelId, name = name)

// The mute switch of the member list (ClickDispatcher kind 7): the group's details and its mute call.
internal val ChannelMediaViewModel.channel get() = firstItem
internal val ChannelMediaViewModel.channelRepository get() = chatUseCase
internal fun MessageUseCase.updateMuteStatus(muted: Boolean, channelIds: List<Int>) = muteChannels(muted, channelIds)
