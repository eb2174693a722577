package ly.img.android.lannovo.ui.panels.item

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import color.ColorValue
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** The entry of a colour list that opens the colour picker; it shows the colour picked last. */
class ColorPickerItem : ColorOption2 {

    constructor() : super(R.string.lannovo_common_title_colorPicker, ColorValue(Color.WHITE)) {
        imageSource = ImageSource.create(R.drawable.imgly_icon_color_picker)
    }

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorPickerItem> {
            override fun createFromParcel(parcel: Parcel) = ColorPickerItem(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ColorPickerItem>(size)
        }
    }
}
