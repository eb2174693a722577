package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import assets.AspectBase
import config.AspectMap
import id.co.velrotro.app.R
import ly.img.android.IMGLY
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder

/** A filter of the filter tool's list, known by the id of its asset; its cell shows a preview of the filter. */
open class k_2 : PanelItem {

    constructor(id: String, nameRes: Int) : super(nameRes, id, null)

    constructor(parcel: Parcel) : super(parcel)

    /** The filter's name, or null when it has none. */
    fun getName(): String? = if (nameRes != 0) IMGLY.getAppResource().getString(nameRes) else null

    /** The filter asset of this item in [aspectMap]. */
    fun <T : AspectBase> b(aspectMap: AspectMap<T>): T? = getAspect(aspectMap)

    override fun getLayout(): Int = R.layout.imgly_list_item_filter

    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>>? = ImageFilterViewHolder::class.java

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<k_2> {
            override fun createFromParcel(parcel: Parcel) = k_2(parcel)

            override fun newArray(size: Int) = arrayOfNulls<k_2>(size)
        }
    }
}
