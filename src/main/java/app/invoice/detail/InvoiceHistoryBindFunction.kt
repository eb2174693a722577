/*
 * Fills the history detail screen from one InvoiceDetail. It shows the invoice block, toggles the
 * prize-claim prompt, and styles the monthly and yearly lucky-draw panels by status code. It then
 * copies the receipt text, formats the transaction time, and shows a barcode only when there is a
 * lucky draw number. Drawing the barcode is handed to InvoiceHistoryBarcodeTask through
 * whenLaidOut, because it reads the image view's measured size. All the state lives in the
 * activity's binding; the function keeps only the activity reference.
 */
package app.invoice.detail

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.whenLaidOut
import app.model.InvoiceDetail
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receipt.detail.InvoiceHistoryDetailActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class InvoiceHistoryBindFunction(private val activity: InvoiceHistoryDetailActivity) : Function1<InvoiceDetail, Unit> {
    /**
     * Each call rewrites every view it touches, so rebinding replaces the previous invoice's
     * display. A status outside 0, 2, 3 and 4 leaves that panel's icon, subtitle, badge and
     * background as they were, because neither when has an else branch.
     */
    override fun invoke(invoice: InvoiceDetail) {
        activity.binding.viewInvoice.show()
        val monthlyStatus = invoice.monthlyStatus
        val yearlyStatus = invoice.yearlyStatus
        // A win in either draw enables the claim prompt; for example, monthly 4 with yearly 3
        // still shows it.
        if (monthlyStatus == 3 || yearlyStatus == 3) {
            activity.binding.textClaimThePrize.show()
            activity.binding.viewBlock1.show()
        } else {
            // The prompt is hidden in every other case, so rebinding after a winning invoice does
            // not leave it visible.
            activity.binding.textClaimThePrize.setHiddenOrInvisible(false)
            activity.binding.viewBlock1.setHiddenOrInvisible(false)
        }
        // Status codes: 0 not drawn yet, 2 expired, 3 won, 4 missed
        when (monthlyStatus) {
            0 -> {
                activity.binding.imageMonthlyLuckyDrawStatus.setImageResource(R.drawable.ic_prize_not_yet)
                activity.binding.textMonthlySubtitle.text = activity.getString(R.string.String_NextDrawStatus)
                activity.binding.imageMonthlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewMonthlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
            3 -> {
                activity.binding.imageMonthlyLuckyDrawStatus.setImageResource(R.drawable.ic_win_prize)
                activity.binding.textMonthlySubtitle.text = activity.getString(R.string.String_WIN)
                activity.binding.imageMonthlyWinBadge.show()
                activity.binding.viewMonthlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_win_lucky_draw_results)
            }
            2 -> {
                activity.binding.imageMonthlyLuckyDrawStatus.setImageResource(R.drawable.ic_expired_prize)
                activity.binding.textMonthlySubtitle.text = activity.getString(R.string.String_Expired)
                activity.binding.imageMonthlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewMonthlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
            4 -> {
                activity.binding.imageMonthlyLuckyDrawStatus.setImageResource(R.drawable.ic_no_prize)
                activity.binding.textMonthlySubtitle.text = activity.getString(R.string.String_Missed)
                activity.binding.imageMonthlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewMonthlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
        }
        // Same mapping as the monthly panel, applied to the yearly views; the two panels are
        // decided independently of each other.
        when (yearlyStatus) {
            0 -> {
                activity.binding.imageYearlyLuckyDrawStatus.setImageResource(R.drawable.ic_prize_not_yet)
                activity.binding.textYearlySubtitle.text = activity.getString(R.string.String_NextDrawStatus)
                activity.binding.imageYearlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewYearlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
            3 -> {
                activity.binding.imageYearlyLuckyDrawStatus.setImageResource(R.drawable.ic_win_prize)
                activity.binding.textYearlySubtitle.text = activity.getString(R.string.String_WIN)
                activity.binding.imageYearlyWinBadge.show()
                activity.binding.viewYearlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_win_lucky_draw_results)
            }
            2 -> {
                activity.binding.imageYearlyLuckyDrawStatus.setImageResource(R.drawable.ic_expired_prize)
                activity.binding.textYearlySubtitle.text = activity.getString(R.string.String_Expired)
                activity.binding.imageYearlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewYearlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
            4 -> {
                activity.binding.imageYearlyLuckyDrawStatus.setImageResource(R.drawable.ic_no_prize)
                activity.binding.textYearlySubtitle.text = activity.getString(R.string.String_Missed)
                activity.binding.imageYearlyWinBadge.setHiddenOrInvisible(false)
                activity.binding.viewYearlyBackground.background = ContextCompat.getDrawable(activity, R.drawable.shape_lucky_draw_results_block)
            }
        }
        // Values are copied as strings exactly as received; subtotal, tax and total get no number
        // formatting here.
        activity.binding.textReceiptNumberSubtitle.text = invoice.invoiceNumber
        activity.binding.textReceiptMerchantSubtitle.text = invoice.merchantName
        activity.binding.textReceiptAreaSubtitle.text = invoice.merchantArea
        activity.binding.textReceiptSubtotalSubtitle.text = invoice.subtotal
        activity.binding.textReceiptTaxSubtitle.text = invoice.tax
        activity.binding.textReceiptAmountSubtitle.text = invoice.total
        activity.binding.textBarcode.text = invoice.luckyDrawNumber
        val transactionDate = invoice.transactionDate
        val timeZone = invoice.timeZone
        // The branch depends on whether the invoice carries its own time zone; when it does, the
        // text comes from the call below, given both the date and the zone.
        if (timeZone == null) {
            // Without a time zone, format in UTC with the system's first locale
            val configuration: Configuration = Resources.getSystem().configuration
            // LocaleList exists from API 24; older releases expose only the single
            // configuration.locale. That locale is wrapped here so both paths yield a
            // LocaleListCompat.
            val locales = if (Build.VERSION.SDK_INT >= 24) {
                val list: LocaleList = configuration.locales
                LocaleListCompat.wrap(list)
            } else {
                LocaleListCompat.create(configuration.locale)
            }
            // Index 0 is the user's top preference; get returns null for an empty list, and !!
            // would then throw.
            val locale: Locale = locales.get(0)!!
            // The pattern is fixed: month first with a 24-hour clock. It contains no month or day
            // names, so the locale changes little of the output.
            val format: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale)
            // In UTC the shown time does not shift with the device's own zone setting.
            format.timeZone = TimeZone.getTimeZone("UTC")
            activity.binding.textReceiptTimeSubtitle.text = format.format(transactionDate)
        } else {
            activity.binding.textReceiptTimeSubtitle.text = androidx.compose.ui.platform.r_2.v(transactionDate, timeZone)
        }
        // An empty lucky draw number hides both the barcode layout and the dotted line with GONE,
        // so neither takes space.
        val shouldShowBarcodeView = invoice.luckyDrawNumber.isNotEmpty()
        activity.binding.layoutReceiptBarcode.visibility = if (shouldShowBarcodeView) View.VISIBLE else View.GONE
        activity.binding.imageDottedLine.visibility = if (shouldShowBarcodeView) View.VISIBLE else View.GONE
        if (shouldShowBarcodeView) {
            // The barcode's size comes from the view's measured dimensions, so drawing waits until
            // imageBarcode has been laid out.
            activity.binding.imageBarcode.whenLaidOut(InvoiceHistoryBarcodeTask(activity, invoice))
        }
    }
}
