/*
 * Lays out text as one block on a black-background badge with a lazily chosen alignment.
 * postProcessLines collapses all lines into one Typeface2. createLine then builds a BadgeLayout
 * from the BLACK_BACKGROUND preset, and layoutLines widens the last layout the superclass returns.
 * The alignment and the sizeToFit value are observed values that createLine reads. RowType holds
 * background presets, and the companion holds the font list, the alignment pool and the Parcelable
 * creator.
 */
package app.obvilix

import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import text.style.TextAttributes
import geometry.CropRect
import app.obvilix.layout.BadgeLayout
import app.obvilix.typeface.Typeface2
import app.obvilix.value.LazyValue
import app.obvilix.value.ToggleValue
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import observation.observeWith
import text.layout.TextLayout
import java.util.Locale
import kotlin.math.max

open class ObviLixAligned : AbstractObviLix {
    /**
     * Draws its choices from ALIGNMENTS through AlignmentsProvider. observeWith(observers) links
     * it to the same observers as sizeProvider.
     */
    private val alignment = LazyValue<Paint.Align>(AlignmentsProvider).also { it.observeWith(observers) }
    /**
     * createLine copies its value into the badge's sizeToFit.
     */
    private val sizeProvider = ToggleValue(1, 1).also { it.observeWith(observers) }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        name: String,
        fonts: List<String>,
    ) : super(name, fonts)

    /**
     * True for this class and any subclass except ObviLixFullWidth.
     */
    open fun canFitContent(): Boolean = this !is ObviLixFullWidth

    // All lines are merged into a single line, separated by line breaks.
    override fun postProcessLines(lines: ArrayList<Typeface2>): ArrayList<Typeface2> {
        // JoinWords joins each line's words with spaces, and the lines are then joined with "\n",
        // so [[a, b], [c]] becomes "a b\nc". The lambda captures the lines list itself, not a copy
        // of it.
        return arrayListOf(
            Typeface2(1) {
                lines.joinToString("\n", transform = JoinWords)
            }
        )
    }

    override fun layoutLines(
        lines: ArrayList<Typeface2>,
        scaledMinimumWidth: Float,
    ): ArrayList<TextLayout> {
        val result = super.layoutLines(lines, scaledMinimumWidth)

        // Only the final layout is widened to fullWidth, and only when canFitContent is true. An
        // empty result is returned unchanged.
        result.lastOrNull()?.let {
            if (canFitContent()) {
                it.size.currentWidth = it.size.fullWidth
            }
        }

        return result
    }

    /**
     * Background preset for a badge line. image is the source given to BadgeLayout, capInsets are
     * integer insets passed as insetsCap (an empty Rect when omitted), and relativeInsets are
     * fractions that createLine scales by the target width. minimumHeightRatio is read only when
     * canFitContent is false, as a lower bound on width relative to fullWidth. Its default of 0
     * sets no bound.
     */
    data class RowType(
        val image: ImageSource,
        val minimumHeightRatio: Float = 0.0f,
        val sizeToFitContent: Boolean = true,
        val capInsets: Rect = Rect(),
        val relativeInsets: CropRect,
    ) {
        companion object {
            /**
             * The only preset createLine uses: 0.1 on every side and no capInsets.
             */
            val BLACK_BACKGROUND = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_black_background),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.1f
                    left = 0.1f
                    right = 0.1f
                    bottom = 0.1f
                },
            )
            /**
             * BADGE1 to BADGE4 have identical insets and differ only in their drawable.
             */
            val BADGE1 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge1),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.3f
                    left = 0.18f
                    right = 0.18f
                    bottom = 0.2f
                },
            )
            val BADGE2 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge2),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.3f
                    left = 0.18f
                    right = 0.18f
                    bottom = 0.2f
                },
            )
            val BADGE3 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge3),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.3f
                    left = 0.18f
                    right = 0.18f
                    bottom = 0.2f
                },
            )
            val BADGE4 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_badge4),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.3f
                    left = 0.18f
                    right = 0.18f
                    bottom = 0.2f
                },
            )
            /**
             * SPEECH_BUBBLE_SMALL2 and SPEECH_BUBBLE3 are the only presets that set capInsets, and
             * they share the same relativeInsets.
             */
            val SPEECH_BUBBLE_SMALL2 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small2),
                capInsets = Rect().apply {
                    top = 57
                    left = 171
                    right = 51
                    bottom = 123
                },
                relativeInsets =
                CropRect.create().apply {
                    top = 0.04f
                    left = 0.07f
                    right = 0.07f
                    bottom = 0.12f
                },
            )
            val SPEECH_BUBBLE3 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble3),
                capInsets = Rect().apply {
                    top = 6
                    left = 105
                    right = 15
                    bottom = 87
                },
                relativeInsets =
                CropRect.create().apply {
                    top = 0.04f
                    left = 0.07f
                    right = 0.07f
                    bottom = 0.12f
                },
            )
            /**
             * Presets with a minimumHeightRatio of 0.7 keep at least 70% of fullWidth when
             * canFitContent is false. For example, a fullWidth of 300 gives a width of at least
             * 210.
             */
            val SPEECH_BUBBLE_SMALL = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble_small),
                minimumHeightRatio = 0.7f,
                relativeInsets =
                CropRect.create().apply {
                    top = 0.168f
                    left = 0.164f
                    right = 0.164f
                    bottom = 0.227f
                },
            )
            val SPEECH_BUBBLE4 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble4),
                minimumHeightRatio = 0.7f,
                relativeInsets =
                CropRect.create().apply {
                    top = 0.12480023f
                    left = 0.20f
                    right = 0.20f
                    bottom = 0.29120052f
                },
            )
            val SPEECH_BUBBLE5 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_speech_bubble5),
                relativeInsets =
                CropRect.create().apply {
                    top = 0.28f
                    left = 0.27f
                    right = 0.27f
                    bottom = 0.45f
                },
            )
            val WATERCOLOR_01 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_01),
                minimumHeightRatio = 0.7f,
                relativeInsets =
                CropRect.create().apply {
                    top = 0.2f
                    left = 0.25f
                    right = 0.25f
                    bottom = 0.2f
                },
            )
            val WATERCOLOR_02 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_02),
                minimumHeightRatio = 0.7f,
                relativeInsets =
                CropRect.create().apply {
                    top = 0.08f
                    left = 0.25f
                    right = 0.25f
                    bottom = 0.3f
                },
            )
            val WATERCOLOR_03 = RowType(
                image = ImageSource.create(R.drawable.imgly_text_design_asset_watercolor_03),
                minimumHeightRatio = 0.7f,
                relativeInsets =
                CropRect.create().apply {
                    top = 0.1f
                    left = 0.2f
                    right = 0.2f
                    bottom = 0.15f
                },

                )
        }
    }

    /**
     * Uses BLACK_BACKGROUND whatever indexInRange is. The alignment is written into the passed
     * attributes, so the caller's object carries it afterwards.
     */
    override fun createLine(
        line: Typeface2,
        indexInRange: Int,
        scaledMinimumWidth: Float,
        attributes: TextAttributes,
    ): TextLayout {
        val style = RowType.BLACK_BACKGROUND

        val textAlignment = alignment.value
        attributes.alignment = textAlignment

        // setScale(scaledMinimumWidth) acts on what CropRect.fromInsets returns, not on
        // style.relativeInsets directly.
        val banderole = BadgeLayout(
            line = line,
            targetWidth = scaledMinimumWidth,
            attributes = attributes,
            source = style.image,
            insetsRaw = CropRect.fromInsets(style.relativeInsets).apply {
                setScale(scaledMinimumWidth)
            },
            insetsCap = style.capInsets,
            capCenter = false,
            verticalClip = 0.7f,
            tileSpacing = 0f,
            stickWindowToAdjacentCap = false,
        )
        val canFitContent = canFitContent()
        // With canFitContent the badge spans fullWidth. Otherwise it keeps its width, but no less
        // than fullWidth × minimumHeightRatio. For example, currentWidth 120, fullWidth 400 and
        // ratio 0.7 give max(120, 280) = 280. With BLACK_BACKGROUND's ratio of 0, currentWidth
        // stays as it is.
        banderole.size.currentWidth = if (canFitContent) {
            banderole.size.fullWidth
        } else {
            max(
                banderole.size.currentWidth,
                banderole.size.fullWidth * style.minimumHeightRatio
            )
        }
        banderole.sizeToFit = sizeProvider.value
        return banderole
    }

    /**
     * Lowercases with the device's default locale, so output depends on it. Under a Turkish
     * locale, "I" becomes dotless "ı".
     */
    override fun normalizeText(text: String): String {
        return super.normalizeText(text).lowercase(Locale.getDefault())
    }

    companion object {
        val GALANO_FONTS = listOf(
            "imgly_font_galano_grotesque_bold",
        )
        val ALIGNMENTS = arrayOf(
            Paint.Align.LEFT,
            Paint.Align.CENTER,
            Paint.Align.RIGHT,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixAligned> {
            override fun createFromParcel(source: Parcel): ObviLixAligned {
                return ObviLixAligned(source)
            }

            override fun newArray(size: Int): Array<ObviLixAligned?> {
                return arrayOfNulls(size)
            }
        }
    }

}
