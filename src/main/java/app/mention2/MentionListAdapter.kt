/*
 * Shows mentions in a ListAdapter that diffs submitted lists with MentionDiffCallback. Each row is
 * inflated from item_mention_list and bound to its avatar and nickname. It also gets a debounced
 * click subscription that passes the row's mention to onItemClicked. The subscriptions collect in
 * one DisposableBag, and each holder keeps a way to drop its own subscription when rebound.
 */
package app.mention2

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.ListActionConsumer
import app.action.debounceOneSecond
import app.binding.AddFriendsItemBinding
import disposable.DisposableBag
import app.imageload.ImageLoadOptions
import app.layout.LayoutInflaterUtil
import app.lifestyle.Mention
import app.rxview.ViewClicks
import views.ViewLookup
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R

class MentionListAdapter :
    ListAdapter<Mention, MentionListAdapter.MentionViewHolder>(MentionDiffCallback()) {

    var onItemClicked: (Mention) -> Unit = {}
    /**
     * Holds the click subscriptions of bound rows; a holder's subscription leaves it when that
     * holder is bound again.
     */
    val disposables = DisposableBag()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val view = LayoutInflaterUtil.inflate("parent", parent, R.layout.item_mention_list, parent, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = R.id.imageAvatar
        // The two lookups run in order, and missingId names the first view not found in the
        // inflated layout.
        val imageAvatar = ViewLookup.findChildView(view, R.id.imageAvatar) as AppCompatImageView?
        if (imageAvatar != null) {
            missingId = R.id.textDisplayName
            val textDisplayName = ViewLookup.findChildView(view, R.id.textDisplayName) as AppCompatTextView?
            if (textDisplayName != null) {
                val binding = AddFriendsItemBinding(view as ConstraintLayout, imageAvatar, textDisplayName, 1)
                return MentionViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val item = getItem(position)
        // The handler is captured now, so a row keeps the handler that was set when it was last
        // bound.
        val clickHandler = onItemClicked
        val binding = holder.binding
        Glide.with(holder.itemView.context)
            .load(item.avatarUrl)
            .apply(ImageLoadOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(ImageLoadOptions.circleCropTransform())
            .into(binding.iconView)

        binding.nameText.text = item.nickname

        // The previous subscription is dropped first. Otherwise a recycled holder would still send
        // clicks for the mention it showed before, and it would gain another subscription with
        // every bind.
        holder.disposeClick()
        val clickSubscription = ViewClicks.clicks(holder.itemView)
            .debounceOneSecond()
            .subscribe(ListActionConsumer(clickHandler, 10, item))
        holder.disposeClick = { disposables.remove(clickSubscription) }
        // The new subscription and the bag are handed to c2_2.g after disposeClick is set, so a
        // later rebind can remove this subscription.
        c2_2.g(
            clickSubscription,
            disposables
        )
    }

    class MentionViewHolder(val binding: AddFriendsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Disposes the click subscription made by the last bind of this row and takes it out of the bag.
        var disposeClick: () -> Unit = {}

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
