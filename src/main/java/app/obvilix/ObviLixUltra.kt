/*
 * Uppercase, fit-width text style with 0.1 margins, a line spacing of 0.025 and a lazily chosen
 * TextStyleType decoration. createFont keeps imgly_font_petit_formal_script to one pick per layout
 * pass. layoutText clears scriptUsed, the first script pick sets it, and later picks get
 * imgly_font_bungee_inline instead. layoutText must therefore run before a pass's createFont
 * calls, or the flag from the previous pass still applies.
 */
package app.obvilix

import android.os.Parcel
import android.os.Parcelable
import text.style.TextAttributes
import app.obvilix.font.FontAsset
import app.obvilix.style.TextLayoutResult
import app.obvilix.style.TextStyle
import app.obvilix.style.TextStyleType
import app.obvilix.typeface.Typeface2
import app.obvilix.value.LazyValue
import assets.getAsset
import observation.observeWith
import text.layout.FitWidthTextLayout
import text.layout.TextLayout
import java.util.Locale

open class ObviLixUltra : AbstractObviLix {
    open var scriptUsed = false

    /**
     * Both constructors set the same spacing and margins after the superclass constructor,
     * overriding any values it set.
     */
    constructor(parcel: Parcel) : super(parcel) {
        lineSpacing = 0.025f
        margins.apply {
            top = 0.1f
            left = 0.1f
            bottom = 0.1f
            right = 0.1f
        }
    }

    constructor(
        name: String,
        fonts: List<String>,
    ) : super(name, fonts) {
        lineSpacing = 0.025f
        margins.apply {
            top = 0.1f
            left = 0.1f
            bottom = 0.1f
            right = 0.1f
        }
    }

    /**
     * Although declared after the constructors, this property initializer runs before either
     * constructor body.
     */
    private val decorationCache = LazyValue<TextStyleType>(StylesProvider).also { it.observeWith(observers) }
    override fun createTextStyle(): TextStyle? {
        return decorationCache.value
    }

    override fun createFont(index: Int, line: Typeface2): FontAsset {
        val f = super.createFont(index, line)
        if (f.name == "imgly_font_petit_formal_script") {
            if (scriptUsed) {
                return assetConfig.getAsset(FontAsset::class, "imgly_font_bungee_inline")
            }
            scriptUsed = true
        }
        return f
    }

    override fun layoutText(text: String): TextLayoutResult {
        scriptUsed = false
        return super.layoutText(text)
    }

    override fun normalizeText(text: String): String {

        // Uppercases with the default locale. Under a Turkish locale, "i" becomes dotted "İ".
        return super.normalizeText(text)
            .uppercase(Locale.getDefault())
    }

    override fun createLine(
        line: Typeface2,
        indexInRange: Int,
        scaledMinimumWidth: Float,
        attributes: TextAttributes,
    ): TextLayout {
        // Only lines in the script font are passed on as a copy.
        val line = if (attributes.font.name == "imgly_font_petit_formal_script") line.copy() else line
        return FitWidthTextLayout(line, scaledMinimumWidth, attributes)
    }

    companion object {
        val ULTRA_FONTS = listOf(
            "imgly_font_ultra",
            "imgly_font_bungee_inline",
            "imgly_font_petit_formal_script",
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixUltra> {
            override fun createFromParcel(source: Parcel): ObviLixUltra {
                return ObviLixUltra(source)
            }

            override fun newArray(size: Int): Array<ObviLixUltra?> {
                return arrayOfNulls(size)
            }
        }
    }

}
