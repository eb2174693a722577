/*
 * Banderole design without masking that uses one font for every line of a text block. layoutText
 * draws that font from ostrichFonts before delegating, and createFont returns it for each line
 * index, so the font changes only between layouts.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import config.Font
import text.layout.FitWidthTextLayout
import model.TextBlock
import text.style.TextAttributes
import app.obvilix.typeface.Typeface2

class OstrichObviLix : BanderoleObviLix {

    companion object {

        @JvmField
        val ostrichFonts = listOf(
            "imgly_font_ostrich_sans_heavy",
            "imgly_font_ostrich_sans_bold",
            "imgly_font_ostrich_sans_black"
        )


        @JvmField
        val CREATOR: Parcelable.Creator<OstrichObviLix> = object : Parcelable.Creator<OstrichObviLix> {
            override fun createFromParcel(parcel: Parcel): OstrichObviLix {
                return OstrichObviLix(parcel)
            }

            override fun newArray(size: Int): Array<OstrichObviLix?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the font of the current layout; it is SYSTEM_FONT only until the first layoutText
     * call.
     */
    var ostrichFont: Font = Font.SYSTEM_FONT

    override fun createFont(lineZeroBase: Int, wordsOfThisLine: Typeface2): Font {
        return ostrichFont
    }

    constructor() : super("imgly_text_design_blocks_condensed", ostrichFonts)

    /**
     * The pick must come before super.layoutText, since the base calls createFont for each line
     * during that call.
     */
    override fun layoutText(text: String): TextBlock {
        ostrichFont = defaultFont.pick()
        return super.layoutText(text)
    }

    constructor(parcel: Parcel) : super(parcel) {
    }

    /**
     * Masked requests become plain fit-width, so no banderole appears.
     */
    override fun createLayoutForType(
        words: Typeface2,
        banderoleMaskType: BanderoleMaskType,
        contentWidth: Float,
        style: TextAttributes
    ): FitWidthTextLayout {
        return FitWidthTextLayout(
            words,
            contentWidth,
            style
        )
    }
}
