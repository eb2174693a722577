/*
 * Renders the selectable area list, where each VoArea row shows its model's title and a check mark
 * tied to isSelected. ListAdapter diffs each submitted list with DIFF_CALLBACK and matches rows by
 * model id. A row click flips isSelected on the VoArea object itself and then passes that object
 * to the item's onClick callback.
 */
package app.area.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.action.setVisibleOrInvisible
import app.action.throttleClicks
import app.binding.ItemThreeImageBinding
import id.co.velrotro.app.R
import views.ViewFinder

class AreaAdapter : ListAdapter<VoArea, AreaViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VoArea>() {
            override fun areItemsTheSame(oldItem: VoArea, newItem: VoArea): Boolean =
                oldItem.model.id == newItem.model.id

            // Data-class equality compares every VoArea property, including isSelected and the
            // onClick and disposable references, so an item built with a different callback object
            // counts as changed.
            override fun areContentsTheSame(oldItem: VoArea, newItem: VoArea): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_area_selectable, parent, false)
        // missingId always holds the ID of the view being looked up, so the exception names the
        // first absent one; with imageCheck present and textTitle absent, it names textTitle.
        var missingId = R.id.imageCheck
        val imageCheck: ImageView? = ViewFinder.findChildViewById(view, R.id.imageCheck)
        if (imageCheck != null) {
            missingId = R.id.textTitle
            val textTitle: AppCompatTextView? = ViewFinder.findChildViewById(view, R.id.textTitle)
            if (textTitle != null) {
                missingId = R.id.viewLine
                val viewLine: View? = ViewFinder.findChildViewById(view, R.id.viewLine)
                if (viewLine != null) {
                    // The root cast requires the layout's top view to be a ConstraintLayout.
                    return AreaViewHolder(
                        ItemThreeImageBinding(
                            view as ConstraintLayout,
                            imageCheck,
                            textTitle,
                            viewLine,
                            1
                        )
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: AreaViewHolder, position: Int) {
        val vo = getItem(position)
        val binding = holder.binding
        (binding.secondItem as AppCompatTextView).text = vo.model.title
        (binding.firstItem as ImageView).setVisibleOrInvisible(vo.isSelected)
        // throttleClicks receives the item's DisposableBag, which the mappers set to the view
        // model's disposables, and 600 as its window argument.
        binding.root.throttleClicks(vo.disposable, 600L) {
            // The flip must happen before onClick, because the actions pass this item to
            // deselectOthers, and that clears other rows only when this item is now selected.
            vo.isSelected = !vo.isSelected
            vo.onClick(vo)
        }
    }
}
