/*
 * Fills the redeem summary from an ExtraRedeem and then triggers the claim. It sets the title, a
 * spent-points message, the negated spend and the remaining balance, all grouped in Indonesian
 * locale format. It loads the voucher image with Glide and launches GalmeRelCountdownCoroutine in
 * the activity's lifecycle scope.
 */
package galmerel

import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch

/** Observes the redeem extra: fills the summary UI and starts the delayed redeem call. */
class GalmeRelResultObserver(
    private val activity: GalmeRelActivity,
) : (ExtraRedeem) -> Unit {
    override fun invoke(extra: ExtraRedeem) {
        activity.binding.textTitle.text = extra.detail.name

        // The string resource is expected to hold one placeholder, which receives the formatted
        // totalSpentPoint.
        activity.binding.textShopName.text = String.format(
            activity.getString(R.string.Content_GiftShop_RedeemSuccess),
            NumberFormat.getInstance(Locale("id", "ID")).format(extra.totalSpentPoint),
        )

        // Shown negated, so a spend of 1500 renders as "-1.500" with the Indonesian grouping
        // separator.
        activity.binding.textSpent.text = NumberFormat.getInstance(Locale("id", "ID"))
            .format(-extra.totalSpentPoint)
        // Remaining balance is availablePoint minus totalSpentPoint; for example, 5000 and 1500
        // display as "3.500".
        activity.binding.textAvailablePoint.text = NumberFormat.getInstance(Locale("id", "ID"))
            .format(extra.availablePoint - extra.totalSpentPoint)

        Glide.with(activity)
            .load(extra.detail.imageUrl)
            .into(activity.binding.imagePhoto)

        // Redeem the voucher after a short delay
        activity.lifecycleScope.launch {
            // The coroutine is cancelled with the activity's lifecycle, and every invocation of
            // this observer launches its own claim.
            GalmeRelCountdownCoroutine(activity, extra).execute()
        }
    }
}
