/*
 * Sealed, serializable set of exactly two voucher categories: Points and Cash.
 */
package app.voucher.data

import java.io.Serializable

sealed class VoucherCategory : Serializable {
    object Points : VoucherCategory()
    object Cash : VoucherCategory()
}
