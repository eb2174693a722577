/*
 * Writes a points total into the sheet's badge, formatted with Indonesian grouping and inserted
 * into the PointsUse string.
 */
package app.shop.voucher

import android.widget.TextView
import id.co.velrotro.app.R
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda

class PointsUseRenderer(private val sheet: GalmeRelCheckSheet) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(topic: Long) {
        val binding = sheet.binding
        val defaultText = sheet.getString(R.string.Content_GiftShop_PointsUse)
        // The id_ID locale groups thousands with dots, so 15000 becomes 15.000.
        val formatted = NumberFormat.getInstance(Locale("id", "ID")).format(topic)
        (binding.badge as TextView).text = String.format(defaultText, formatted)
    }
}
