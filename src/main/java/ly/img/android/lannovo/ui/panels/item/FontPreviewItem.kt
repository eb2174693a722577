package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** The preview of a [FontItem] in the text tool's font picker; it keeps the font's id and name. */
class FontPreviewItem : FontItem {

    constructor(fontId: String, name: String) : super(fontId, name)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FontPreviewItem> {
            override fun createFromParcel(parcel: Parcel) = FontPreviewItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FontPreviewItem>(size)
        }
    }
}
