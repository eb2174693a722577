package app.obvilix

import android.os.Parcel
import assets.getAsset
import config.Font
import config.TextDesign
import effect.TextEffect
import geometry.CropRect
import kotlin.math.max
import kotlin.math.sqrt
import text.layout.FitWidthTextLayout
import text.layout.TextLayout
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import model.TextBlock
import randomness.RandomSource
import randomness.Resettable
import text.style.TextAttributes
import utils.register
import app.obvilix.typeface.Typeface2

@Suppress("RemoveRedundantQualifierName")
abstract class AbstractObviLix : TextDesign {
    var fontIdentifiers: List<String> = emptyList()
    /**
     * Collects the random sources passed to register below.
     */
    val observers = HashSet<Resettable>()
    val defaultFont = randomness.RandomPicker({ fonts })
        .register(observers)

    val lineLengthRandom = RandomSource(0).register(observers)
    val lineAllocRandom = RandomSource(0).register(observers)

    val margins = CropRect.of(0f, 0f)
    var lineSpacing = 0f
    var stateHandler: StateHandler? = null

    constructor(identifier: String?, fontIdentifiers: List<String>) : super(identifier) {
        this.fontIdentifiers = fontIdentifiers
    }

    /**
     * Throws on first access if bindStateHandler has not set stateHandler; once computed, later
     * changes to stateHandler are ignored. Not synchronized.
     */
    val assetConfig: AssetConfig by lazy(LazyThreadSafetyMode.NONE) {
        val handler = stateHandler
            ?: throw RuntimeException("You have to call bindStateHandler before you can render the layout")
        handler.getStateModel(AssetConfig::class.java)
    }

    /**
     * Resolved once, through assetConfig, so it also needs stateHandler; later changes to
     * fontIdentifiers are not picked up.
     */
    val fonts: Array<Font> by lazy {
        Array(fontIdentifiers.size) {
            assetConfig.getAsset(Font::class, fontIdentifiers[it])
        }
    }

    /**
     * Must read in the same order writeToParcel writes, after the superclass fields; throws if the
     * list is missing.
     */
    constructor(parcel: Parcel) : super(parcel) {
        fontIdentifiers = parcel.createStringArrayList()!!
    }

