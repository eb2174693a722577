/*
 * Shows scan results as title and value rows from the public items list, which callers fill and
 * must follow with a notify call, since the adapter never observes the list. Values of test-result
 * rows that match a negative reading get a leading icon, and datetime values are reformatted.
 */
package scan

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewFormattedValue
import id.co.velrotro.app.R
import app.layout.LayoutInflaterUtil

class ScanResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ViewFormattedValue>()

    class ScanResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Both lookups use !!, so a row layout lacking either id fails when the holder is created.
        val title = view.findViewById<TextView>(R.id.textTitle)!!
        val content = view.findViewById<TextView>(R.id.textContent)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ScanResultViewHolder
        val valueModel = items[position]
        val format = valueModel.format

        holder.title.text = format.name

        val isTestResult = format.name.equals(holder.itemView.context.getString(R.string.String_TestResult), true)

        holder.content.apply {
            val value = valueModel.value
            // Cleared first because rows are recycled; a row that had the icon loses it unless
            // this value qualifies for it again.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (isTestResult) {
                // The resource match ignores case, while the two contains checks are
                // case-sensitive.
                if (value.equals(holder.itemView.context.getString(R.string.String_Negative), true) || value.contains("Negative") || value.contains("Negatif")) setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_negative, 0, 0, 0)
            }

            if (format.type == "datetime") {
                val date = r_2.n(value, null, 3)
                text = r_2.r(date, format.type)
            } else text = value.trim()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterUtil.inflate("parent", parent, R.layout.item_health_card_scan_result, parent, false)
        return ScanResultViewHolder(view)
    }
}
