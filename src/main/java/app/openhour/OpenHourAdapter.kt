/*
 * Shows one row per weekday of opening hours in a RecyclerView. ListAdapter diffs new lists with
 * the callback below: rows match by weekday, and contents match by VoOpenHour equality. Each bind
 * sets the day title, clears the row's container and refills it with one sub-text view per period,
 * or with a single closed line when the day has no periods. It then attaches a click dispatcher to
 * the row.
 */
package app.openhour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.action.inflateView
import app.binding.OpenHourItemBinding
import app.chat.ui.ClickDispatcher
import id.co.velrotro.app.R

class OpenHourAdapter : ListAdapter<VoOpenHour, OpenHourViewHolder>(object :
    DiffUtil.ItemCallback<VoOpenHour>() {
    override fun areItemsTheSame(oldItem: VoOpenHour, newItem: VoOpenHour): Boolean {
        // The weekday is the row's identity, so two items for the same day count as the same row
        // even when their hours differ.
        return oldItem.bo.weekday == newItem.bo.weekday
    }

    override fun areContentsTheSame(oldItem: VoOpenHour, newItem: VoOpenHour): Boolean {
        // This relies on VoOpenHour.equals, which compares both bo and onClick.
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenHourViewHolder {
        return OpenHourViewHolder(parent.inflateView(R.layout.item_open_hour))
    }

    override fun onBindViewHolder(holder: OpenHourViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.getBinding()
        // The use case is resolved from Koin on first access, and its dayFormatter turns the
        // weekday number into the title text.
        val useCase = item.koinLazy.value
        val openHour = item.bo
        binding.textTitle.text = useCase.dayFormatter.formatDay(openHour.weekday)
        // Rows are recycled, so the old period views have to be removed first, or they would pile
        // up on each bind.
        binding.layoutContent.removeAllViews()
        if (openHour.openingHours.isEmpty()) {
            val subTextView = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_open_hour_sub_text, binding.root, false)
            val subTextBinding = OpenHourItemBinding.bind(subTextView)
            var string = holder.itemView.context.getString(R.string.String_close)
            subTextBinding.textContent.text = string
            binding.layoutContent.addView(subTextView)
        } else {
            openHour.openingHours.forEach { it ->
                val string: String
                // A period with fewer than two entries shows as closed, and 00:00 to 00:00 shows
                // as open 24 hours. Any other period, for example [08:00, 17:00], shows as "08:00
                // - 17:00".
                string = if (it.size < 2) {
                    holder.itemView.context.getString(R.string.String_close)

                } else if (it[0] == "00:00" && it[1] == "00:00") {
                    holder.itemView.context.getString(R.string.String_Open24hr)

                } else {
                    "${it[0]} - ${it[1]}"
                }


                val periodView = LayoutInflater.from(holder.itemView.context)
                    .inflate(R.layout.item_open_hour_sub_text, binding.root, false)
                val OpenHrItm = OpenHourItemBinding.bind(periodView)
                OpenHrItm.textContent.text = string
                binding.layoutContent.addView(periodView)
            }
        }
        binding.root.setOnClickListener(ClickDispatcher(item, 5, holder))

    }
}
