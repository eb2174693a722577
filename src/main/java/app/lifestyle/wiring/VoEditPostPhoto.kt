package app.lifestyle.wiring

/**
 * onClick receives the row's adapter position at click time.
 */
data class VoEditPostPhoto(
    val fileUrl: String,
    val onClick: (position: Int) -> Unit
) {
    /** A photo whose removal only needs to be told, whatever its position. */
    constructor(fileUrl: String, onRemoved: () -> Unit) : this(fileUrl, { _: Int -> onRemoved() })
}
