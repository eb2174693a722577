/*
 * Banderole text style whose lines are fitted to the width, with fonts cycled by line index.
 * Margins are zeroed on construction. layoutText sets a fixed line spacing before each layout, and
 * maxLines and estimateLineCount shape how text is split into lines. ObviLixCelebrate falls back
 * to this createLine.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import text.style.TextAttributes
import app.obvilix.font.FontAsset
import app.obvilix.style.BanderoleStyle
import app.obvilix.style.TextLayoutResult
import app.obvilix.typeface.Typeface2
import text.layout.FitWidthTextLayout
import text.layout.TextLayout
import kotlin.math.max

open class ObviLixStyle : BanderoleObviLix {
    init {
        margins.set(0f, 0f, 0f, 0f)
    }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        name: String,
        fonts: List<String>,
        banderoles: List<BanderoleStyle>,
    ) : super(name, fonts, banderoles)

    /**
     * Cycles fonts by index, so with two fonts index 3 picks fonts[1]. An empty fonts list makes %
     * throw ArithmeticException.
     */
    override fun createFont(index: Int, line: Typeface2): FontAsset {
        return fonts[index % fonts.size]
    }

    override fun layoutText(text: String): TextLayoutResult {
        // Set again on every call, to 0.05 × 2/3 ≈ 0.0333.
        lineSpacing = 0.05f * 2 / 3
        return super.layoutText(text)
    }

    override fun maxLines(line: Typeface2): Int {
        // One line per five characters, at least one: length 12 gives 2 and length 3 gives 1.
        return max(line.length() / 5, 1)
    }

    override fun estimateLineCount(line: Typeface2): Int {
        // 70% of the superclass estimate, truncated and never below 1: 5 gives 3 and 1 gives 1.
        return max((super.estimateLineCount(line) * 0.7f).toInt(), 1)
    }

    override fun createLine(
        line: Typeface2,
        indexInRange: Int,
        scaledMinimumWidth: Float,
        attributes: TextAttributes,
    ): TextLayout {
        val fontName = attributes.font.name
        // Lines in these two fonts are passed on as a copy, and all others as the same instance.
        val line =
            if (fontName == "imgly_font_handycheera_regular" || fontName == "imgly_font_amberlight") line.copy() else line
        return FitWidthTextLayout(line, scaledMinimumWidth, attributes)
    }

    companion object {
        val FONTS = listOf(
            "imgly_font_handycheera_regular",
            "imgly_font_rasa_regular",
        )

        val BANDEROLES = listOf(
            BanderoleStyle.PRIMARY,
            BanderoleStyle.SECONDARY,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixStyle> {
            override fun createFromParcel(source: Parcel): ObviLixStyle {
                return ObviLixStyle(source)
            }

            override fun newArray(size: Int): Array<ObviLixStyle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
