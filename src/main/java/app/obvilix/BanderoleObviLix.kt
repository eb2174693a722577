/*
 * Banderole text design that uppercases the text and picks a layout for each line at random. Short
 * lines (under three words) get a masked banderole or a plain fit-width layout. Longer lines get
 * left-aligned, right-aligned, masked or fit-width layouts. The forceNoMask flag, reset by
 * layoutText and set by the first masked line, limits each layout to one banderole mask.
 */
package app.obvilix

import aligned.AlignedTextLayout
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import assets.getAsset
import config.Font
import effect.TextEffect
import geometry.CropRect
import text.layout.FitWidthTextLayout
import text.layout.TextLayout
import masked.MaskedTextLayout
import model.Banderole
import model.TextBlock
import randomness.RandomIndex
import randomness.RandomListPicker
import text.style.TextAttributes
import utils.register
import app.obvilix.typeface.Typeface2

@Suppress("RemoveRedundantQualifierName")
open class BanderoleObviLix : AbstractObviLix {
    /**
     * Once set, every later masked request in the same layout becomes plain fit-width; layoutText
     * clears it before each new layout.
     */
    var forceNoMask = false // mask banderoles only once

    enum class BanderoleMaskType {
        noMask, masked
    }

    /**
     * Short-line choice from 0..2: 0 asks for a mask, 1 and 2 for plain fit-width; joins the
     * observers set shared with the base random sources.
     */
    val shortLineRandom = RandomIndex({ 0..2 }).register(observers)
    /**
     * Long-line choice from 0..3: 0 left-aligned, 1 right-aligned, 2 masked, 3 fit-width.
     */
    val longLineRandom = RandomIndex({ 0..3 }).register(observers)
    /**
     * The list goes in as a lambda, so banderoles, which the constructors assign only after this
     * initializer runs, is not read here.
     */
    val banderoleChooser = RandomListPicker({ banderoles }).register(observers)

    lateinit var banderoles: List<Banderole>

    /**
     * Clears the one-mask flag first so each text block may again receive one banderole.
     */
    override fun layoutText(text: String): TextBlock {
        this.forceNoMask = false
        return super.layoutText(text)
    }

    final override fun createTextStyle(): TextEffect? = null

    /**
     * Uppercases with the default locale after the base has turned newlines and tabs into spaces.
     */
    final override fun normalizeText(text: String): String {
        return super.normalizeText(text).uppercase(java.util.Locale.getDefault())
    }

    override fun createLine(
        words: Typeface2,
        lineZeroBase: Int,
        contentWidth: Float,
        style: TextAttributes
    ): TextLayout {
        return if (words.size < 3) {
            // short lines
            when (shortLineRandom.pick()) {
                0 -> createLayoutForType(
                    words,
                    BanderoleMaskType.masked,
                    contentWidth,
                    style
                )

                1, 2 -> createLayoutForType(
                    words,
                    BanderoleMaskType.noMask,
                    contentWidth,
                    style
                )

                else -> throw RuntimeException("Random out of range")
            }
        } else {
            // long lines
            when (longLineRandom.pick()) {
                0 -> AlignedTextLayout(
                    words,
                    contentWidth,
                    style,
                    AlignedTextLayout.Side.left
                )

                1 -> AlignedTextLayout(
                    words,
                    contentWidth,
                    style,
                    AlignedTextLayout.Side.right
                )

                2 -> createLayoutForType(
                    words,
                    BanderoleMaskType.masked,
                    contentWidth,
                    style
                )

                3 -> FitWidthTextLayout(
                    words,
                    contentWidth,
                    style
                )

                else -> throw RuntimeException("Random out of range")
            }
        }
    }

    protected open fun createLayoutForType(
        words: Typeface2,
        banderoleMaskType: BanderoleMaskType,
        contentWidth: Float,
        style: TextAttributes
    ): FitWidthTextLayout {
        // forceNoMask overrides the requested type, so after the first mask even a masked request
        // yields fit-width.
        return when (if (forceNoMask) BanderoleMaskType.noMask else banderoleMaskType) {
            BanderoleMaskType.noMask -> FitWidthTextLayout(
                words,
                contentWidth,
                style
            )

            BanderoleMaskType.masked -> {
                // Set before building, so later lines of this layout cannot get a second mask.
                forceNoMask = true
                val banderole = banderoleChooser.pick()
                // Reads the banderole's font through assetConfig, which throws unless a state
                // handler was bound; the text is centred at size 22.
                val banderoleStyle = TextAttributes(
                    assetConfig.getAsset(Font::class, banderole.assetId),
                    Paint.Align.CENTER,
                    22
                )

                // Crop data from the banderole, scaled to the content width so the mask matches
                // the line width.
                val cropRect = CropRect.fromString(banderole.cropData)
                cropRect.setScale(contentWidth)

                MaskedTextLayout(
                    words,
                    contentWidth,
                    banderoleStyle,
                    banderole.source,
                    cropRect,
                    null
                )
            }
        }
    }

    /**
     * Zero margins make the base contentWidth the full 1000; line spacing is 1/120.
     */
    constructor(identifier: String?, fonts: List<String>, banderoles: List<Banderole>) : super(identifier, fonts) {
        margins.set(0f, 0f, 0f, 0f)
        lineSpacing = 1f / 120f
        this.banderoles = banderoles
    }

    /**
     * Falls back to the SMALL and BIG banderoles.
     */
    constructor(identifier: String?, fonts: List<String>) : this(identifier, fonts, defaultBanderoles)

    /**
     * Reads the banderoles after the base has read the font identifiers, matching the order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        margins.set(0f, 0f, 0f, 0f)
        lineSpacing = 1f / 120f
        banderoles = parcel.createTypedArrayList(Banderole.CREATOR)!!
    }

    /**
     * Writes the banderoles after the base font list; the parcel constructor reads them back in
     * this order.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(banderoles)
    }

    companion object {

        @JvmField
        val defaultFonts = listOf(
            "imgly_font_campton_bold"
        )

        @JvmField
        val defaultBanderoles =
            listOf(
                Banderole.SMALL,
                Banderole.BIG
            )

        @JvmField
        val CREATOR: Parcelable.Creator<BanderoleObviLix> = object : Parcelable.Creator<BanderoleObviLix> {
            override fun createFromParcel(parcel: Parcel): BanderoleObviLix {
                return BanderoleObviLix(parcel)
            }

            override fun newArray(size: Int): Array<BanderoleObviLix?> {
                return arrayOfNulls(size)
            }
        }
    }
}
