package app.stickerpack

/**
 * Discards its value (the gallery's loaded packs), so a result passed here has no effect.
 */
object NoOpBooleanHandler : (Any?) -> Unit {
  override fun invoke(it: Any?) {

  }
}
