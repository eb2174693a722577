/*
 * Two serializable status singletons; each passes a code string, but the class does not store it.
 */
package app.voucher.data

import java.io.Serializable

sealed class VoucherStatus(code: String) : Serializable {
    object Active : VoucherStatus(code = "1")
    object Inactive : VoucherStatus(code = "0")
}
