package app.stickerpack

/**
 * Discards its Boolean, so a result passed here has no effect.
 */
object NoOpBooleanHandler : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {

  }
}
