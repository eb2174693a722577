/*
 * Shows one RecyclerView row per OpeningHour: the weekday name, then one line for each opening
 * range of that day. Each row is bound by hand from item_opening_hours into a VoucherListBinding.
 * The binding's emptyText receives the weekday name, and its emptyView, cast to LinearLayout,
 * holds the range lines. Every bind clears and refills that container. ListAdapter diffs the
 * submitted lists with OpeningHoursDiffCallback.
 */
package app.hours

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DefaultItemBinding
import app.binding.NoOpeningHourBinding
import app.binding.OpeningHourBinding
import app.binding.OpeningHoursBinding
import app.binding.VoucherListBinding
import app.lifestyle.OpeningHour
import app.log.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.R

internal class OpeningHoursAdapter(
    uiMode: OpeningHoursType
): ListAdapter<OpeningHour, OpeningHoursAdapter.OpeningHoursViewHolder>(OpeningHoursAdapter.OpeningHoursDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpeningHoursViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_opening_hours, parent, false)
        // missingId records the lookup that failed, so the thrown exception names the first absent
        // ID; for example, textWeekDay is named when the linear layout exists but the text view
        // does not.
        var missingId = R.id.linearLayoutOpeningHours
        val openingHoursLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayoutOpeningHours)
        if (openingHoursLayout != null) {
            missingId = R.id.textWeekDay
            val weekDayText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textWeekDay)
            if (weekDayText != null) {
                // The inflated root must be a ConstraintLayout, or the cast throws
                // ClassCastException.
                return OpeningHoursViewHolder(
                    VoucherListBinding(view as ConstraintLayout, openingHoursLayout, weekDayText, 3)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: OpeningHoursViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // Weekday 0 maps to Sunday and 6 to Saturday; any value outside 0..6 throws from
        // onBindViewHolder.
        binding.emptyText.text = binding.contentLayout.context.getString(
            when (item.weekday) {
                0 -> R.string.Title_Sun
                1 -> R.string.Title_Mon
                2 -> R.string.Title_Tue
                3 -> R.string.Title_Wed
                4 -> R.string.Title_Thu
                5 -> R.string.Title_Fri
                6 -> R.string.Title_Sat
                else -> throw Exception("weekday not in 0..6")
            }
        )
        // Holders are reused, so the container is cleared first; without this, a recycled row
        // would show the previous day's lines plus the new ones.
        val linearLayout = binding.emptyView as LinearLayout
        linearLayout.removeAllViews()
        val layoutInflater = LayoutInflater.from(binding.contentLayout.context)
        // A day with an empty range list shows a single no-opening-hours line instead.
        if (item.openingHours.isEmpty()) {
            linearLayout.addView(NoOpeningHourBinding.inflate(layoutInflater, linearLayout).textView)
        } else {
            for (i in item.openingHours) {
                linearLayout.addView(
                    when {
                        // A 00:00 to 00:00 pair uses the OpeningHoursBinding layout instead of
                        // range text; any other pair, such as ["09:00", "17:00"], is shown as
                        // 09:00-17:00 by the next case.
                        i.size == 2 && i[0] == "00:00" && i[1] == "00:00" -> {
                            OpeningHoursBinding.inflate(layoutInflater, linearLayout)
                        }

                        i.size == 2 -> {
                            OpeningHourBinding.inflate(layoutInflater, linearLayout)
                                .apply {
                                    (layout as AppCompatTextView).text = i.joinToString("-")
                                }
                        }

                        else -> {
                            // An entry without exactly two values is logged, reported to
                            // Crashlytics as a non-fatal exception and shown with the default item
                            // layout, so the row still binds.
                            val exception = Exception("invalid opening hour format")
                            Logger2.forest.info(exception)
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            DefaultItemBinding.inflate(layoutInflater, linearLayout)
                        }
                    }.root
                )
            }
        }
    }

    class OpeningHoursViewHolder(
        val binding: VoucherListBinding
    ) : RecyclerView.ViewHolder(binding.contentLayout)

    /**
     * Tells ListAdapter which rows to keep, move or rebind when a new list is submitted.
     */
    class OpeningHoursDiffCallback : DiffUtil.ItemCallback<OpeningHour>() {
        override fun areItemsTheSame(
            oldItem: OpeningHour,
            newItem: OpeningHour
        ): Boolean {
            // Identity depends on OpeningHour's equals, so any change to a day makes it a new item
            // instead of an updated one.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: OpeningHour,
            newItem: OpeningHour
        ): Boolean {
            // DiffUtil asks this only for pairs that areItemsTheSame accepted, and it compares
            // just the weekday.
            return oldItem.weekday == newItem.weekday
        }
    }
}
