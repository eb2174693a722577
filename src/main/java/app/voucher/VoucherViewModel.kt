/*
 * Keeps the voucher screen's live state: the current points, starting at Point2(0), and the latest
 * paged list of rows.
 */
package app.voucher

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.PointAndUserHolder
import app.chat2.RepositoryBundle2
import app.paging.VoucherPagingSource
import app.points.Point2
import androidx.paging.PagedList

class VoucherViewModel(
    val voucherUseCase: RepositoryBundle2,
    pointUseCase: PointAndUserHolder,
    userInfoUseCase: ChatInteractor,
) : BaseViewModel() {
    val pointLiveData = MutableLiveData(Point2(0))
    val resultLiveData = MutableLiveData<PagedList<VoucherListItem>>()

    override fun onCleared() {
        super.onCleared()
        // On clear, if the paged list's data source is a VoucherPagingSource, its disposable is
        // disposed; runCatching swallows any failure there.
        runCatching {
            (resultLiveData.value?.dataSource as? VoucherPagingSource)?.disposable?.dispose()
        }
    }
}
