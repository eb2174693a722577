package ly.img.android.lannovo.ui.viewholder

import android.view.View
import androidx.annotation.Keep
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter

/**
 * The holder of list items that show themselves (AdapterItem.onBind does the binding); it keeps the
 * item it shows in [boundData].
 */
@Keep
open class DefaultViewHolder(v: View) : OptionAdapter.ViewHolder<AdapterItem?, Unit>(v) {
    var boundData: AdapterItem? = null
        private set

    override fun bindData(data: AdapterItem?) {
        boundData = data
    }

    init {
        // A tap selects the entry and hands it to the list's click listener.
        v.setOnClickListener {
            dispatchSelection()
            dispatchOnItemClick()
        }
    }
}
