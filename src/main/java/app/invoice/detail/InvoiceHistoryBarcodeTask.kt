/*
 * Builds a CODE_128 barcode bitmap from the receipt's lucky draw number at the image view's
 * current width and height, then shows it, so it must run after that view has been laid out.
 */
package app.invoice.detail

import app.model.InvoiceDetail
import com.google.zxing.BarcodeFormat
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity

class InvoiceHistoryBarcodeTask(
    private val activity: InvoiceHistoryDetailActivity,
    private val receipt: InvoiceDetail,
) : Function0<Unit> {
    override fun invoke() {
        val barcode = barcodeBitmap(receipt.luckyDrawNumber, BarcodeFormat.CODE_128, activity.binding.imageBarcode.width, activity.binding.imageBarcode.height)
        activity.binding.imageBarcode.setImageBitmap(barcode)
    }
}
