/*
 * Inflates, checks and binds prize rows for a RecyclerView. onCreateViewHolder verifies each child
 * view before it builds PrizeItemBinding. onBindViewHolder loads the image with Glide and sets the
 * name plus a status-dependent text, colors and arrow, then attaches a click subscription to the
 * holder's DisposableBag. onViewRecycled clears that bag, so a recycled row stops reacting to taps
 * for its old item.
 */
package belrevo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.PrizeItemBinding
import app.voucher.data.VoucherStatus
import rxview.clicks
import views.ViewLookup as ViewFinder
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import scheduling.SchedulerProvider
import disposable.DisposableBag
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions

/**
 * Rows live in items. setItems diffs a full replacement, while BelreVoFragment appends to items
 * directly.
 */
internal class VoucherAdapter : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

    /**
     * Positions and itemCount are read from this list, so any outside change must be followed by a
     * matching notify call.
     */
    val items = arrayListOf<MyPrizeItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): VoucherViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_prizes, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.cardCommodity
        if (ViewFinder.findById<CardView>(view, R.id.cardCommodity) != null) {
            missingId = R.id.image_arrow
            val imageArrow = ViewFinder.findById<AppCompatImageView>(view, R.id.image_arrow)
            if (imageArrow != null) {
                missingId = R.id.imageCommodity
                val imageCommodity = ViewFinder.findById<AppCompatImageView>(view, R.id.imageCommodity)
                if (imageCommodity != null) {
                    missingId = R.id.textCommodityName
                    val textCommodityName = ViewFinder.findById<AppCompatTextView>(view, R.id.textCommodityName)
                    if (textCommodityName != null) {
                        missingId = R.id.textCommodityValidTill
                        val textCommodityValidTill = ViewFinder.findById<AppCompatTextView>(view, R.id.textCommodityValidTill)
                        if (textCommodityValidTill != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type fails here with a ClassCastException.
                            val binding = PrizeItemBinding(
                                view as ConstraintLayout, imageArrow, imageCommodity, textCommodityName, textCommodityValidTill
                            )
                            return VoucherViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a layout lacking image_arrow reports that
        // id, because missingId was set just before its lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewRecycled(holder: VoucherViewHolder) {
        holder.disposables.clear()
    }

    fun setItems(list: List<MyPrizeItem>) {
        // The diff must be computed before items is cleared, since the callbacks read the old rows
        // from it; rows match by item.id and compare contents with ==.
        val results = DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean = items[oldItemPosition] == list[newItemPosition]

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean = items[oldItemPosition].item.id == list[newItemPosition].item.id

                override fun getNewListSize(): Int = list.size

                override fun getOldListSize(): Int = items.size

            }
        )
        items.clear()
        items.addAll(list)
        // Dispatched after the swap, so the notified positions refer to the new contents.
        results.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val safePosition = position
        val item = items[safePosition]

        Glide.with(holder.itemView.context).load(item.item.voucherImageUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.background_image_placeholder))
            .into(holder.binding.imageCommodity)
        holder.binding.textCommodityName.text = item.item.voucherName
        // Only Inactive and Active set the text, colors and arrow; Inactive shows the expiry date
        // with dark text and a visible arrow.
        if (item.status == VoucherStatus.Inactive) {
            holder.binding.textCommodityValidTill.text = holder
                .itemView.context.getString(R.string.String_ValidTill).format(r_2.w(item.item.expiredDt, "dd/MM/yyyy"))
            holder.binding.textCommodityName.setTextColor(
                holder.itemView.context.getThemeColor(R.attr.black01)
            )
            holder.binding.textCommodityValidTill.setTextColor(
                holder.itemView.context.getThemeColor(R.attr.grey01)
            )
            holder.binding.imageArrow.show()
        } else if (item.status == VoucherStatus.Active) {
            holder.binding.textCommodityValidTill.text = holder
                .itemView.context.getString(R.string.String_Voucher_Invalid)
            holder.binding.textCommodityName.setTextColor(
                holder.itemView.context.getThemeColor(R.attr.disableGrey02)
            )
            holder.binding.textCommodityValidTill.setTextColor(
                holder.itemView.context.getThemeColor(R.attr.disableGrey)
            )
            holder.binding.imageArrow.setHiddenOrInvisible(true)
        }
        // Clicks are debounced to one per second, and a null onItemClick makes a click do nothing.
        // holder.disposables is passed along and cleared first, so a rebind keeps one subscription.
        holder.disposables.clear()
        // The lambda captures the item bound at this position, so a click hands that row's voucher
        // to its onItemClick.
        c2_2.g(
            holder.itemView.clicks()
                .debounceOneSecond()
                .observeOn(SchedulerProvider.ui())
                .subscribe { item.onItemClick?.invoke(item.item) },
            holder.disposables
        )
    }

    /**
     * Holds the checked binding and a per-row DisposableBag that lives across binds and is cleared
     * on each rebind and on recycle.
     */
    class VoucherViewHolder(val binding: PrizeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val disposables = DisposableBag()

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }

    }
}
