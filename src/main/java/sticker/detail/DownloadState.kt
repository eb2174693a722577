/*
 * Download states shown on the detail screen; null stands for neither.
 */
package sticker.detail

enum class DownloadState {
    Downloading,
    Downloaded
}
