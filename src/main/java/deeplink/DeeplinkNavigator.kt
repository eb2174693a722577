/*
 * Routes a loaded channel by deeplink type: it opens a chat, dials a call or shows an unsupported
 * message, then closes the deeplink activity.
 */
package deeplink

import app.model.AllContacts
import app.model.BlockedContacts
import app.model.ChannelDetail
import app.model.ChannelDetailType
import app.model.Contact
import app.model.CreateChannelRequest2
import app.model.Distinct
import app.model.EmptyState
import id.co.velrotro.app.R
import id.co.velrotro.app.deeplink.DeeplinkActivity
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.chat.view.ChatActivity

class DeeplinkNavigator(private val activity: DeeplinkActivity) : (ChannelDetail) -> Unit {
    override fun invoke(channel: ChannelDetail) {
        when (activity.deeplinkType) {
            BlockedContacts -> {
                val distinctContact2: ChannelDetailType =
                    channel.channelDetailType
                // BlockedContacts links need a Distinct channel detail. Any other type makes this
                // cast throw ClassCastException, and finish is never reached.
                val contact: Contact =
                    (distinctContact2 as Distinct).contact
                // Packs the contact's nickname and avatar with the channel's user ids, its id and
                // the derived channel type for the chat screen.
                val request: CreateChannelRequest2 =
                    CreateChannelRequest2(
                        contact.nickname,
                        contact.avatarUrl,
                        channel.userIds,
                        channel.channelId,
                        distinctContact2.toChannelType()
                    )
                ChatActivity.Navigator.startChat(
                    activity,
                    request
                )
            }

            AllContacts -> {
                // Starts the call screen on the channel's id with the DIAL action.
                activity.startActivity(
                    CallActivity.newIntent(
                        activity,
                        channel.channelId,
                        CallActivity.Action.DIAL,
                        false
                    )
                )
            }

            EmptyState -> {
                activity.showToast(activity.getString(R.string.Msg_Unsupported))
            }

            else -> {}
        }
        // Reached from every branch, including types that do nothing, so the deeplink activity
        // closes once a channel arrives.
        activity.finish()
    }
}
