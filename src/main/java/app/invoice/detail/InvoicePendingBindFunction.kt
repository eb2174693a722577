/*
 * Shows the pending receipt's info and barcode sections, then copies the invoice number, merchant
 * name, area and lucky draw number into their text views. It finally schedules
 * InvoicePendingBarcodeTask to run once imageBarcode has been laid out. Unlike the history binder,
 * it shows and schedules the barcode section whatever the number's value.
 */
package app.invoice.detail

import app.action.show
import app.action.whenLaidOut
import app.model.InvoiceDetail
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity

class InvoicePendingBindFunction(private val activity: InvoicePendingDetailActivity) : Function1<InvoiceDetail, Unit> {
    override fun invoke(it: InvoiceDetail) {
        activity.binding.layoutReceiptInfo.show()
        activity.binding.layoutReceiptBarcode.show()
        activity.binding.textInvoiceNumber.text = it.invoiceNumber
        activity.binding.textMerchantName.text = it.merchantName
        activity.binding.textMerchantArea.text = it.merchantArea
        activity.binding.textLuckyDrawNumber.text = it.luckyDrawNumber
        activity.binding.imageBarcode.whenLaidOut(InvoicePendingBarcodeTask(activity, it))
    }
}
