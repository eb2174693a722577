/*
 * Refreshes MainViewModel's ad LiveData from the ads repository when invoked as a plain function.
 */
package app.base

import ads.AdPlacement

class SyncStateAction(
    private val parent: MainViewModel
) : () -> Unit {

    override fun invoke() {

        // Posts the first floating-button ad, or null when none; postValue allows any thread.
        parent.currentItem.postValue(
            parent.adsUseCase.dataRepository
                .getAdsByAdSlot(AdPlacement.MainFloatingButtonPlacement)
                .firstOrNull()
        )

        parent.items.postValue(
            parent.adsUseCase.dataRepository
                .getAdsByAdSlot(AdPlacement.IofficeButtonsPlacement)
        )
    }
}
