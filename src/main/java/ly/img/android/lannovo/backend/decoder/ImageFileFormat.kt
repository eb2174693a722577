package ly.img.android.lannovo.backend.decoder

/** The file format of a source image, told from its MIME type. */
enum class ImageFileFormat {
    JPEG, PNG, GIF, WEBP, UNSUPPORTED;

    companion object {
        @JvmStatic
        fun fromMimeType(mimeType: String?): ImageFileFormat = when (mimeType?.lowercase()) {
            "image/jpeg", "image/jpg" -> JPEG
            "image/png" -> PNG
            "image/gif" -> GIF
            "image/webp" -> WEBP
            else -> UNSUPPORTED
        }
    }
}
