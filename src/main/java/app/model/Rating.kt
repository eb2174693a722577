package app.model

/**
 * Scores run Negative -1, Neutral 0, Positive 1; compare by score.
 */
sealed class Rating (val score: Int) {
    object Negative  : Rating(-1)
    object Positive  : Rating(1)
    object Neutral   : Rating(0)
}
