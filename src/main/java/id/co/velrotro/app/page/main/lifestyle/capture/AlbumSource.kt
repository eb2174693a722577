package id.co.velrotro.app.page.main.lifestyle.capture

/**
 * Where the capture screen's album button takes the user: the system media picker, the pick-image
 * intent (when some app can handle it, else the app's own album), or the app's own album.
 */
enum class AlbumSource {
    System,
    Picker,
    Internal,
}
