/*
 * Builds spacer list items and arranges rows of items into one flat list padded with spacers. A
 * spacer's size is in dp, and pixelSize scales it by the display density read when the item is
 * created. The companion's addLayoutRows clears a target list, then copies each row in order. It
 * pads short rows with spacers, replaces null cells with 48 dp spacers, and puts a SpaceFillItem
 * between consecutive rows.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.TheApp
import ly.img.android.lannovo.ui.viewholder.SpaceFillViewHolder
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import mathutils.roundFloatToInt

/*
 * this Class is just there to mark a Spot where a UI Space is needed. In real this is not mutch
 * as a size Setting in the Layout.
 * The pixel size is calculated with the density Value of the current Display.
 */
open class SpaceItem : Option {

    private val density = TheApp.getResources().displayMetrics.density

    // constructor with the screen size dp
    @JvmOverloads
    constructor(size: Int = 48) {
        this.size = size
    }

    constructor(parcel: Parcel) : super(parcel) {
        size = parcel.readInt()
    }

    /**
     * For example, size 48 at density 2.5 gives 120 pixels, rounded by roundFloatToInt.
     */
    open val pixelSize: Int get() = roundFloatToInt(size * density)
    override fun getLayout(): Int = R.layout.imgly_list_item_space
    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>> =
        SpaceFillViewHolder::class.java
    override fun isSelectable(): Boolean = false

    var size = 1

    override fun equals(other: Any?) = this === other

    override fun hashCode(): Int {
        var result = size
        result = 31 * result + density.hashCode()
        return result
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(size)
    }

    companion object RowLayouter {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceItem> = object : Parcelable.Creator<SpaceItem> {
            override fun createFromParcel(parcel: Parcel): SpaceItem {
                return SpaceItem(parcel)
            }

            override fun newArray(size: Int): Array<SpaceItem?> {
                return arrayOfNulls(size)
            }
        }

        fun addLayoutRows(target: DataSourceArrayList<in ListItem>, rows: List<List<ListItem?>>) {
            // Finds the widest row length, which every row is padded up to.
            val size = rows.fold(0) { max, row -> Math.max(max, row.size) }
            // Computes the middle row index as a float, so an even row count such as 4 gives 1.5
            // and no row matches it exactly.
            val middle = (rows.size - 1) / 2f
            val tempList = target
            tempList.clear()
            var y = 0
            rows.forEach { row ->
                var spaceToAddAtoms = (size - row.size) * 48
                if (spaceToAddAtoms >= 1)
                    // The middle row splits its padding in half on both sides. Rows with a higher
                    // index pad only before their items, and rows with a lower index pad only
                    // after them. With 3 rows the middle is 1, so row 0 pads after, row 1 pads 48
                    // on each side of a 96 gap, and row 2 pads before.
                    if (y.toFloat() == middle) {
                        spaceToAddAtoms /= 2
                        tempList.add(SpaceItem(spaceToAddAtoms))
                    } else if (y.toFloat() > middle && spaceToAddAtoms >= 1) {
                        tempList.add(SpaceItem(spaceToAddAtoms))
                    }

                row.forEach {
                    if (it == null) tempList.add(SpaceItem(48))
                    else tempList.add(it)
                }

                if (spaceToAddAtoms >= 1)
                    if (y.toFloat() == middle) {
                        tempList.add(SpaceItem(spaceToAddAtoms))
                    } else if (y.toFloat() < middle && spaceToAddAtoms >= 1) {
                        tempList.add(SpaceItem(spaceToAddAtoms))
                    }
                y++

                if (y < rows.size)
                    tempList.add(SpaceFillItem())
            }
        }
    }
}
