package share

import app.chat.recent.ChannelToItemMapper
import app.chat.recent.ContactSectionBuilder
import app.chat.recent.GroupHeaderBuilder
import app.chat.recent.GroupSearchFilter
import app.chat.recent.GroupToItemMapper
import app.chat.recent.ShareViewModel
import app.model.Channel
import app.model.ChannelDetail
import app.model.Distinct
import app.search.SearchState
import app.view.ViewSelectableForwardChannel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.util.Locale

/*
 * The share screen's search: groups, recent chats and contacts that match the keyword, each as
 * rows of the forward list, with the rows already chosen ticked.
 */

private typealias Rows = List<ViewSelectableForwardChannel>

/** The user's groups as rows. */
object ChannelMapper : Function<List<Channel>, Rows> {
    override fun apply(groups: List<Channel>): Rows = GroupToItemMapper(groups)
}

/** Ticks the groups that are chosen already. */
class ChannelSelectionMapper(private val selected: Rows) : Function<Rows, Rows> {
    override fun apply(groups: Rows): Rows = GroupSearchFilter("", selected)(groups)
}

/** The groups whose names hold the keyword, under their title. */
class ChannelSearchFilter(private val keyword: String) : Function<Rows, Rows> {
    override fun apply(groups: Rows): Rows = GroupHeaderBuilder(GroupSearchFilter(keyword, emptyList())(groups))
}

/** The recent chats as rows. */
object RecentChatMapper : Function<List<ChannelDetail>, Rows> {
    override fun apply(chats: List<ChannelDetail>): Rows = ChannelToItemMapper(chats)
}

/**
 * Recent chats are listed only while no keyword is typed; the chats chosen already (as a chat, a
 * group or a contact) are ticked.
 */
class RecentChatSearchFilter(private val keyword: String, private val selected: Rows) : Function<Rows, Rows> {
    override fun apply(chats: Rows): Rows {
        if (keyword.isNotEmpty()) return emptyList()
        chats.forEach { chat ->
            val detail = chat.recentChannel ?: return@forEach
            val userId = (detail.channelDetailType as? Distinct)?.contact?.userId
            chat.isSelected = selected.any {
                it.recentChannel?.channelId == detail.channelId ||
                    it.group?.channelId == detail.channelId ||
                    (userId != null && it.contact?.userId == userId)
            }
        }
        return chats
    }
}

/** The recent chats under their title. */
object RecentChatSectionMapper : Function<Rows, Rows> {
    override fun apply(chats: Rows): Rows =
        if (chats.isEmpty()) chats else listOf(ViewSelectableForwardChannel(headerRes = id.co.velrotro.app.R.string.String_RecentChats)) + chats
}

/** The contacts under their title. */
object ContactSectionMapper : Function<Rows, Rows> {
    override fun apply(contacts: Rows): Rows = ContactSectionBuilder(contacts)
}

/** The whole list: recent chats, then groups, then contacts. */
object ShareListCombiner : Function3<Rows, Rows, Rows, Rows> {
    override fun apply(groups: Rows, recentChats: Rows, contacts: Rows): Rows = recentChats + groups + contacts
}

/** The search's rows for the keyword they match. */
class SearchResultHandler(private val viewModel: ShareViewModel, private val keyword: String) : Consumer<Rows> {
    override fun accept(rows: Rows) = viewModel.shareState.postValue(SearchState.SearchResult(keyword, rows))
}

/** A failed search leaves the list as it was; the error is logged. */
class SearchErrorHandler(private val viewModel: ShareViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = timber.log.Timber.e(error, "share search failed (%s)", viewModel)
}
