/*
 * Declares voucher operations, each taking the user id: a paging source factory tied to a
 * CompositeDisposable, list and detail fetches, claiming with points, and using an owned voucher.
 */
package app.repository

import app.paging.VoucherPagingSource
import app.points.MyVoucher
import app.voucher.data.Voucher
import app.voucher.data.VoucherDetail
import io.reactivex.disposables.CompositeDisposable

/** Vouchers: listed, claimed and used. */
interface VoucherService {
    fun createVoucherSource(compositeDisposable: CompositeDisposable, userId: Int): VoucherPagingSource.VoucherDataSourceFactory
    fun fetchVouchers(userId: Int, page: Int): rv.w_2<MutableList<Voucher>>
    fun fetchVoucherDetail(userId: Int, voucherId: Int): rv.w_2<VoucherDetail>
    /**
     * idx may be null; ids and status are required.
     */
    fun fetchMyVoucher(userId: Int, status: String, ids: List<Int>, idx: Int?): rv.w_2<List<MyVoucher>>
    fun claimVoucher(userId: Int, voucherId: Int, points: Long): mv.o_2
    fun useMyVoucher(userId: Int, rewardId: Int): mv.j_2<*>
}
