/*
 * Checks that InvoicePrizeCombiner keeps, in order, only those of its two prizes that have a
 * non-empty invoice number. When both are placeholders it gives an empty list.
 */
package repository

import app.model.InvoiceGalbeMex
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class InvoicePrizeCombinerTest {
    /**
     * Only invoiceNo varies between the prizes, and every other field gets a fixed value.
     */
    private fun prize(invoiceNo: String) = InvoiceGalbeMex("", Date(0), "", "", invoiceNo, "", "", Date(0))

    @Test
    fun placeholdersOfMissingPrizesAreLeftOut() {
        assertEquals(listOf("A1"), InvoicePrizeCombiner(prize(""), prize("A1")).map { it.invoiceNo })
        assertEquals(listOf("A1", "B2"), InvoicePrizeCombiner(prize("A1"), prize("B2")).map { it.invoiceNo })
        assertEquals(emptyList<InvoiceGalbeMex>(), InvoicePrizeCombiner(prize(""), prize("")))
    }
}
