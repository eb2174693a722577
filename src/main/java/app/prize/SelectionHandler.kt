/*
 * Sets each received ad as the owner's banner; setValue requires the main thread.
 */
package app.prize

import ads.Ad

class SelectionHandler(private val owner: ReceiptListViewModel) : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        owner.bannerLiveData.setValue(ad)
    }
}
