package app.model

/**
 * Scores run Negative -1, Neutral 0, Positive 1; compare by score.
 */
sealed class Rating (val score: Int) {
    object Negative  : Rating(-1)
    object Positive  : Rating(1)
    object Neutral   : Rating(0)
    // A downloaded pack that was deleted; no download, like Neutral, but told apart by identity.
    object Removed   : Rating(0)

    // A sticker pack's download states (app.model.DownloadState) are these values.
    companion object {
        val DownloadStateNone: Rating get() = Neutral
        val DownloadStateInProgress: Rating get() = Negative
        val DownloadStateSuccess: Rating get() = Positive
        val DownloadStateRemoved: Rating get() = Removed
    }
}
