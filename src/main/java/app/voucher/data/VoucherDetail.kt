/*
 * Full data for one voucher, including notes, terms, remark, expiry date and an Int point value;
 * unlike Voucher, it is also Serializable.
 */
package app.voucher.data

import app.voucher.model.DisplayModel
import java.io.Serializable
import java.util.Date

data class VoucherDetail(
    val id: Int, val voucherType: Int, val name : String, val imageUrl : String, val exchangeType : Int,
    val note: String, val termCondition: String, val remark: String, val expiredDt: Date, val point : Int,
    val createdAt: Date,
) : DisplayModel, Serializable
