/*
 * Pairs a voucher with its display status and optional click handler. Equality covers all three
 * fields, and lambdas compare by identity, so items from a later reload never equal earlier ones
 * and DiffUtil rebinds them.
 */
package app.shop.myvoucher

import app.points.MyVoucher
import app.voucher.data.VoucherStatus

data class VoMyVoucher(val item: MyVoucher, val status: VoucherStatus, val onClick: ((MyVoucher) -> Unit)?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoMyVoucher) return false

        if (item != other.item) return false
        if (status != other.status) return false
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }
}
