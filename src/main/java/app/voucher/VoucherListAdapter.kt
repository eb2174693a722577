/*
 * Binds a paged list of header and voucher rows to a grid, inflating each row layout and checking
 * its required child views by hand. View types, holder creation and span sizes all key off the
 * hashCode of the binding classes, so those three places must agree. Each bound holder owns RxView
 * click subscriptions that are debounced by debounceOneSecond, replaced on rebind and released in
 * onViewRecycled.
 */
package app.voucher

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.binding.ShopListBinding
import app.binding.TabItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import c30.n_2
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import android.view.LayoutInflater
import id.co.velrotro.app.R
import androidx.paging.PagedListAdapter
import java.text.NumberFormat
import java.util.Locale

class VoucherListAdapter :
    PagedListAdapter<VoucherListItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Compares rows for PagedListAdapter: identity by row type plus a key, contents by
         * data-class equality.
         */
        val diffCallback = object : DiffUtil.ItemCallback<VoucherListItem>() {
            override fun areContentsTheSame(
                oldItem: VoucherListItem,
                newItem: VoucherListItem,
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: VoucherListItem,
                newItem: VoucherListItem,
            ): Boolean {
                // Rows of different types are never the same item, and this check lets the casts
                // of newItem below succeed.
                if (oldItem::class.java != newItem::class.java) return false
                // Headers are matched by point total and vouchers by id. For example, a header
                // whose total moves from 100 to 150 counts as a new item rather than a changed
                // one.
                return when (oldItem) {
                    is VoucherListItem.VoHeader ->
                        oldItem.point.total == (newItem as VoucherListItem.VoHeader).point.total

                    is VoucherListItem.VoVoucher -> oldItem.voucher.id == (newItem as VoucherListItem.VoVoucher).voucher.id
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // View types are keyed by the binding class of each row layout.
        when (viewType) {
            // The header layout's views are looked up in order. missingId is set before each
            // lookup, so the exception names the first id whose result came back null.
            TabItemBinding::class.hashCode() -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_header, parent, false)
                var missingId = R.id.buttonPoint
                val buttonPoint: MaterialCardView? = n_2.j(view, R.id.buttonPoint)
                if (buttonPoint != null) {
                    missingId = R.id.imagePoint
                    val imagePoint: ImageFilterView? = n_2.j(view, R.id.imagePoint)
                    if (imagePoint != null) {
                        missingId = R.id.textPoint
                        val textPoint: TextView? = n_2.j(view, R.id.textPoint)
                        if (textPoint != null) {
                            missingId = R.id.textTitle
                            val textTitle: TextView? = n_2.j(view, R.id.textTitle)
                            if (textTitle != null) {
                                // The inflated root is cast to MaterialCardView, so
                                // item_shop_header must have one as its root.
                                return ShopItemViewHolder(
                                    TabItemBinding(
                                        view as MaterialCardView,
                                        buttonPoint,
                                        imagePoint,
                                        textPoint,
                                        textTitle,
                                        0,
                                    )
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            ShopListBinding::class.hashCode() -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_list, parent, false)
                var missingId = R.id.imagePhoto
                val imagePhoto: ImageFilterView? = n_2.j(view, R.id.imagePhoto)
                if (imagePhoto != null) {
                    missingId = R.id.imagePoint
                    // imagePoint is only checked for presence; ShopListBinding takes the other
                    // three views.
                    if (n_2.j<ImageFilterView>(view, R.id.imagePoint) != null) {
                        missingId = R.id.textPoint
                        val textPoint: TextView? = n_2.j(view, R.id.textPoint)
                        if (textPoint != null) {
                            missingId = R.id.textShopName
                            val textShopName: TextView? = n_2.j(view, R.id.textShopName)
                            if (textShopName != null) {
                                // The inflated root is cast to ConstraintLayout, so item_shop_list
                                // must have one as its root.
                                return ShopListViewHolder(
                                    ShopListBinding(view as ConstraintLayout, imagePhoto, textPoint, textShopName)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> throw Exception("view type can not identify")
        }
    }

    /**
     * Maps each voucher holder to its current click subscription, so rebinding or recycling can
     * dispose the old one; a holder stays a key until it is recycled.
     */
    private val voucherClicks = HashMap<RecyclerView.ViewHolder, Disposable>()

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Header holders clear the adapterScope that got their click subscriptions in
        // onBindViewHolder. Voucher holders drop and dispose their map entry, so the old click
        // handler stops.
        when (holder) {
            is ShopItemViewHolder -> holder.adapterScope.clear()
            is ShopListViewHolder -> voucherClicks.remove(holder)?.dispose()
        }
    }

    /**
     * Returns the same hashCode keys that onCreateViewHolder and the span lookup switch on. A null
     * item, as getItem returns for an unloaded placeholder, gives 0.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VoucherListItem.VoHeader -> TabItemBinding::class.hashCode()
        is VoucherListItem.VoVoucher -> ShopListBinding::class.hashCode()
        null -> 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The span lookup is installed only if the RecyclerView already has a GridLayoutManager
        // when the adapter is attached; otherwise spans are left as they are.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (
                    getItemViewType(
                        position
                    )
                ) {
                    // Headers take two spans and voucher cells take one.
                    TabItemBinding::class.hashCode() -> 2
                    ShopListBinding::class.hashCode() -> 1
                    else -> throw Exception("view type can not identify")
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Null items are left unbound.
        val item = getItem(position)
        if (item != null) {
            when (holder) {
                is ShopItemViewHolder -> {
                    // The holder was created for this position's view type, so its item is a
                    // VoHeader.
                    val header = item as VoucherListItem.VoHeader
                    // The total is formatted with Indonesian digit grouping, so 12500 becomes
                    // 12.500.
                    holder.binding.run {
                        (tabBadgeView as TextView).text =
                            NumberFormat.getInstance(Locale("id", "ID")).format(header.point.total)
                        // Both clicks are debounced and passed with adapterScope to c2_2.g. A
                        // click on the root card calls onItemClick, and a click on imageView calls
                        // onPointClick.
                        val itemClicks =
                            RxView.clicks(rootView as MaterialCardView)
                                .debounceOneSecond()
                                .subscribe { header.onItemClick() }
                        c2_2.g(itemClicks, holder.adapterScope)

                        c2_2.g(
                            RxView.clicks(imageView as MaterialCardView).debounceOneSecond().subscribe {
                                header.onPointClick()
                            },
                            holder.adapterScope,
                        )
                    }
                }

                is ShopListViewHolder -> {
                    val voucherItem = item as VoucherListItem.VoVoucher
                    holder.binding.apply {
                        val voucher = voucherItem.voucher
                        textShopName.text = voucher.name
                        // The voucher's point cost uses the same Indonesian grouping as the
                        // header.
                        textPoint.text =
                            NumberFormat
                                .getInstance(Locale("id", "ID"))
                                .format(voucher.point)
                        // Glide loads imageUrl into imagePhoto, with the request tied to the row's
                        // root view.
                        Glide.with(root).load(voucher.imageUrl).into(imagePhoto)
                        // Any earlier subscription for this holder is disposed first, so a rebound
                        // holder keeps a single click handler, bound to its current voucher.
                        voucherClicks.remove(holder)?.dispose()
                        voucherClicks[holder] = RxView.clicks(root).debounceOneSecond().subscribe {
                            voucherItem.onClick(voucher)
                        }
                    }
                }
            }
        }
    }
}
