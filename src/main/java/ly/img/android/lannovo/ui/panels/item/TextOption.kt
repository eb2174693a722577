package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * An entry of the text tool's option list; its [type] tells which text setting it opens: 2 the
 * font, 3 the text colour, 4 the background colour, 5 the alignment, 13 the display duration
 * (video only).
 */
open class TextOption : OptionItem {

    constructor(type: Int) : super(type, nameFor(type), ImageSource.create(iconFor(type)))

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmStatic
        fun nameFor(type: Int): Int = when (type) {
            2 -> R.string.lannovo_text_button_font
            3 -> R.string.lannovo_text_button_color
            4 -> R.string.lannovo_text_button_backgroundColor
            5 -> R.string.lannovo_text_button_align
            else -> R.string.lannovo_text_button_duration
        }

        @JvmStatic
        fun iconFor(type: Int): Int = when (type) {
            2 -> R.drawable.imgly_icon_tool_text
            3, 4 -> R.drawable.imgly_icon_option_selected_brush_color_fill
            5 -> R.drawable.imgly_icon_option_align_resize
            else -> R.drawable.imgly_icon_play_pause_option
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextOption> {
            override fun createFromParcel(parcel: Parcel) = TextOption(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TextOption>(size)
        }
    }
}
