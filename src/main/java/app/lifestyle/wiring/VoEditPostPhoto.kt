package app.lifestyle.wiring

/**
 * onClick receives the row's adapter position at click time.
 */
data class VoEditPostPhoto(
    val fileUrl: String,
    val onClick: (position: Int) -> Unit
)
