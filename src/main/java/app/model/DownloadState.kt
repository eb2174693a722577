package app.model

/**
 * Where a sticker pack's download stands. The shrunk build keeps it as [Rating]: none is Neutral,
 * in progress Negative, success Positive, and Removed a pack that was downloaded and then deleted.
 */
typealias DownloadState = Rating
