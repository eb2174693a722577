package download

/** How a download treats a file that is already at its target path. */
object DownloadRequest {
    enum class Policy {
        /** A file already downloaded to the target path is reused, not fetched again. */
        Default,
    }
}
