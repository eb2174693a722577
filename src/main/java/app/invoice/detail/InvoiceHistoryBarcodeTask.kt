package app.invoice.detail

import app.model.InvoiceDetail
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity

/**
 * Must run after layout: the view's width and height are 0 before then.
 */
class InvoiceHistoryBarcodeTask(
    private val activity: InvoiceHistoryDetailActivity,
    private val receipt: InvoiceDetail,
) : Function0<Unit> {
    override fun invoke() {
        val barcode = cj.b_2.a(receipt.luckyDrawNumber, sh.a_2.CODE_128, activity.binding.imageBarcode.width, activity.binding.imageBarcode.height)
        activity.binding.imageBarcode.setImageBitmap(barcode)
    }
}
