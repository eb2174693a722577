/*
 * Clears the owner's banner by setting it to null; setValue requires the main thread.
 */
package app.prize

class ShowInvoiceAction(val owner: ReceiptListViewModel) : () -> Unit {
    override fun invoke() {
        owner.bannerLiveData.setValue(null)
    }
}
