package ly.img.android.lannovo.backend.model.constant

/** The corner of a rect that it is aligned by. */
enum class f {
    TOP_LEFT
}
