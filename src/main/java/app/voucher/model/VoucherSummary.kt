/*
 * Serializable contract that exposes only an integer id and a title.
 */
package app.voucher.model

import java.io.Serializable

interface VoucherSummary : Serializable {
    val id: Int
    val title: String
}
