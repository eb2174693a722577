/*
 * Lists report options as rows, each made of a check view and a name text inflated from
 * item_report_options. ReportOptionDiffCallback diffs the rows, and a click on a row passes that
 * row's OptionValue to optionClickListener. Selection styling comes from each item's selected flag
 * at bind time.
 */
package app.report.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.SwitchLayoutBinding
import app.lifestyle.OptionValue
import id.co.velrotro.app.R

class ReportOptionAdapter : ListAdapter<ReportOptionItem, ReportOptionAdapter.OptionViewHolder>(
    ReportOptionDiffCallback()
) {

    /**
     * Defaults to a no-op, so rows clicked before a listener is assigned do nothing. The row
     * lambda reads this property on each click, so reassigning it takes effect without rebinding.
     */
    var optionClickListener: (OptionValue) -> Unit = NoOpOptionClickListener

    class OptionViewHolder(
        val binding: SwitchLayoutBinding
    ) : RecyclerView.ViewHolder(binding.layout) {

        companion object {
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_options, parent, false)
        // Tracks the ID last looked up, so the exception below names the first missing view; for
        // example, if imageOptionCheck is found but textOptionName is not, the message names
        // textOptionName.
        var missingId = R.id.imageOptionCheck
        val imageOptionCheck = ViewBindings.findChildViewById<ImageView>(view, R.id.imageOptionCheck)
        if (imageOptionCheck != null) {
            missingId = R.id.textOptionName
            val textOptionName = ViewBindings.findChildViewById<TextView>(view, R.id.textOptionName)
            if (textOptionName != null) {
                return OptionViewHolder(
                    SwitchLayoutBinding(
                        view as ConstraintLayout,
                        imageOptionCheck,
                        textOptionName,
                        2
                    )
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // secondView is used as the option name text; the cast throws ClassCastException if it is
        // not a TextView.
        val name = binding.secondView as TextView
        name.text = item.optionValue.value

        // Update UI based on selection state
        if (item.selected) {
            name.setTextColor(
                binding.layout.context.getThemeColor(androidx.appcompat.R.attr.colorPrimary)
            )
            binding.firstView.show()
        } else {
            // Unselected rows use the black01 theme color and pass firstView to
            // setHiddenOrInvisible(false) instead of showing it.
            name.setTextColor(
                binding.layout.context.getThemeColor(R.attr.black01)
            )
            binding.firstView.setHiddenOrInvisible(false)
        }

        // Forward option clicks to the listener
        binding.layout.setOnClickListener {
            optionClickListener(item.optionValue)
        }
    }

    object NoOpOptionClickListener : Function1<OptionValue, Unit> {
        override fun invoke(value: OptionValue) {
            // No-op
        }
    }
}
