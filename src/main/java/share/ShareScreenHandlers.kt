package share

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.contact.list.ForwardChannelAdapter
import app.model.ChannelDetail
import app.model.Contact
import app.search.SearchState
import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.lifestyle.share.buttonShare
import id.co.velrotro.app.page.main.lifestyle.share.textNoResult
import id.co.velrotro.app.page.main.lifestyle.share.viewUnderLine
import io.reactivex.functions.Function

/** The rows found for the keyword fill the list; the no-result text shows when there are none. */
class ShareStateObserver(private val activity: ShareDataActivity) : Observer<SearchState.SearchResult> {
    override fun onChanged(value: SearchState.SearchResult) {
        activity.getChannelAdapter().updateChannels(value.name, value.channels)
        activity.getBinding().textNoResult.visibility = if (value.channels.isEmpty()) View.VISIBLE else View.GONE
    }
}

/** The chosen rows changed: the chosen strip, the count and the share button follow. */
class ChannelSelectionChangedHandler(private val activity: ShareDataActivity) : (List<ViewSelectableForwardChannel>) -> Unit {
    override fun invoke(selected: List<ViewSelectableForwardChannel>) {
        activity.getSelectedAdapter().setContacts(selected)
        activity.updateSelectedCount(selected)
        ShareDataActivity.updateSendButtonTint(activity, selected)
    }
}

/** A chosen row was removed from the strip: it is unticked in the list too. */
class SelectedChannelRemovedHandler(private val activity: ShareDataActivity) : (ViewSelectableForwardChannel) -> Unit {
    override fun invoke(item: ViewSelectableForwardChannel) {
        val adapter = activity.getChannelAdapter()
        adapter.unselectChannel(item)
        ChannelSelectionChangedHandler(activity)(adapter.getSelectedChannels())
    }
}

/** The search field's underline is drawn in the accent colour while the field has focus. */
class SearchFocusChangeListener(private val activity: ShareDataActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        activity.getBinding().viewUnderLine.setBackgroundResource(
            if (hasFocus) R.drawable.shape_underline_focused else R.drawable.shape_circle_grey03
        )
    }
}

/** Ticks the rows of the given chats (by chat id), as if the user had chosen them. */
private fun ShareDataActivity.selectChats(chatIds: List<Int>) {
    val adapter = getChannelAdapter()
    adapter.forwardChannels
        .filter { (it.recentChannel?.channelId ?: it.group?.channelId) in chatIds }
        .forEach {
            it.isSelected = true
            adapter.selectedChannels[ForwardChannelAdapter.channelKey(it)] = it
        }
    adapter.notifyDataSetChanged()
    ChannelSelectionChangedHandler(this)(adapter.getSelectedChannels())
}

/** Chats to share to, named before the list was shown: they start chosen. */
class ForwardTargetsObserver(private val activity: ShareDataActivity) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) = activity.selectChats(value)
}

/** The chats last shared to start chosen. */
class RecentChannelsObserver(private val activity: ShareDataActivity) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) = activity.selectChats(value)
}

/** The chosen chat ids: the share button shows whether any is chosen. */
class SelectedChannelsObserver(private val activity: ShareDataActivity) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) = ShareDataActivity.updateSendButtonTint(activity, value)
}

/** The share went out: the screen closes and tells its caller which chats got it. */
class ChatListObserver(private val activity: ShareDataActivity) : Observer<List<Int>> {
    override fun onChanged(value: List<Int>) {
        val result = Intent()
            .putIntegerArrayListExtra("key_post_channel_list", ArrayList(value))
            .putExtra("key_share_post_success", value.isNotEmpty())
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}

/** The share went into one chat: the screen closes and names it. */
class ShareDataObserver(private val activity: ShareDataActivity) : Observer<ChannelDetail> {
    override fun onChanged(value: ChannelDetail) = ChatListObserver(activity).onChanged(listOf(value.channelId))
}

/** A contact row, or a one-to-one chat's contact, that a place can be shared to. */
internal fun ViewSelectableForwardChannel.shareContact(): Contact? =
    contact ?: (recentChannel?.channelDetailType as? app.model.Distinct)?.contact

/** The user's contacts as rows (contacts that are not friends yet are left out when asked). */
object ContactMapper : Function<List<Contact>, List<ViewSelectableForwardChannel>> {
    override fun apply(contacts: List<Contact>) = app.chat.recent.ContactToItemMapper(contacts)
}

/** The contacts whose names hold the keyword; those chosen already are ticked. */
class ContactSearchFilter(keyword: String, selected: List<ViewSelectableForwardChannel>) :
    Function<List<ViewSelectableForwardChannel>, List<ViewSelectableForwardChannel>> {
    private val filter = app.chat.recent.ContactSearchFilter(keyword, selected)
    override fun apply(rows: List<ViewSelectableForwardChannel>) = filter(rows)
}
