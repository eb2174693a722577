package app.model

/**
 * Where a sticker pack's download stands; Removed is a pack that was downloaded and then deleted.
 */
sealed class DownloadState {
    object DownloadStateNone : DownloadState()
    object DownloadStateInProgress : DownloadState()
    object DownloadStateSuccess : DownloadState()
    object DownloadStateRemoved : DownloadState()
}
