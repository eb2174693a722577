/*
 * Checks three chat rules through their invoke operators: folding a list of Results into one
 * Completable, turning a missing online invoice into an offline one, and mapping upload progress
 * onto a percent range. Outcomes are read with RxJava test observers.
 */
package app.chat2

import domain.model.invoice.OfflineInvoice
import domain.model.invoice.Sid9InvoiceRaw
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.OnlineInvoiceNotFoundException
import id.co.velrotro.domain.model.exception.UnknownException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Test

class ChatResultRulesTest {

    /**
     * Casts every argument to Result<*> so a test can pass Results of mixed types, then casts the
     * merged output to Completable so it can be asserted.
     */
    private fun merge(vararg results: Any) = ResultMerger()(results.map { it as Result<*> }) as Completable

    @Test
    fun oneSuccessCompletesAndLoneFailuresKeepOnlyTheirMeaning() {
        merge(Result.failure<Unit>(UnknownException()), Result.success(Unit)).test().assertComplete()
        merge(Result.failure<Unit>(IgnoreException())).test().assertComplete()
        merge(Result.failure<Unit>(NotTheMemberException())).test().assertError(NotTheMemberException::class.java)
        merge(Result.failure<Unit>(IllegalStateException())).test().assertError(UnknownException::class.java)
        // Only a lone IgnoreException completes: two of them with no success end as
        // UnknownException, like any unrecognised error.
        merge(Result.failure<Unit>(IgnoreException()), Result.failure<Unit>(IgnoreException()))
            .test().assertError(UnknownException::class.java)
    }

    @Test
    fun missingOnlineInvoiceBecomesOfflineOtherErrorsPass() {
        val raw = Sid9InvoiceRaw("c", "INV-1", "Shop", "Area", null, null, null, null)
        val map = MapInvoiceNotFoundError(raw)
        // Only OnlineInvoiceNotFoundException is mapped; the offline invoice takes the raw's
        // invoice number, area and shop, in that order.
        @Suppress("UNCHECKED_CAST")
        (map(OnlineInvoiceNotFoundException()) as Single<Any>).test()
            .assertValue(OfflineInvoice("INV-1", "Area", "Shop"))
        (map(IllegalStateException("x")) as Single<*>).test().assertError(IllegalStateException::class.java)
    }

    @Test
    fun uploadProgressFillsFiftyToNinety() {
        val subject = PublishSubject.create<Int>()
        // Subscribed before the calls because a PublishSubject does not replay; 0, 0.5 and 1 land
        // on 50, 70 and 90, that is 50 + 40 × fraction.
        val seen = subject.test()
        ProgressToPercent(subject).run { invoke(0f); invoke(0.5f); invoke(1f) }
        seen.assertValues(50, 70, 90)
    }
}
