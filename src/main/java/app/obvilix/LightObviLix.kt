/*
 * Banderole design that never masks a line and frames the word lines with two decorative
 * LongLineTextLayout rows: a single long line above and a long-plus-short line below. The
 * no-argument constructor fixes the identifier and lightFonts, leaving the default banderoles in
 * place, though masking is overridden away.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import decoration.LongLineTextLayout
import text.layout.FitWidthTextLayout
import text.layout.TextLayout
import text.style.TextAttributes
import app.obvilix.typeface.Typeface2

open class LightObviLix : BanderoleObviLix {

    companion object {

        @JvmField
        val lightFonts = listOf("imgly_font_sue_ellen_francisco")

        @JvmField
        val CREATOR: Parcelable.Creator<LightObviLix> = object : Parcelable.Creator<LightObviLix> {
            override fun createFromParcel(parcel: Parcel): LightObviLix {
                return LightObviLix(parcel)
            }

            override fun newArray(size: Int): Array<LightObviLix?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Builds the word lines as the base does, then puts the top rule at index 0 and appends the
     * bottom one, so the result holds two more entries than the input. Their second argument is
     * 3.2% and 8% of contentWidth, e.g. 32 and 80 at width 1000.
     */
    override fun layoutLines(
        linesDataWordsChain: ArrayList<Typeface2>,
        contentWidth: Float
    ): ArrayList<TextLayout> {

        val lines = super.layoutLines(linesDataWordsChain, contentWidth)

        val topLine = LongLineTextLayout(
            contentWidth,
            contentWidth * 0.032f,
            0f,
            LongLineTextLayout.LineKind.longLine
        )
        topLine.updateLines()

        val bottomLine = LongLineTextLayout(
            contentWidth,
            contentWidth * 0.08f,
            0f,
            LongLineTextLayout.LineKind.longAndShortLine
        )
        bottomLine.updateLines()

        lines.add(0, topLine)
        lines.add(bottomLine)

        return lines
    }

    constructor() : super(
        "imgly_text_design_blocks_light",
        lightFonts
    )

    constructor(parcel: Parcel) : super(parcel) {
    }

    /**
     * Ignores both the requested type and forceNoMask, so any line that would be masked is plain
     * fit-width.
     */
    final override fun createLayoutForType(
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
