/*
 * Binds an invoice to an access token through the authenticated API. Errors from the call are
 * turned into a fallback result by InvoiceErrorMapper, and the result then passes through
 * InvoiceMapper.
 */
package app.mapper

import api.AuthenticatedApiClient
import app.repository.UserStatusApi
import bw.a_2
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.BindInvoiceRequest
import rv.s_2
import io.reactivex.internal.operators.single.SingleResumeNext

class InvoiceRepository(val networkService: AuthenticatedApiClient) : UserStatusApi {

    /**
     * SingleResumeNext subscribes to the Single returned by the error adapter when bindInvoice
     * fails, so the error mapping applies only to the failure path.
     */
    override fun fetchUserStatus(invoiceId: Int, accessToken: String) =
        s_2(
            SingleResumeNext(
                networkService.createService(Api::class.java).bindInvoice(invoiceId, BindInvoiceRequest(accessToken)),
                FunctionAdapter(1, InvoiceErrorMapper.instance)
            ).subscribeOn(a_2.c),
            FunctionAdapter(2, InvoiceMapper.instance)
        )

}
