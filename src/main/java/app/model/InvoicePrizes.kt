/*
 * Holds one invoice prize record as an immutable value; since it is Serializable, every field type
 * (String and Date here) must be serializable too.
 */
package app.model

import java.io.Serializable
import java.util.Date

data class InvoicePrizes(
    val awardAddress: String,
    val awardDeadline: Date,
    val awardPhone: String,
    val drawType: String,
    val invoiceNo: String,
    val prizeLevel: String,
    val prizeName: String,
    val transactionYM: Date
) : Serializable
