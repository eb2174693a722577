/*
 * Loads an invoice's detail and hands it to InvoiceDetailSaver, zipped with a fixed 500 ms delay.
 * The resulting Completable therefore ends no sooner than that delay. The user id is read when the
 * method is called and passed as the request's third argument.
 */
package app.chat2

import app.repository.InvoiceService
import app.repository.SessionApi
import app.repository.UserService
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class InvoiceDetailUseCase(val invoiceRepository: InvoiceService,
                           val userRepository: UserService,
                           val systemRepository: SessionApi) {

    fun loadInvoiceDetail(buyerPhoneNumber: String, invoiceCode: String): Completable {
        val delaySingle = Single.just("")
            .delay(500, TimeUnit.MILLISECONDS)
        val unreadCount = userRepository.getUserId()
        val detailSingle = invoiceRepository.fetchInvoiceDetail(buyerPhoneNumber, invoiceCode, unreadCount)
        val merged = Single.zip(delaySingle, detailSingle, ChatFactory47())
        return merged.flatMapCompletable(InvoiceDetailSaver(this))
    }
}
