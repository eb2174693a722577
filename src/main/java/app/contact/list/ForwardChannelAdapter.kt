/*
 * Drives a searchable, multi-select list of forward targets that mixes headers, contacts, groups
 * and recent channels. The owner pushes rows and the search text through updateChannels.
 * onBindViewHolder draws each row, highlighting the matched part of the name, and a tap flips the
 * row's isSelected flag. Chosen rows are also kept in selectedChannels under channelKey;
 * onSelectionChanged reports them after each tap, and unselectChannel clears a choice from
 * outside. Every change ends in notifyDataSetChanged, so the whole list is rebound.
 */
package app.contact.list

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.action.getThemeColor
import app.action.setVisibleOrGone
import app.chat2.PhoneNumberMasker
import app.view.ViewSelectableForwardChannel
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import app.model.Distinct
import app.model.GroupChannelType
import org.koin.core.component.KoinComponent
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class ForwardChannelAdapter(private val authUseCase: PhoneNumberMasker) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    KoinComponent {

    /**
     * Holds the search text last passed to updateChannels; onBindViewHolder uses it to pick which
     * part of each name to emphasise.
     */
    var keyword = ""
    internal val forwardChannels = ArrayList<ViewSelectableForwardChannel>()
    /**
     * Keyed by channelKey, so a distinct recent chat and the matching contact row share one slot.
     * LinkedHashMap keeps the order in which keys were first selected.
     */
    internal val selectedChannels = LinkedHashMap<Int, ViewSelectableForwardChannel>()
    /**
     * Receives a snapshot of the selected items after every tap; by default it does nothing.
     */
    var onSelectionChanged: (List<ViewSelectableForwardChannel>) -> Unit = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == HEADER_VIEW_TYPE) R.layout.item_header else R.layout.item_selectable_contact,
            parent,
            false,
        )
        // Contact, group and recent-channel rows all share the contact layout and holder; only
        // headers differ.
        return if (viewType == HEADER_VIEW_TYPE) HeaderViewHolder(view) else ContactViewHolder(authUseCase, view)
    }

    override fun getItemCount(): Int = forwardChannels.size

    internal fun getSelectedChannels(): List<ViewSelectableForwardChannel> = selectedChannels.values.toList()

    /**
     * Drops the key from selectedChannels and clears isSelected on every row that resolves to the
     * same id. For example, with key 7 this clears both a contact with userId 7 and a distinct
     * recent chat with that contact.
     */
    internal fun unselectChannel(forwardChannel: ViewSelectableForwardChannel) {
        val channelId = channelKey(forwardChannel)
        selectedChannels.remove(channelId)
        forwardChannels
            .filter { item ->
                when {
                    item.contact != null && item.recentChannel == null && item.group == null ->
                        item.contact.userId == channelId
                    item.contact == null && item.recentChannel != null && item.group == null ->
                        when (val channelDetailType = item.recentChannel.channelDetailType) {
                            is Distinct -> channelDetailType.contact.userId == channelId
                            else -> item.recentChannel.channelId == channelId
                        }
                    else -> item.group?.channelId == channelId
                }
            }
            .takeIf { it.isNotEmpty() }
            ?.forEach { it.isSelected = false }
        // Unlike a tap, this path does not invoke onSelectionChanged.
        notifyDataSetChanged()
    }

    /**
     * Each data type needs exactly its own field set with headerRes null. A row with only
     * headerRes, or any mixed combination of fields, is treated as a header.
     */
    override fun getItemViewType(position: Int): Int {
        val forwardChannel = forwardChannels[position]
        return when {
            forwardChannel.contact != null
                && forwardChannel.group == null
                && forwardChannel.recentChannel == null
                && forwardChannel.headerRes == null -> CONTACT_VIEW_TYPE
            forwardChannel.contact == null
                && forwardChannel.group != null
                && forwardChannel.recentChannel == null
                && forwardChannel.headerRes == null -> GROUP_VIEW_TYPE
            forwardChannel.contact == null
                && forwardChannel.group == null
                && forwardChannel.recentChannel != null
                && forwardChannel.headerRes == null -> RECENT_CHANNEL_VIEW_TYPE
            else -> HEADER_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val forwardChannel = forwardChannels[position]
        val viewType = getItemViewType(position)
        val headerRes = forwardChannel.headerRes
        if (viewType == HEADER_VIEW_TYPE) {
            val viewHolder = holder as HeaderViewHolder
            headerRes?.let { res ->
                viewHolder.titleView.text = viewHolder.itemView.context.getString(res)
            }
        } else {
            val viewHolder = holder as ContactViewHolder
            val currentKeyword = keyword
            val contact = forwardChannel.contact
            val group = forwardChannel.group
            val recentChannel = forwardChannel.recentChannel
            // Group rows and recent channels whose detail type is GroupChannelType get the group
            // placeholder; everything else gets the person placeholder.
            val defaultImage = if (recentChannel != null && recentChannel.channelDetailType == GroupChannelType) {
                R.drawable.ic_profile_group_placeholder
            } else if (group == null) {
                R.drawable.ic_avatar_placeholder
            } else {
                R.drawable.ic_profile_group_placeholder
            }

            // The avatar source falls back from the recent channel's display avatar to the group's
            // URL, then the contact's URL, then an empty string.
            Glide.with(viewHolder.itemView.context)
                .load(recentChannel?.getDisplayAvatar() ?: group?.avatarUrl ?: contact?.avatarUrl.orEmpty())
                .apply(RequestOptions.placeholderOf(defaultImage))
                .apply(RequestOptions.circleCropTransform())
                .into(viewHolder.avatarView)

            // Reset first because holders are recycled, so group rows, which set neither flag
            // below, never inherit a mark from an earlier row.
            viewHolder.oaMarkView.setVisibleOrGone(false)
            if (contact != null) {
                viewHolder.oaMarkView.setVisibleOrGone(contact.isActiveUser())
            }
            if (recentChannel != null) {
                viewHolder.oaMarkView.setVisibleOrGone(recentChannel.isDirectPending())
            }

            // Non-header view types only come from the three clean shapes. Reaching else therefore
            // means the row is a recent channel, and the !! holds.
            val displayNameText = when {
                contact != null && group == null && recentChannel == null && headerRes == null -> contact.nickname
                contact == null && group != null && recentChannel == null && headerRes == null -> group.name
                else -> {
                    val format = viewHolder.itemView.context.getString(R.string.display_phone_number_format)
                    recentChannel!!.getDisplayName(viewHolder.authUseCase, format)
                }
            }

            // Highlights the part of the name that matches the search keyword
            val startIndexOfLowerCase = displayNameText.lowercase(Locale.getDefault())
                .indexOf(currentKeyword.lowercase(Locale.getDefault()))
            // Example: the name "Andi Putra" with keyword "put" gives start 5 and end 8, so only
            // "Put" is drawn dark and in medium weight.
            val endIndex = startIndexOfLowerCase + currentKeyword.length

            SpannableString(displayNameText)
                .apply {
                    setSpan(TypefaceSpan("sans-serif"), 0, displayNameText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // With no keyword the whole name is black01. During a search the base colour
                    // is grey01, so the matched span set below stands out.
                    setSpan(
                        ForegroundColorSpan(
                            viewHolder.itemView.context.getThemeColor(if (currentKeyword.isEmpty()) R.attr.black01 else R.attr.grey01),
                        ),
                        0,
                        displayNameText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(viewHolder.itemView.context.getThemeColor(R.attr.black01)),
                        startIndexOfLowerCase,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    setSpan(
                        TypefaceSpan("sans-serif-medium"),
                        startIndexOfLowerCase,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                .let { formattedDisplayName ->
                    viewHolder.nameView.text = formattedDisplayName
                }
            // Selection state is read from the item itself, not from selectedChannels.
            viewHolder.checkedView.visibility = if (forwardChannel.isSelected) View.VISIBLE else View.GONE
            viewHolder.rootView.setBackgroundColor(
                viewHolder.itemView.context.getThemeColor(
                    if (forwardChannel.isSelected) R.attr.grey03_30 else R.attr.velrotroBackground,
                ),
            )
            // The listener captures this bind's item; a later bind of the same holder replaces it.
            viewHolder.itemView.setOnClickListener {
                onForwardChannelClicked(forwardChannel)
            }
        }
    }

    /**
     * Replaces the rows and the keyword together and rebinds everything, since highlights change
     * on every row. selectedChannels is left as is, so keys chosen earlier survive a new search.
     * Check marks follow the isSelected flags on the incoming items.
     */
    internal fun updateChannels(text: String, list: List<ViewSelectableForwardChannel>) {
        forwardChannels.clear()
        forwardChannels.addAll(list)
        this.keyword = text
        notifyDataSetChanged()
    }

    /**
     * Only the tapped item's flag flips; another row sharing its key keeps its own flag. Selecting
     * a key already present replaces the stored item but keeps the key's original position in the
     * map.
     */
    private fun onForwardChannelClicked(forwardChannel: ViewSelectableForwardChannel) {
        forwardChannel.isSelected = !forwardChannel.isSelected
        val channelId = channelKey(forwardChannel)
        if (forwardChannel.isSelected) {
            selectedChannels[channelId] = forwardChannel
        } else {
            selectedChannels.remove(channelId)
        }
        // The listener gets a fresh list copy, so later map changes do not alter it.
        onSelectionChanged(selectedChannels.values.toList())
        notifyDataSetChanged()
    }

    internal class ContactViewHolder(internal val authUseCase: PhoneNumberMasker, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val rootView: View = itemView.requireViewById(R.id.rootView)
        internal val avatarView: AppCompatImageView = itemView.requireViewById(R.id.imageAvatar)
        internal val nameView: AppCompatTextView = itemView.requireViewById(R.id.textDisplayName)
        internal val checkedView: AppCompatImageView = itemView.requireViewById(R.id.imageChecked)
        internal val oaMarkView: ImageView = itemView.requireViewById(R.id.imageOAMark)
    }

    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val titleView: AppCompatTextView = itemView.requireViewById(R.id.textTitle)
    }

    companion object {
        /**
         * Distinct integers let RecyclerView keep a separate recycled pool per row kind, even
         * though three of these kinds inflate the same layout.
         */
        private const val HEADER_VIEW_TYPE = 10
        private const val CONTACT_VIEW_TYPE = 20
        private const val GROUP_VIEW_TYPE = 30
        private const val RECENT_CHANNEL_VIEW_TYPE = 40

        // Distinct recent channels are keyed by the contact's user id so they match the contact entry
        internal fun channelKey(item: ViewSelectableForwardChannel): Int = when {
            // Unlike ContactDiffCallback.channelKey, this version gives distinct recent chats the
            // same key as their contact. A header row would reach the else branch and fail on the
            // !!.
            item.contact != null && item.group == null && item.recentChannel == null && item.headerRes == null -> item.contact!!.userId
            item.contact == null && item.group != null && item.recentChannel == null && item.headerRes == null -> item.group!!.channelId
            else -> item.recentChannel!!.channelDetailType.let { type ->
                if (type is Distinct) type.contact.userId else item.recentChannel!!.channelId
            }
        }
    }
}
