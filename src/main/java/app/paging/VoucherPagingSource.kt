/*
 * Supplies a page-keyed list of DisplayModel items for one user through the legacy DataSource API.
 * The first page combines the user's point total with page 1 of vouchers, and later pages hold
 * vouchers alone. Page numbers serve as keys, so the initial load hands on 2 and each append adds
 * one. A failure becomes a single VoucherError item rather than a thrown exception.
 */
package app.paging

import app.voucher.data.Voucher
import androidx.camera.core.impl.l1_2
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.log.Logger2
import app.points.Point2
import app.repository.PointService
import app.repository.VoucherService
import app.voucher.data.VouchersWithPoint
import app.voucher.data.VoucherError
import app.voucher.model.DisplayModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoucherPagingSource(
    private val voucherRepository: VoucherService,
    private val pointRepository: PointService,
    val disposable: CompositeDisposable,
    private val userId: Int
) : PageKeyedDataSource<Int, DisplayModel>() {

    class VoucherDataSourceFactory(
        private val voucherRepository: VoucherService,
        private val disposable: CompositeDisposable,
        private val userId: Int
    ) : DataSource.Factory<Int, DisplayModel>(), KoinComponent {
        /**
         * The point repository comes from Koin instead of the factory's constructor and is handed
         * to each new source.
         */
        private val pointRepository: PointService by inject()
        override fun create(): DataSource<Int, DisplayModel> {
            return VoucherPagingSource(voucherRepository, pointRepository, disposable, userId)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DisplayModel>
    ) {
        val nextKey = params.key
        // On error a one-item VoucherError list with a null next key ends appending, and on
        // success the next key is the current page plus one.
        voucherRepository.fetchVouchers(userId, nextKey)
            .subscribeBy(onError = {
                val errorList = listOf(VoucherError(it))
                callback.onResult(errorList, null)
                l1_2.e(Logger2.forest, it, it)
            },
                onSuccess = { vouchers ->
                    callback.onResult(vouchers, params.key + 1)
                }).addTo(disposable)
    }

    /**
     * Left empty because no page exists before the first one.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, DisplayModel>
    ) {
    }

    /**
     * The requested size is ignored, and the point total is inserted at index 0 ahead of page 1's
     * vouchers, with no previous key and 2 as the next key.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DisplayModel>
    ) {

        // Zip emits only after both requests succeed, and either failure goes to onError. Kind 0
        // casts the combined value to VouchersWithPoint, which onSuccess then casts back from Any.
        Single.zip(
            pointRepository.fetchTotalPoints(userId),
            voucherRepository.fetchVouchers(userId, 1),
            DelegatingBiFunction({ point: Point2, vouchers: List<Voucher> ->
                VouchersWithPoint(
                    point,
                    vouchers
                )
            }, 0)
        ).subscribeBy(onError = {
            val errorList = listOf(VoucherError(it))
            callback.onResult(errorList, null, null)
            l1_2.e(Logger2.forest, it, it)
        }, onSuccess = { result ->
            val vouchersWithPoint = result as VouchersWithPoint
            val list: MutableList<DisplayModel> = vouchersWithPoint.vouchers.toMutableList()
            list.add(0, vouchersWithPoint.point)
            callback.onResult(list, null, 2)
        }).addTo(
            disposable
        )
    }
}
