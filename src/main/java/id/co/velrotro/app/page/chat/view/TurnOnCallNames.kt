package id.co.velrotro.app.page.chat.view

import app.callbacks2.ChatViewModel2
import app.model.ChannelDetail
import app.model.Distinct
import chatroom.StrangerCallRepository
import id.co.velrotro.app.data.remote.api.Api

// The room's call switch for a stranger (a one-to-one chat with someone who is not a contact yet),
// under the names the turn-on-call dialog uses.

/** The calls with strangers: the API and the stores the room's chat and user live in. */
val ChatViewModel2.strangerRepository: StrangerCallRepository
    get() = StrangerCallRepository(getKoin().get(), chatDataSources.chatRepository, chatDataSources.userRepository)

/** The one-to-one side of the room, or null for a group. */
fun ChannelDetail.distinctType(): Distinct? = channelDetailType as? Distinct

/** The other user of a one-to-one room. */
val Distinct.id: Int get() = contact.userId

/** Lets the stranger [strangerUserId] call the user (adds them to the user's VoIP whitelist). */
fun Api.enableCall(strangerUserId: Int) = addStrangerToWhitelist(strangerUserId)
