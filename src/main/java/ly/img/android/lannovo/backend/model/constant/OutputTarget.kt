package ly.img.android.lannovo.backend.model.constant

/**
 * Lists three output targets: a temporary location, a user URI and a gallery URI.
 */
enum class OutputTarget {

  TEMP,

  USER_URI,

  GALLERY_URI,
}
