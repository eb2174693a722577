/*
 * Turns a SearchBundle into a flat list of sectioned rows for a RecyclerView. submitResult
 * rebuilds searchItems as a header per non-empty section, then up to previewLimit entries, then a
 * More row when a section is cut, and diffs the result against the previous rows. getItemViewType
 * maps each row's class to a code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it, highlighting the keyword in names. The four showAll flags are read
 * only while submitResult runs, so expanding a section means setting a flag and submitting again.
 */
package app.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.adapter.ItemsProvider
import app.binding.ContactItemBinding
import app.binding.ItemHeaderBinding
import app.binding.OpeningHourBinding
import app.action.getThemeColor as resolveDimension
import c30.n_2
import com.bumptech.glide.Glide
import contacts.HeaderItem
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import app.base.BaseActivity
import app.model.Channel
import app.model.ChannelType
import app.model.Contact
import id.co.velrotro.domain.model.ContactItem
import app.model.SearchBundle
import app.model.SearchMessageCount
import java.util.Locale
import u6.h_2
import org.koin.core.component.KoinComponent

class SearchAdapter(val isSearchMessages: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemsProvider, KoinComponent {
    /**
     * These four flags are read only in submitResult. While a flag is false, its section is cut to
     * the first previewLimit entries plus a More row once it holds more than previewLimit entries.
     */
    var showAllContacts = false
    var showAllOfficialAccounts = false
    var showAllMessages = false
    var showAllGroups = false
    var searchResult: SearchBundle? = null
    /**
     * Keyword of the last submitted result. Bound names highlight it, and every click callback
     * that takes a String passes it on.
     */
    var keyword = ""
    /**
     * All rows in display order. submitResult changes it in place, and getItems hands out this
     * same list.
     */
    val searchItems = ArrayList<ContactItem>()
    var onContactClick: (Contact) -> Unit = {}
    var onGroupClick: (Channel) -> Unit = {}
    var onContactAvatarClick: (Contact) -> Unit = {}
    /**
     * The Int is either a More row's section code (0 contacts, 1 groups, 2 messages, 3 official
     * accounts) or, from a message-count row, that row's channelId.
     */
    var onMoreClick: (Int, String) -> Unit = { _, _ -> }
    val previewLimit = 5

    /**
     * Branches by holder class and mostly rechecks the item's class too, so a mismatched pair
     * leaves the row untouched. The exception is ContactHolder, which throws for anything other
     * than a Contact or Channel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = searchItems[position]
        when (holder) {
            is HeaderHolder -> if (item is HeaderItem) {
                holder.binding.titleText.text = item.text
            }
            is ContactHolder -> {
                var avatarUrl: String
                var name: String
                var isRegularUser = false
                when (item) {
                    is Contact -> {
                        isRegularUser = true
                        avatarUrl = item.avatarUrl
                        name = item.nickname
                    }
                    is Channel -> {
                        avatarUrl = item.avatarUrl
                        name = item.name
                    }
                    else -> throw IllegalAccessException()
                }
                Glide.with(holder.itemView.context)
                        .load(avatarUrl)
                        .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                        .apply(h_2.J())
                        .into(holder.binding.avatarImage as ImageView)
                // Only Contact rows let isActiveUser() decide the mark icon. Channel rows always
                // hide it.
                if (isRegularUser) {
                    val contact = item as Contact
                    holder.binding.oaMarkIcon.setVisibleOrGone(contact.isActiveUser())
                } else {
                    holder.binding.oaMarkIcon.setVisibleOrGone(false)
                }

                // Matching ignores case but still indexes the original name. For example, name
                // "Alice Tan" with keyword "TAN" gives startIndex 6 and endIndex 9.
                val lowerName = name.lowercase(Locale.getDefault())
                val lowerKeyword = keyword.lowercase(Locale.getDefault())

                val startIndex = lowerName.indexOf(lowerKeyword)
                // endIndex uses the keyword's own length, and the check before the highlight spans
                // keeps the range inside name.
                val endIndex = startIndex + keyword.length

                // The whole name is first set grey in sans-serif. The match range later gets black
                // and bold spans on top, so only the matched letters stand out.
                val namedSpannable = SpannableString(name)
                namedSpannable.setSpan(
                        TypefaceSpan("sans-serif"),
                        0,
                        name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                namedSpannable.setSpan(
                        ForegroundColorSpan(holder.itemView.context.resolveDimension(R.attr.grey01)),
                        0,
                        name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Highlight the part of the name that matches the keyword, if it is present
                if (startIndex >= 0 && endIndex <= name.length) {
                    namedSpannable.setSpan(
                            ForegroundColorSpan(holder.itemView.context.resolveDimension(R.attr.black01)),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    namedSpannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                (holder.binding.displayNameText as TextView).text = namedSpannable

                // New click subscriptions are made on each bind and added to the hosting
                // activity's composite. The itemView context must therefore be a BaseActivity, or
                // the cast throws.
                if (item is Contact) {
                    aj.a_2.a(holder.itemView)
                            .debounceOneSecond()
                            .subscribe { onContactClick(item) }
                            .addToActivityComposite((holder.itemView.context as BaseActivity))
                    aj.a_2.a(holder.binding.avatarImage)
                            .debounceOneSecond()
                            .subscribe { onContactAvatarClick(item) }
                            .addToActivityComposite((holder.itemView.context as BaseActivity))
                } else if (item is Channel) {
                    aj.a_2.a(holder.itemView)
                            .debounceOneSecond()
                            .subscribe { onGroupClick(item) }
                            .addToActivityComposite((holder.itemView.context as BaseActivity))
                }
            }
            is MoreHolder -> {
                // A More row reports its section code rather than its adapter position, so the
                // receiver knows which section to expand.
                aj.a_2.a(holder.itemView).debounceOneSecond().subscribe {
                    when (item) {
                        is More -> {
                            onMoreClick(item.type, keyword)
                        }
                    }
                }.addToActivityComposite((holder.itemView.context as BaseActivity))
            }
            is MessageCountHolder -> if (item is SearchMessageCount) {
                val icon = item.avatarUrl
                val binding = holder.binding
                val context = holder.itemView.context
                // With no avatar URL, the channel type picks a local drawable: the avatar
                // placeholder for distinct chats and the group placeholder for groups. An unknown
                // type passes null to load.
                Glide.with(context)
                        .load(if (icon.isEmpty()) when (item.channelType) {
                            ChannelType.DistinctChannelType -> h.a_2.a(binding.rootView.context, R.drawable.ic_avatar_placeholder)
                            ChannelType.GroupType -> h.a_2.a(binding.rootView.context, R.drawable.ic_profile_group_placeholder)
                            ChannelType.UnknownChannelType -> null
                        } else icon)
                        .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                        .apply(h_2.J())
                        .into(holder.binding.avatarImage as ImageView)
                (binding.displayNameText as TextView).text = item.name
                // In this row the mark icon follows isOfficialAccount directly, unlike contact
                // rows, which use isActiveUser().
                binding.oaMarkIcon.setVisibleOrGone(item.isOfficialAccount)
                (binding.onlineIndicator as TextView).text = context.getString(R.string.String_SearchChatList_MessagesCounts, item.messageCount.toString())

                // The channelId goes through the same Int parameter that More rows use for section
                // codes.
                aj.a_2.a(holder.itemView)
                        .debounceOneSecond()
                        .subscribe {
                            // The message count row reports its channel with the current keyword.
                            onMoreClick(item.channelId, keyword)
                        }.addToActivityComposite((context as BaseActivity))
            }
        }
    }

    /**
     * Sections are built in a fixed order: contacts whose isRegularUser() is false, then messages,
     * groups, and finally contacts whose isRegularUser() is true. For example, seven such contacts
     * with showAllContacts false give a header, five contacts and More(0), which is seven rows.
     * Exactly five contacts give six rows and no More.
     */
    fun submitResult(result: SearchBundle) {
        searchResult = result
        // searchItems is cleared and refilled in place, so a copy of the old rows must be kept for
        // the diff.
        val old = ArrayList(searchItems)
        searchItems.clear()

        var searchStr = ""

        val regularContacts = result.contacts.filter { !it.isRegularUser() }
        if (regularContacts.isNotEmpty()) {
            // App.instance!! throws if no instance is set. Each header's count is the section's
            // full size, not the number of rows shown.
            searchStr = App.instance!!.getString(R.string.String_SearchChatList_Contacts, regularContacts.size.toString())
            searchItems.add(HeaderItem(searchStr))

            if (regularContacts.size > previewLimit && !showAllContacts) {
                searchItems.addAll(regularContacts.subList(0, previewLimit))
                searchItems.add(More(0))
            } else {
                searchItems.addAll(regularContacts)
            }
        }

        // Messages appear only in adapters built with isSearchMessages, and only for keywords of
        // two or more characters.
        if (isSearchMessages && result.keyword.length > 1 && result.messages.isNotEmpty()) {
            searchStr = App.instance!!.getString(R.string.String_SearchChatList_Messages, result.messages.size.toString())
            searchItems.add(HeaderItem(searchStr))
            if (result.messages.size > previewLimit && !showAllMessages) {
                searchItems.addAll(result.messages.subList(0, previewLimit))
                searchItems.add(More(2))
            } else {
                searchItems.addAll(result.messages)
            }
        }

        if (result.groups.isNotEmpty()) {
            searchStr = App.instance!!.getString(R.string.String_SearchChatList_Groups, result.groups.size.toString())
            searchItems.add(HeaderItem(searchStr))
            if (result.groups.size > previewLimit && !showAllGroups) {
                searchItems.addAll(result.groups.subList(0, previewLimit))
                searchItems.add(More(1))
            } else {
                searchItems.addAll(result.groups)
            }
        }

        val official = result.contacts.filter { it.isRegularUser() }
        if (official.isNotEmpty()) {
            searchStr = App.instance!!.getString(R.string.String_SearchChatList_Official_Accounts, official.size.toString())
            searchItems.add(HeaderItem(searchStr))
            if (official.size > previewLimit && !showAllOfficialAccounts) {
                searchItems.addAll(official.subList(0, previewLimit))
                searchItems.add(More(3))
            } else {
                searchItems.addAll(official)
            }
        }
        // The keyword is updated before the diff is dispatched. Rows rebound because of the
        // dispatched changes then highlight the new keyword.
        keyword = result.keyword
        // areContentsTheSame always returns false. Every position matched by class is therefore
        // reported as changed and gets rebound.
        DiffUtil.calculateDiff(SearchDiffCallback(old, searchItems)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = searchItems.size
    /**
     * These codes must match the cases in onCreateViewHolder. Contact and Channel share code 2
     * because both use ContactHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = searchItems[position]
        return when {
            item is HeaderItem -> 1
            item is Contact || item is Channel -> 2
            item is More -> 6
            item is SearchMessageCount -> 7
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    /**
     * Returns the live list rather than a copy, so it reflects the next submitResult.
     */
    override fun getItems(): ArrayList<ContactItem> = searchItems

    class HeaderHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    class ContactHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    /**
     * Reuses ContactItemBinding for the message-count layout. The count text sits in the
     * onlineIndicator slot.
     */
    class MessageCountHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    /**
     * The binding is not kept, because binding a More row needs only itemView.
     */
    class MoreHolder(binding: OpeningHourBinding) : RecyclerView.ViewHolder(binding.rootView)
    /**
     * A data class, so two More rows with the same section code compare equal.
     */
    data class More(val type: Int) : ContactItem

    class SearchDiffCallback(private val oldList: List<ContactItem>,
                             private val newList: List<ContactItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Rows count as the same item whenever their classes match. A contact at the same position
         * is therefore treated as that same row, even if it is a different contact.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem::class == newItem::class
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> HeaderHolder(ItemHeaderBinding.inflate(inflater, parent))
            2 -> ContactHolder(ContactItemBinding.inflate(inflater, parent))
            6 -> {
                val view = inflater.inflate(R.layout.item_more, parent, false)
                // If item_more lacks textDisplayName, creation throws, and the message gives the
                // resource name.
                val displayNameText: AppCompatTextView? = n_2.j(view, R.id.textDisplayName)
                if (displayNameText == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.textDisplayName)
                    )
                }
                MoreHolder(OpeningHourBinding(view as ConstraintLayout, displayNameText, 0))
            }
            7 -> {
                val view = inflater.inflate(R.layout.item_search_message_count, parent, false)
                // messageCountText is passed in the slot that onBindViewHolder reads as
                // onlineIndicator, which is where the message count is written.
                val avatarImage: AppCompatImageView? = n_2.j(view, R.id.imageAvatar)
                val imageOAMark: ImageView? = n_2.j(view, R.id.imageOAMark)
                val displayNameText: AppCompatTextView? = n_2.j(view, R.id.textDisplayName)
                val messageCountText: AppCompatTextView? = n_2.j(view, R.id.textMessageCount)
                // The first required view that is missing decides the reported ID
                val missingId = when {
                    avatarImage == null -> R.id.imageAvatar
                    imageOAMark == null -> R.id.imageOAMark
                    displayNameText == null -> R.id.textDisplayName
                    messageCountText == null -> R.id.textMessageCount
                    else -> return MessageCountHolder(
                            ContactItemBinding(view as ConstraintLayout, avatarImage, imageOAMark, displayNameText, messageCountText)
                    )
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException("Illegal view type: $viewType")
        }
    }
}
