package belrevo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.RepositoryBundle2

/**
 * Each list comes as a pair: a full replacement for a first page and an appended part for later
 * pages.
 */
class PrizesViewModel(val voucherUseCase: RepositoryBundle2) : BaseViewModel() {
    val mutableValidPrizes = MutableLiveData<List<MyPrizeItem>>()
    val validPrizes : LiveData<List<MyPrizeItem>> = mutableValidPrizes
    val mutableValidAppendedPrizes = MutableLiveData<List<MyPrizeItem>>()
    val validAppendedPrizes : LiveData<List<MyPrizeItem>> = mutableValidAppendedPrizes
    val mutableAvailablePrizes = MutableLiveData<List<MyPrizeItem>>()
    val availablePrizes : LiveData<List<MyPrizeItem>> = mutableAvailablePrizes
    val mutableAvailableAppendedPrizes = MutableLiveData<List<MyPrizeItem>>()
    val availableAppendedPrizes : LiveData<List<MyPrizeItem>> = mutableAvailableAppendedPrizes

    /**
     * Both paging flags start true. BelreVoFragment clears hasMoreAvailablePrizes while a request
     * runs, and an empty page leaves either flag false.
     */
    var hasMoreValidPrizes = true
    var hasMoreAvailablePrizes = true
}
