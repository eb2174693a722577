package id.co.velrotro.app.repository

import androidx.compose.ui.platform.r_2

import app.data.dao.BlockedUserDao
import app.data.dao.ContactSyncDao
import app.data.dao.InvoiceDao
import app.entity.EntityHistoryInvoice
import app.log.Logger2
import app.mapper.CheckDrawMapper
import app.mapper.DraftListMapper
import app.mapper.InvoiceMapper2
import app.mapper.InvoiceNotFoundMapper
import app.entity.EntityPendingInvoice
import app.model.CheckDraw
import app.model.InvoiceGalbeMex
import app.mapper.UserProfileMapper
import app.model.HistoryInvoice
import app.model.InvoiceDetail
import app.preference.AppPreferences
import app.repository.InvoiceService
import app.support.GsonHolder

import id.co.velrotro.app.data.remote.api.Api

import io.reactivex.schedulers.Schedulers
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Date

import io.reactivex.internal.operators.completable.CompletableCreate
import mv.o_2

import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.Flowable

import rv.s_2
import io.reactivex.internal.operators.single.SingleResumeNext
import rv.w_2

import androidx.paging.DataSource
import app.model.PendingInvoice
import app.entity.EntityInvoiceDetail
import domain.model.invoice.OnlineInvoice
import id.co.velrotro.app.data.remote.response.ApiPendingInvoice
import io.reactivex.internal.operators.single.SingleFromCallable

/**
 * Repository implementation for invoice data.
 * Handles online fetching via API and local DB operations via DAOs.
 */
