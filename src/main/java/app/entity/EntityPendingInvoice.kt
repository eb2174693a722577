/*
 * Room row for an invoice keyed by its invoice number, with merchant area, merchant name and
 * creation time.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "tb_pending_invoice",
)
data class EntityPendingInvoice(
    val createdAt: Date,
    @PrimaryKey
    val invoiceNo: String,
    val merchantArea: String,
    val merchantName: String,
)
