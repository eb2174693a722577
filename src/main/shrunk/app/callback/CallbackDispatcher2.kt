/*
 * Reacts to observed values by kind: kind 0 relays the value to target, kind 1 opens a chat with
 * forwarded messages, kind 2 logs a group-created event and opens the new group's chat, and every
 * other kind rebuilds the new-chat contact list from a search result. Each helper casts target to
 * the screen it expects, and onChanged casts the value, so a wrong pairing throws
 * ClassCastException.
 */
package app.callback

import adapter.ContactAdapter
import android.view.View
import androidx.lifecycle.Observer
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.newchat.view.NewChatActivity
import contacts.HeaderItem
import app.model.ChannelDetail
import app.model.ChannelType
import app.model.CreateChannel
import model.CreateChannelRequest
import app.model.SearchKeywords

// Observer whose behaviour is selected by [kind]; [target] is the object the callback acts on.
class CallbackDispatcher2(@JvmField val kind: Int, @JvmField val target: Any?) : Observer<Any?> {
    private fun relayValue(data: Any?) {
        target as t.c0_2.a_2
        // The value is handed to target.k unchanged, including null.
        target.k(data)
    }

    private fun openForwardedChat(data: Pair<ChannelDetail, Int>) {
        target as ForwardMessageActivity
        val (channel, forwardMessageCount) = data
        // forwardMessageCount goes to startChat as a separate argument, outside the channel
        // request.
        ChatActivity.Navigator.startChat(
            target,
            CreateChannelRequest(
                channel.name,
                channel.getDisplayAvatar(),
                channel.userIds,
                channel.channelId,
                channel.channelDetailType.getValue()
            ),
            forwardMessageCount
        )
    }

    private fun openNewGroupChat(data: CreateChannel) {
        target as NewGroupCheckActivity
        val trackerA = target.dependency.value.createTrackerA()
        // Y marks a group created with an empty photoPath; any non-empty path gives N.
        val isDefault = if (target.photoPath.isEmpty()) "Y" else "N"

        val params = mapOf(
            Pair("default group photo?", isDefault),
            Pair("members number?", data.userIds.size.toString())
        )
        // The event is logged before the chat starts, with the member count taken from userIds as
        // a string.
        trackerA.analytics.logEvent("chats_NewGroup_process_success", params)

        // channelType strings other than exactly DISTINCT or GROUP map to UnknownChannelType.
        ChatActivity.Navigator.startChat(
            target,
            CreateChannelRequest(
                data.name,
                data.avatarUrl,
                data.userIds,
                data.id,
                when (data.channelType) {
                    "DISTINCT" -> ChannelType.DistinctChannelType
                    "GROUP" -> ChannelType.GroupType
                    else -> ChannelType.UnknownChannelType
                }
            )
        )
    }

    private fun showSearchResult(data: SearchKeywords) {
        target as NewChatActivity

        // Logging happens only while isScreenTracked is false, and the flag is flipped afterwards,
        // so later results on the same activity skip it.
        if (!target.isScreenTracked) {
            val trackerA = target.dependency.createTrackerA()
            val isEmptyData = if (data.items.isNotEmpty()) "N" else "Y"

            val params = mapOf(
                Pair("New chat empty?", isEmptyData)
            )
            trackerA.analytics.logEvent("chats_NewChat_screen", params)
            target.isScreenTracked = !target.isScreenTracked
        }

        val contactAdapter = target.contactAdapter.value
        // The adapter's own list is cleared and rebuilt in place on every result.
        val contacts = contactAdapter.contacts.apply {
            clear()
        }

        if (data.keyword.isEmpty()) {
            contacts.add(ContactAdapter.CreateGroupItem())
        }

        if (data.items.isNotEmpty()) {
            // Example: an empty keyword with items [A regular, B not regular] gives
            // CreateGroupItem, Contacts header, B, Official Accounts header, A; a header is added
            // only when its group is non-empty.
            data.items.filterNot { it.isRegularUser() }.let { contactsNotRegularUser ->
                if (contactsNotRegularUser.isNotEmpty()) {
                    contacts.add(
                        HeaderItem(
                            App.instance!!.getString(R.string.String_Contacts)
                        )
                    )
                    contacts.addAll(contactsNotRegularUser)
                }
            }
            data.items.filter { it.isRegularUser() }.let { contactsRegularUser ->
                if (contactsRegularUser.isNotEmpty()) {
                    contacts.add(
                        HeaderItem(
                            App.instance!!.getString(R.string.String_OfficialAccounts)
                        )
                    )
                    contacts.addAll(contactsRegularUser)
                }
            }
        }

        contactAdapter.searchQuery = data.keyword
        contactAdapter.refresh()

        // Empty items with an empty keyword show the empty layout; empty items with a keyword hide
        // the list and show the no-result text only when the search field has text.
        if (data.items.isEmpty() && data.keyword.isEmpty()) {
            target.binding.layoutEmpty.root.visibility = View.VISIBLE
            target.binding.rvContacts.visibility = View.GONE
        } else {
            target.binding.layoutEmpty.root.visibility = View.GONE

            if (data.items.isEmpty()) {
                target.binding.rvContacts.visibility = View.GONE
                target.binding.tvNoResult.visibility = if (target.binding.etSearch.text?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                target.binding.tvNoResult.visibility = View.GONE
                target.binding.rvContacts.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any kind other than 0, 1 and 2 is taken as a search result.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> relayValue(value)
            1 -> openForwardedChat(value as Pair<ChannelDetail, Int>)
            2 -> openNewGroupChat(value as CreateChannel)
            else -> showSearchResult(value as SearchKeywords)
        }
    }
}
