/*
 * Serves voucher listing, detail, owned-voucher lookup, claiming and use by calling the remote
 * Api, and every Api call here is subscribed on Schedulers.io(). createVoucherSource instead hands
 * this instance, the caller's CompositeDisposable and the user id to a VoucherPagingSource
 * factory. The mapping objects applied to each response decide the shape callers receive.
 */
package app.mapper

import app.points.MyVoucher
import app.voucher.data.Voucher
import app.voucher.data.VoucherDetail
import io.reactivex.schedulers.Schedulers
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.ExchangeVoucherRequest
import app.paging.VoucherPagingSource
import app.repository.VoucherService
import io.reactivex.disposables.CompositeDisposable

class VoucherRemoteDataSource(
    private val api: Api
) : VoucherService {
    override fun createVoucherSource(
        compositeDisposable: CompositeDisposable,
        userId: Int
    ): VoucherPagingSource.VoucherDataSourceFactory {
        return VoucherPagingSource.VoucherDataSourceFactory(this, compositeDisposable, userId)
    }

    override fun fetchVouchers(userId: Int, page: Int): rv.w_2<MutableList<Voucher>> {
        return rv.s_2(api.fetchVouchers(userId, page), VoucherListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchVoucherDetail(userId: Int, voucherId: Int): rv.w_2<VoucherDetail> {
        // Api.fetchVoucherDetail takes voucherId before userId, the reverse of this method's
        // parameter order.
        return rv.s_2(api.fetchVoucherDetail(voucherId, userId), VoucherDetailMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchMyVoucher(
        userId: Int,
        status: String,
        ids: List<Int>,
        idx: Int?
    ): rv.w_2<List<MyVoucher>> {
        return api.fetchMyVoucher(userId, status, ids, idx)
            .map { MapToVoucherList(it)!! }
            .subscribeOn(Schedulers.io())
    }

    override fun claimVoucher(
        userId: Int,
        voucherId: Int,
        points: Long
    ): mv.o_2 {
        return api.exchangeVoucher(
            voucherId = voucherId,
            request = ExchangeVoucherRequest(
                amount = points,
                userId = userId
            )
        ).ignoreElement().subscribeOn(Schedulers.io())
    }

    override fun useMyVoucher(userId: Int, rewardId: Int): mv.j_2<*> {
        return mv.j_2(
            api.useMyVoucher(userId, rewardId)
                .subscribeOn(Schedulers.io())
        )
    }
}
