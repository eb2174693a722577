/*
 * Renders VoMyVoucher rows from its own vouchers list. submitVouchers replaces that list and
 * dispatches a diff, while the fragment appends pages straight into it and reports the insert
 * itself. Each bind loads the image, sets the name, chooses text and colours by status and
 * subscribes a debounced row click. The click subscription lives in the holder's
 * CompositeDisposable, which is cleared on rebind and on recycle so a row never fires an earlier
 * item's handler.
 */
package app.shop.myvoucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.GroupRowBinding
import app.voucher.data.VoucherStatus
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import io.reactivex.disposables.CompositeDisposable

class VoucherAdapter : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

    /**
     * Callers that mutate this list directly must notify the adapter themselves.
     */
    internal val vouchers = ArrayList<VoMyVoucher>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder = VoucherViewHolder(
        binding = GroupRowBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_voucher, parent, false)
        )
    )

    /**
     * Drops the click subscription so a recycled view cannot invoke the previous item's handler.
     */
    override fun onViewRecycled(holder: VoucherViewHolder) {
        holder.disposables.clear()
    }

    override fun getItemCount(): Int = vouchers.size

    fun submitVouchers(value: List<VoMyVoucher>) {
        // The diff is computed while vouchers still holds the old list; the callback reads it
        // lazily, so the clear and refill must come after this and the dispatch after them.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    vouchers[oldItemPosition] == value[newItemPosition]

            // Rows match by voucherCardId, and their contents match by VoMyVoucher equality.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    vouchers[oldItemPosition].item.voucherCardId == value[newItemPosition].item.voucherCardId

            override fun getNewListSize(): Int = value.size

            override fun getOldListSize(): Int = vouchers.size
        })
        vouchers.clear()
        vouchers.addAll(value)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val voucher = vouchers[position]
        val itemView: View = holder.itemView
        Glide.with(itemView.context)
                .load(voucher.item.voucherImageUrl)
                .apply(u6.h_2.K(R.drawable.background_image_placeholder))
                .into(holder.binding.firstView as ImageView)
        holder.binding.textView.text = voucher.item.voucherName

        // Inactive shows a black name and a grey valid-till date. Active shows greyed text with
        // the invalid label. Any other status leaves the views as a previous bind set them.
        if (voucher.status == VoucherStatus.Inactive) {
            holder.binding.textView.setTextColor(itemView.context.getThemeColor(R.attr.black01))
            holder.binding.secondView.apply {
                (this as AppCompatTextView).text = String.format(
                        context.getString(R.string.String_ValidTill),
                        r_2.w(voucher.item.expiredDt, "dd/MM/yyyy")
                )
                (this as? AppCompatTextView)?.setTextColor(itemView.context.getThemeColor(R.attr.grey01))
            }
            holder.binding.thirdView.setHiddenOrInvisible(false)
        } else if (voucher.status == VoucherStatus.Active) {
            holder.binding.textView.setTextColor(itemView.context.getThemeColor(R.attr.disableGrey02))
            holder.binding.secondView.apply {
                (this as AppCompatTextView).text = context.getString(R.string.String_Voucher_Invalid)
                (this as? AppCompatTextView)?.setTextColor(itemView.context.getThemeColor(R.attr.disableGrey))
            }
            holder.binding.thirdView.show()
        }

        // Cleared before subscribing so rebinding the same holder keeps one click subscription.
        holder.disposables.clear()
        // A null onClick makes the click do nothing.
        c2_2.g(
                com.jakewharton.rxbinding2.view.RxView.clicks(itemView).debounceOneSecond()
                        .observeOn(fv.a_2.a())
                        .subscribe { voucher.onClick?.invoke(voucher.item) },
                holder.disposables
        )
    }

    class VoucherViewHolder(val binding: GroupRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder has one CompositeDisposable that lives as long as the holder.
         */
        val disposables = CompositeDisposable()
    }
}
