/*
 * Defines an option whose thumbnail is not a fixed image but a bitmap produced on request in the
 * stored color. OptionItem's hasStaticThumbnail reports false for it, and it cannot be selected.
 * The color travels in a Parcel after the superclass data.
 */
package ly.img.android.lannovo.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.utils.ColoredBitmapSource

class ColorOption : OptionItem {
    /**
     * Holds a background drawable and a fill drawable, and is asked for a bitmap in the current
     * color on every thumbnail request.
     */
    private val colorFillSource = ColoredBitmapSource(
        ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
        ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill)
    )

    constructor() {}
    constructor(parcel: Parcel) : super(parcel) {
        // Must read the color after super(parcel), in the same position writeToParcel writes it,
        // or every later value shifts.
        color = parcel.readInt()
    }

    var color = 0

    override fun isSelectable(): Boolean {
        return false
    }

    override fun getThumbnailBitmap(): Bitmap {
        return getThumbnailBitmap(1)
    }

    override fun getThumbnailBitmap(parallelism: Int): Bitmap {
        // Ignores parallelism and builds the bitmap from color on each call, so the thumbnail
        // follows the latest value.
        return colorFillSource.getColoredBitmap(color)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorOption> = object : Parcelable.Creator<ColorOption> {
            override fun createFromParcel(parcel: Parcel): ColorOption {
                return ColorOption(parcel)
            }

            override fun newArray(size: Int): Array<ColorOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
