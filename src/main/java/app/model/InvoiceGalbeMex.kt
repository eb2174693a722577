/*
 * Records an invoice's prize level and name, draw type, transaction month and claim address, phone
 * and deadline, as a Serializable value.
 */
package app.model

import java.io.Serializable
import java.util.Date

data class InvoiceGalbeMex(
    val awardAddress: String,
    val awardDeadline: Date,
    val awardPhone: String,
    val drawType: String,
    val invoiceNo: String,
    val prizeLevel: String,
    val prizeName: String,
    val transactionYM: Date
) : Serializable
