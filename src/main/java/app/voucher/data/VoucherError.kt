/*
 * Wraps a failure as a DisplayModel so it can be handled like any other display item.
 */
package app.voucher.data

import app.voucher.model.DisplayModel

data class VoucherError(val throwable: Throwable) : DisplayModel
