package ly.img.android.lannovo.backend.model.constant

import ly.img.android.MediaType

/**
 * Pairs each export option with its media type, MIME type and file extension; AUTO carries the
 * unknown type and empty strings.
 */
enum class ExportFormat(val type: MediaType, val mimeType: String, val fileExtension: String) {
  AUTO(MediaType.UNKNOWN, "", ""),
  IMAGE_JPEG(MediaType.IMAGE, "image/jpeg", ".jpg"),
  IMAGE_PNG(MediaType.IMAGE, "image/png", ".png"),
  VIDEO_MP4(MediaType.VIDEO, "video/avc", ".mp4"),
  VIDEO_VP8(MediaType.VIDEO, "video/x-vnd.on2.vp8", ".webm")
}