class InvoiceRepositoryImpl(
    private val api: Api,
    private val historyInvoiceDao: InvoiceDao,
    private val pendingInvoiceDao: ContactSyncDao,
    val invoiceDetailDao: BlockedUserDao,
    val localData: AppPreferences
) : InvoiceService {

    //region --- Pending Invoice Operations ---

    /**
     * Clears all pending invoices from local DB.
     */
    override fun clearAll(): o_2 =
        pendingInvoiceDao.clearCache().subscribeOn(Schedulers.io())

    /**
     * Returns a stream of pending invoices from local DB.
     */
    override fun observeInvoices(): Flowable<List<PendingInvoice>> =
        FlowableMap(pendingInvoiceDao.observePendingInvoices()) { list -> list.map { PendingInvoice(it.createdAt, it.invoiceNo, it.merchantArea, it.merchantName) } }.subscribeOn(Schedulers.io())

    /**
     * Fetches a page of pending invoices from the API.
     */
    override fun fetchPendingInvoices(page: Int): w_2<List<PendingInvoice>> =
        s_2(api.fetchPendingInvoices(page)) { data: List<ApiPendingInvoice> -> data.map { it.toPendingInvoice() } }
            .subscribeOn(Schedulers.io())


    //endregion

    //region --- Invoice Detail Operations ---

    /**
     * Stores an [InvoiceDetail] in the local DB.
     */
    override fun saveInvoice(invoiceDetail: InvoiceDetail): o_2 =
        CompletableCreate {
            // The insert runs only on subscription, on the scheduler applied by the trailing call.
            invoiceDetailDao.saveSetting(
                EntityInvoiceDetail(
                    invoiceDetail.fileUrl,
                    invoiceDetail.invoiceNumber,
                    invoiceDetail.luckyDrawNumber,
                    invoiceDetail.merchantArea,
                    invoiceDetail.merchantName,
                    invoiceDetail.monthlyPrizeId,
                    invoiceDetail.monthlyStatus,
                    invoiceDetail.tax,
                    invoiceDetail.subtotal,
                    invoiceDetail.total,
                    invoiceDetail.transactionDate,
                    invoiceDetail.yearlyPrizeId,
                    invoiceDetail.yearlyStatus,
                    invoiceDetail.timeZone,
                )
            )
            // Reached only after the insert returns, so a failing insert never signals completion.
            it.onComplete()
        }.subscribeOn(Schedulers.io())

    /**
     * Observes a single [InvoiceDetail] by its invoice number.
     */
    override fun observeInvoice(invoiceNo: String) =
        FlowableMap(invoiceDetailDao.observeSetting(invoiceNo)) { rows -> DraftListMapper(rows) }.subscribeOn(Schedulers.io())

    /**
     * Fetches invoice details from the API.
     */
    override fun fetchInvoiceDetail(
        invoiceNo: String,
        invoiceNumber: String,
        prizeId: Int
    ): w_2<InvoiceDetail> =
        // Maps remote response to internal representation
        s_2(api.fetchInvoiceDetail(invoiceNo, invoiceNumber, prizeId)) { data -> data.toInvoiceDetail() }
            .subscribeOn(Schedulers.io())

    /**
     * Creates a deferred local write of the given pending invoices; no scheduler is applied.
     */
    override fun checkInvoices(invoices: List<*>): CompletableCreate =
        CompletableCreate {
            // A null list becomes an empty one, so insertAll always receives a non-null list;
            // nothing runs until the caller subscribes.
            pendingInvoiceDao.insertAll(ArrayList(invoices.filterIsInstance<PendingInvoice>().map { EntityPendingInvoice(it.createdAt, it.invoiceNo, it.merchantArea, it.merchantName) }))
            it.onComplete()
        }

    //endregion

    //region --- History Invoice Operations ---

    /**
     * Inserts a batch of history invoices.
     */
    override fun saveInvoices(list: List<*>): o_2 =
        historyInvoiceDao.insertInvoices(
            ArrayList(list.filterIsInstance<HistoryInvoice>().map { historyInvoice ->
                EntityHistoryInvoice(
                    historyInvoice.invoiceNo,
                    historyInvoice.merchantArea,
                    historyInvoice.merchantName,
                    historyInvoice.monthlyStatus,
                    historyInvoice.prizeId,
                    historyInvoice.total,
                    historyInvoice.transactionDate
                )
            })
        ).subscribeOn(Schedulers.io())

    /**
     * Fetches paginated history invoices for a given month.
     * @param page Page number
     * @param transactionYM Target month
     * @param size Page size
     */
    override fun fetchInvoices(page: Int, transactionYM: YearMonth, size: Int): w_2<List<HistoryInvoice>> {
        Logger2.forest.verbose("fetchHistoryInvoices")
        // The API takes the month as year then zero-padded month, so month 3 ends in "03"; "yyyy"
        // is the calendar year, not the week-based "YYYY".
        val monthParam = transactionYM.format(DateTimeFormatter.ofPattern("yyyyMM"))
        // Maps raw API items to domain objects
        return s_2(api.fetchHistoryInvoices(page, monthParam, size)) { data -> data.historyInvoices.map { it.toInvoice() } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Checks a draw by its draw ID.
     */
    override fun checkDraw(drawId: Int): w_2<CheckDraw> =
        s_2(api.checkDraw(drawId)) { CheckDrawMapper(it)!! }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches prize detail by ID.
     */
    override fun fetchInvoiceGalbeMex(prizeId: String, number: Int): w_2<InvoiceGalbeMex> =
        s_2(api.fetchInvoiceGalbeMex(prizeId, number)) { it.toInvoiceGalbeMex() }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches an online invoice by its invoice number.
     */
    override fun fetchOnlineInvoice(
        invoiceNo: String,
        invoiceNumber: String?
    ): w_2<OnlineInvoice> =
        SingleResumeNext(s_2(api.fetchOnlineInvoice(invoiceNo, invoiceNumber)) { InvoiceMapper2(it) }) { InvoiceNotFoundMapper(it) as w_2<OnlineInvoice> }
            .subscribeOn(Schedulers.io())

    /**
     * Observes history invoices stored in local DB for a given month.
     */
    override fun getMonthlyInvoices(transactionYM: YearMonth): DataSource.Factory<Int, HistoryInvoice> {
        Logger2.forest.verbose("listenHistoryInvoicesByMonth")

        // LocalTime.MIN is midnight, so the range opens at the first instant of day 1.
        val startOfMonth = transactionYM.atDay(1).atTime(LocalTime.MIN)
        // atEndOfMonth handles 28 to 31 day months and leap years; with LocalTime.MAX a 30-day
        // month ends at day 30 23:59:59.999999999, covering the whole last day.
        val endOfMonth = transactionYM.atEndOfMonth().atTime(LocalTime.MAX)

        val startDate: Date = r_2.o(startOfMonth)
        val endDate: Date = r_2.o(endOfMonth)

        return historyInvoiceDao.getInvoicesByDateRange(startDate, endDate)
            .map { entity -> UserProfileMapper(entity) }
    }

    /**
     * Deletes history invoices from local DB for a given month range.
     */
    override fun refreshMonthlyInvoices(transactionYM: YearMonth): o_2 {
        Logger2.forest.verbose("deleteHistoryInvoicesByMonth")

        // These bounds must stay identical to those in listenHistoryInvoicesByMonth, so a delete
        // removes exactly the rows that method observes for the same month.
        val startOfMonth = transactionYM.atDay(1).atTime(LocalTime.MIN)
        val endOfMonth = transactionYM.atEndOfMonth().atTime(LocalTime.MAX)

        val startDate: Date = r_2.o(startOfMonth)
        val endDate: Date = r_2.o(endOfMonth)

        return historyInvoiceDao.deleteInvoicesByDateRange(startDate, endDate)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Checks the given prizes against the invoice numbers recorded for the prize dialog.
     * @param prizes Invoice numbers of the prizes
     */
    override fun fetchInvoicesByIds(prizes: List<*>): w_2<List<*>> =
        SingleFromCallable {
            // The record is read inside the deferred block, so it is fetched when the result is
            // subscribed to, not when this method is called.
            val shownInvoiceNos = getInvoiceNoForPrizeDialog()
            // Keeps only prize numbers not already in the recorded list, in input order and with
            // duplicates kept; an empty input yields an empty list.
            prizes.filter { it !in shownInvoiceNos }
        }.subscribeOn(Schedulers.computation())

    //endregion

    /**
     * Reads the invoice numbers recorded for the prize dialog from local data.
     */
    fun getInvoiceNoForPrizeDialog(): ArrayList<String> {
        // This value is parsed as a JSON array of strings, the shape named by
        // InvoiceNoPrizeDialogTypeToken.
        val myData = localData.sid9PrizeDialogRecord
        // The type token keeps the String element type, which a plain ArrayList class argument
        // would lose to erasure.
        return GsonHolder.getGson().fromJson(myData, InvoiceNoPrizeDialogTypeToken().type)
    }

}
