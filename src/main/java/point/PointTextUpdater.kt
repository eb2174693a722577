/*
 * Shows a Point2's total in the activity's point text, grouped for the Indonesian locale, so
 * 1234567 is shown as 1.234.567.
 */
package point

import id.co.velrotro.app.page.point.PointActivity
import app.points.Point2
import java.text.NumberFormat
import java.util.Locale

class PointTextUpdater(private val activity: PointActivity) : (Point2) -> Unit {

    override fun invoke(point: Point2) {
        val formattedValue =
            NumberFormat.getInstance(Locale("id", "ID")).format(point.total)
        activity.binding.textPoint
            .text = formattedValue
    }

}
