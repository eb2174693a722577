/*
 * Celebration style built on ObviLixStyle that puts an image before the text and masks short
 * lines. layoutLines lays out the text through the superclass and then inserts an ImageLayout at
 * the front. createLine gives lines shorter than 4 the font imgly_font_rasa_regular. It sends
 * lines shorter than 13 to the masked banderole when the observed toggle is on and forceNoMask is
 * off.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.layout.ImageLayout
import app.obvilix.typeface.Typeface2
import text.style.TextAttributes
import app.obvilix.font.FontAsset
import app.obvilix.value.ProvidedValue
import app.obvilix.value.ToggleValue
import assets.getAsset
import ly.img.android.lannovo.backend.decoder.ImageSource
import observation.observeWith
import text.layout.TextLayout

class ObviLixCelebrate : ObviLixStyle {
    private val images = listOf(
        ImageLayout.FIRST_IMAGE,
        ImageLayout.SECOND_IMAGE,
        ImageLayout.THIRD_IMAGE,
    )

    /**
     * Supplies its value from the three image constants above and is observed like the toggle.
     */
    private val imageSource =
        ProvidedValue<ImageSource> { images }.also { it.observeWith(observers) }

    private val toggle = ToggleValue(2, 1).also { it.observeWith(observers) }

    constructor() : super(
        "imgly_text_design_celebrate_simple",
        FALLBACK_FONTS,
        ObviLixStyle.BANDEROLES
    )

    constructor(parcel: Parcel) : super(parcel)

    override fun layoutLines(
        lines: ArrayList<Typeface2>,
        scaledMinimumWidth: Float,
    ): ArrayList<TextLayout> {
        // imageDimension is half the width, so a width of 600 gives 300. The image layout is
        // updated before it goes in at index 0, so it comes before every text layout in the
        // result.
        val imageDimension = scaledMinimumWidth * 0.5f
        val imageLayout = ImageLayout(scaledMinimumWidth, imageDimension, imageSource.value, true)
        imageLayout.updateLines()

        val result = super.layoutLines(lines, scaledMinimumWidth)
        result.add(0, imageLayout)
        return result
    }

    override fun createLine(
        line: Typeface2,
        indexInRange: Int,
        scaledMinimumWidth: Float,
        attributes: TextAttributes,
    ): TextLayout {
        // The font override comes before the mask decision, so it applies to both branches. A
        // length of 3 gets rasa and may be masked. A length of 12 keeps its font and may be
        // masked. A length of 13 or more always goes to the superclass.
        val lineLength = line.length()
        if (lineLength < 4) {
            attributes.font = assetConfig.getAsset(FontAsset::class, "imgly_font_rasa_regular")
        }

        val shouldMaskText = toggle.value
        return if (lineLength < 13 && !forceNoMask && shouldMaskText) {
            createLayoutForType(line, BanderoleObviLix.BanderoleMaskType.masked, scaledMinimumWidth, attributes)
        } else {
            super.createLine(line, indexInRange, scaledMinimumWidth, attributes)
        }
    }

    companion object {
        val FALLBACK_FONTS = listOf(
            "imgly_font_amberlight",
            "imgly_font_rasa_regular",
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixCelebrate> {
            override fun createFromParcel(source: Parcel): ObviLixCelebrate {
                return ObviLixCelebrate(source)
            }

            override fun newArray(size: Int): Array<ObviLixCelebrate?> {
                return arrayOfNulls(size)
            }
        }
    }

}
