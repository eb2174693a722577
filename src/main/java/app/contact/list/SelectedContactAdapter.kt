/*
 * Shows the forward targets the user has already picked, one removable row each. Each row has an
 * avatar, an active-user or pending mark, and a name, drawn the same way as in
 * ForwardChannelAdapter. setContacts swaps in a new list and animates the difference through
 * ContactDiffCallback, while clearContacts empties the list at once. A tap on a row's cancel icon
 * goes to onRemove.
 */
package app.contact.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.chat2.PhoneNumberMasker
import app.view.ViewSelectableForwardChannel
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import app.model.GroupChannelType
import org.koin.core.component.KoinComponent
import com.bumptech.glide.request.RequestOptions

class SelectedContactAdapter(private val authUseCase: PhoneNumberMasker) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    KoinComponent {

    /**
     * Handed to ContactDiffCallback by reference as the old list, which is why setContacts must
     * diff before changing it.
     */
    private val selectedContacts = ArrayList<ViewSelectableForwardChannel>()
    /**
     * Gets the row's item when its cancel icon is tapped. This adapter changes its list only
     * through setContacts and clearContacts, so the row stays until one of them runs.
     */
    var onRemove: (ViewSelectableForwardChannel) -> Unit = { _ -> }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = SelectedContactViewHolder(
        authUseCase,
        LayoutInflater.from(parent.context).inflate(R.layout.item_selected_contact, parent, false),
    )

    override fun getItemCount(): Int = selectedContacts.size

    internal fun setContacts(list: List<ViewSelectableForwardChannel>) {
        // calculateDiff runs synchronously over the current contents; clearing first would make
        // the callback see an empty old list.
        val diffResult = DiffUtil.calculateDiff(ContactDiffCallback(selectedContacts, list))
        selectedContacts.clear()
        selectedContacts.addAll(list)
        // Dispatched only after the list is replaced, so item counts match what RecyclerView
        // expects while it applies inserts, removals and moves.
        diffResult.dispatchUpdatesTo(this)
    }

    internal fun clearContacts() {
        selectedContacts.clear()
        // A full refresh with no diff, so the removals are not animated.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectedContactViewHolder
        val item = selectedContacts[position]
        val group = item.group
        val recentChannel = item.recentChannel
        val defaultImage = if (recentChannel != null && recentChannel.channelDetailType == GroupChannelType) {
            R.drawable.ic_profile_group_placeholder
        } else if (group == null) {
            R.drawable.ic_avatar_placeholder
        } else {
            R.drawable.ic_profile_group_placeholder
        }

        val contact = item.contact
        Glide.with(viewHolder.itemView.context)
            .load(recentChannel?.getDisplayAvatar() ?: group?.avatarUrl ?: contact?.avatarUrl.orEmpty())
            .apply(RequestOptions.placeholderOf(defaultImage))
            .apply(RequestOptions.circleCropTransform())
            .into(viewHolder.avatarView)

        // Reset because holders are recycled; group rows set no mark of their own.
        viewHolder.oaMarkView.setVisibleOrGone(false)
        if (contact != null) {
            viewHolder.oaMarkView.setVisibleOrGone(contact.isActiveUser())
        }
        if (recentChannel != null) {
            viewHolder.oaMarkView.setVisibleOrGone(recentChannel.isDirectPending())
        }

        // Any row that is not a clean contact or group shape is read as a recent channel, so a
        // header row here would fail on the !!.
        val displayNameText = when {
            contact != null && group == null && recentChannel == null && item.headerRes == null -> contact.nickname
            contact == null && group != null && recentChannel == null && item.headerRes == null -> group.name
            else -> {
                val format = viewHolder.itemView.context.getString(R.string.display_phone_number_format)
                recentChannel!!.getDisplayName(viewHolder.authUseCase, format)
            }
        }

        viewHolder.nameView.text = displayNameText
        viewHolder.cancelView.setOnClickListener { onRemove(item) }
    }

    internal class SelectedContactViewHolder(internal val authUseCase: PhoneNumberMasker, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val avatarView: AppCompatImageView = itemView.requireViewById(R.id.imageAvatar)
        internal val nameView: AppCompatTextView = itemView.requireViewById(R.id.textNickName)
        internal val cancelView: AppCompatImageView = itemView.requireViewById(R.id.imageCancel)
        internal val oaMarkView: ImageView = itemView.requireViewById(R.id.imageOAMark)
    }
}
