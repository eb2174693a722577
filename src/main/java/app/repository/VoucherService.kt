package app.repository

import app.paging.VoucherPagingSource

interface VoucherService {
    fun getVouchersSourceFactory(disposables: gv.b_2, status: Int): VoucherPagingSource.Factory

    fun updateVoucherState(voucherId: Int, state: Int, timestamp: Long): mv.o_2

    /**
     * size is nullable while page is required; fetchVouchers requires both.
     */
    fun fetchMyVoucher(page: Int, status: String, types: List<*>, size: Int?): rv.w_2<*>

    fun fetchVoucherDetail(id: Int, type: Int): rv.w_2<*>

    fun fetchVouchers(page: Int, size: Int): rv.w_2<*>

    fun useMyVoucher(voucherId: Int, count: Int): mv.j_2<*>
}
