package ly.img.android.lannovo.ui.panels.item

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

/** The text option that steps the text's alignment; [align] is the alignment it shows now. */
class TextAlignmentOption : TextOption {

    var align: Paint.Align

    constructor(align: Paint.Align) : super(5) {
        this.align = align
    }

    constructor(parcel: Parcel) : super(parcel) {
        align = Paint.Align.values()[parcel.readInt()]
    }

    /** Moves to the next alignment: left, center, right, then left again. */
    fun next(): Paint.Align {
        align = Paint.Align.values()[(align.ordinal + 1) % Paint.Align.values().size]
        return align
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(align.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextAlignmentOption> {
            override fun createFromParcel(parcel: Parcel) = TextAlignmentOption(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextAlignmentOption>(size)
        }
    }
}
