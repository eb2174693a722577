/*
 * Sends the invoice number to the API as a bind request and maps the reply to the domain model;
 * one server error code becomes BindDuplicateInvoiceException, and every other error passes
 * through unchanged.
 */
package repository

import app.error.ErrorParser
import domain.model.invoice.BindInvoiceRequest2
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.BindInvoiceRequest
import id.co.velrotro.domain.model.exception.BindDuplicateInvoiceException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Binds scanned invoices through the API server. */
class ScanRepository(private val api: Api) : ScanApi {
    /**
     * The request runs on the io scheduler whatever thread subscribes. An error that cannot be
     * parsed, or has another code, is re-emitted as the same throwable.
     */
    override fun bindInvoice(userId: Int, invoiceNo: String): Single<BindInvoiceRequest2> =
        api.bindInvoice(userId, BindInvoiceRequest(invoiceNo))
            .map { it.toBindInvoice() }
            .onErrorResumeNext { error: Throwable ->
                // Error 400410 means the invoice is bound already.
                Single.error(if (ErrorParser.parseError(error)?.code == "400410") BindDuplicateInvoiceException() else error)
            }
            .subscribeOn(Schedulers.io())
}
