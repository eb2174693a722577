package ly.img.android.lannovo.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.item.SpaceItem

/** Holds a space of a list: the view takes the item's pixel size along the list. */
@Keep
class SpaceFillViewHolder(v: View) : OptionAdapter.ViewHolder<SpaceItem, Unit>(v) {
    override fun bindData(data: SpaceItem) {
        val params = itemView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        if (adapter?.vertical == true) {
            params.height = data.pixelSize
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = data.pixelSize
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        itemView.layoutParams = params
    }
}
