package app.base

import ads.AdPlacement

class SyncStateAction(
    private val parent: MainViewModel
) : () -> Unit {

    override fun invoke() {

        // postValue lets this run off the main thread, and both ad lists are fetched again on each
        // call.
        parent.currentItem.postValue(
            mw.u_2.w0(
                parent.adsUseCase.dataRepository
                    .getAds(AdPlacement.MainFloatingButtonPlacement.instance)
            )
        )

        parent.items.postValue(
            parent.adsUseCase.dataRepository
                .getAds(AdPlacement.IofficeButtonsPlacement.instance)
        )
    }
}