    /**
     * Final, so every subclass reports AbstractObviLix as its design class.
     */
    final override fun getObviLixClass() = AbstractObviLix::class.java

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(fontIdentifiers)
    }

    open fun layoutText(text: String): TextBlock {
        val justText = normalizeText(text)
        val words = Typeface2()

        // Repeated spaces yield empty tokens, which are dropped.
        words.addAll(justText.split(" ").filterNot { it == " " || it == "" })

        var lineN = estimateLineCount(words)

        if (words.size >= 4) {
            // Adds between 0 and max(0.4 * lineN, 1), truncated. With 25 words, lineN is 5 and the
            // range is 0..2. With 4 words, it is 2 and the range is 0..1.
            lineN += lineLengthRandom.randomIn(0..max((0.4f * lineN), 1f).toInt())
        }

        // Limits max lines to wordsChain count
        val lines = Math.min(lineN, maxLines(words))

        val textLength = words.size
        // Empty text gives zero lines and zero words and does not throw; it yields an empty block.
        if (lines == 0 && textLength > 0)
            throw IllegalArgumentException("zero lines by more then zero words")

        // Every line starts with one word, and each remaining word goes to a random line. With 7
        // words and 3 lines, 4 increments are spread.
        val allocateWords = IntArray(lines) { 1 }
        for (i in lines until textLength) allocateWords[lineAllocRandom.randomBelow(lines)]++

        // allocate words to lines
        var cur = 0
        var prev = 0
        val linesDataWordsChain = ArrayList<Typeface2>()
        while (cur < lines) {
            cur += 1
            // Lines take consecutive slices of the words, and min keeps the last slice inside the
            // list.
            linesDataWordsChain.add(Typeface2(words.subList(prev, Math.min(prev + allocateWords[cur - 1], words.size))))
            prev += allocateWords[cur - 1]
        }

        // merge too short lines into a neighbour
        var idx = -1
        do {
            // Each line under 3 words joins its smaller neighbour, or the next one on a tie or at
            // the top. Counts [2,5,1] become [7,1], then [8]. The loop ends with one line or with
            // all lines at 3+ words.
            idx = linesDataWordsChain.indexOfFirst { it.wordCount() < 3 }
            if (idx <= -1) break

            val prevLine = linesDataWordsChain.getOrNull(idx - 1)
            val nextLine = linesDataWordsChain.getOrNull(idx + 1)
            val prevSize = prevLine?.wordCount() ?: Int.MAX_VALUE
            val nextSize = nextLine?.wordCount() ?: Int.MAX_VALUE

            if (prevSize < nextSize) {
                prevLine?.addAll(linesDataWordsChain.removeAt(idx))
            } else {
                // With a single line, nextLine is null, so removeAt is not evaluated and the line
                // is kept.
                nextLine?.addAll(0, linesDataWordsChain.removeAt(idx))
            }

        } while (idx > -1 && linesDataWordsChain.size > 1)

        val postProcessedLines = postProcessLines(linesDataWordsChain)

        // Widths are in a 1000-unit space with fractional margins. Margins of 0.1 on each side
        // give 800.
        val maskedBounds = layoutLines(
            postProcessedLines,
            1000f - 1000f * margins.left - 1000f * margins.right
        )

        val style = createTextStyle()

        return TextBlock(
            justText,
            postProcessedLines,
            margins,
            lineSpacing,
            maskedBounds,
            style
        )
    }

    /**
     * Create a TextEffect for the next layout
     */
    protected open fun createTextStyle(): TextEffect? {
        return null
    }

    /**
     * Create the font style attributes for one line
     *
     * @param lineZeroBase      line number from top to bottom (line 0 is top)
     * @param wordsOfThisLine   All words of the current line
     */
    protected open fun createFont(lineZeroBase: Int, wordsOfThisLine: Typeface2): Font {
        // Each line picks independently, so lines may differ in font.
        return defaultFont.pick()
    }

    /**
     * Returns the maximal possible number of lines for this text block.
     * By default every word may get its own line.
     *
     * @param words all words of this text block
     * @return returns the maximal possible lines for this text block
     */
    protected open fun maxLines(words: Typeface2): Int {
        return words.size
    }

    /**
     * This method calculates the minimal recommended count of lines for the given text block
     */
    protected open fun estimateLineCount(words: Typeface2): Int {
        // 10 words give ceil(3.16) = 4 lines.
        return Math.ceil(sqrt(words.size.toDouble())).toInt()
    }

    /**
     * This gets the list of allocated words for each line from top to bottom
     * You can manipulate the result here.
     *
     */
    protected open fun postProcessLines(linesDataWordsChain: ArrayList<Typeface2>): ArrayList<Typeface2> {
        return linesDataWordsChain
    }

    /**
     * Adjusting the input text string
     */
    protected open fun normalizeText(text: String): String {
        // Newlines and tabs become spaces so the split on " " separates them.
        return text.replace('\n', ' ')
            .replace('\t', ' ')
    }

    /**
     * This method creates a set of [TextLayout] for each line with different styles
     */
    protected open fun layoutLines(
        linesDataWordsChain: ArrayList<Typeface2>,
        contentWidth: Float
    ): ArrayList<TextLayout> {
        val lines = ArrayList<TextLayout>(linesDataWordsChain.size)

        for (i in linesDataWordsChain.indices) {
            val style = TextAttributes(
                createFont(i, linesDataWordsChain[i]),
                null,
                30
            )
            val textLine = createLine(linesDataWordsChain[i], i, contentWidth, style)
            textLine.updateLines()
            lines.add(textLine)
        }
        return lines
    }

    /**
     * You can create here a specific type of TextLayout for the given words and attributes
     */
    protected open fun createLine(
        words: Typeface2,
        lineZeroBase: Int,
        contentWidth: Float,
        style: TextAttributes
    ): TextLayout {
        return FitWidthTextLayout(words, contentWidth, style)
    }

    /**
     * How this design spreads the words over lines; by default the rule [layoutText] follows:
     * lines of at least three words, as long as the words allow.
     */
    open fun getLineSettings(): app.obvilix.config.LineSettings = DEFAULT_LINE_SETTINGS

    companion object {
        @JvmField
        val DEFAULT_LINE_SETTINGS = app.obvilix.config.LineSettings(3, Int.MAX_VALUE, 0)
    }
}
