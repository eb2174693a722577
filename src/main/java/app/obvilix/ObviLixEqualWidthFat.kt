/*
 * ObviLixUltra variant that uses only imgly_font_ultra and applies no text decoration.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.style.TextStyle

class ObviLixEqualWidthFat : ObviLixUltra {
    init {
        // Runs after ObviLixUltra's constructor body, so its 0.1 margins end up zero on both
        // constructors.
        margins.set(0f, 0f, 0f, 0f)
    }

    constructor() : super(
        "imgly_text_design_equal_width_fat",
        EQUAL_WIDTH_FONTS
    )

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returning null skips Ultra's decorationCache, so this method supplies no TextStyleType.
     */
    override fun createTextStyle(): TextStyle? = null

    companion object {
        val EQUAL_WIDTH_FONTS = listOf(
            "imgly_font_ultra",
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixEqualWidthFat> {
            override fun createFromParcel(source: Parcel): ObviLixEqualWidthFat {
                return ObviLixEqualWidthFat(source)
            }

            override fun newArray(size: Int): Array<ObviLixEqualWidthFat?> {
                return arrayOfNulls(size)
            }
        }
    }

}
