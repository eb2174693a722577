/*
 * Defines a spacer whose pixel width is set from outside through three fields rather than from a
 * dp size. It uses the same space layout and view holder as SpaceItem.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.SpaceFillViewHolder

/**
 * This [ListItem] marks a point where empty space can be filled aligned left and right
 */
class SpaceFillItem : SpaceItem {
    var fillWeight = 1

    var fillDenominator = 1

    var fillNumerator = 0

    /**
     * Uses integer math, multiplying before dividing. For example, numerator 300, weight 2 and
     * denominator 3 give 600 / 3 = 200 pixels. With the defaults the result is 0, and a
     * denominator of 0 throws.
     */
    override val pixelSize: Int
        get() = fillNumerator * fillWeight / fillDenominator

    override fun getLayout(): Int = R.layout.imgly_list_item_space

    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>> =
        SpaceFillViewHolder::class.java

    /**
     * Equality is identity, so two spacers with equal fields are still distinct list entries.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + fillWeight
        result = 31 * result + fillDenominator
        result = 31 * result + fillNumerator
        return result
    }

    constructor() : super(-1)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceFillItem> = object : Parcelable.Creator<SpaceFillItem> {
            override fun createFromParcel(parcel: Parcel): SpaceFillItem {
                return SpaceFillItem(parcel)
            }

            override fun newArray(size: Int): Array<SpaceFillItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
