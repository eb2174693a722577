package app.obvilix.config

/**
 * How a text design spreads words over lines: at least [minWordsPerLine] words on a line (a
 * shorter line joins a neighbour), at most [maxWordsPerLine], and up to [extraLines] lines added
 * at random to the estimated count.
 */
class LineSettings(
    val minWordsPerLine: Int,
    val maxWordsPerLine: Int,
    val extraLines: Int,
)
