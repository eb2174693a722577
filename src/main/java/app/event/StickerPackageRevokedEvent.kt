package app.event

/** Published when the server revokes a sticker package, carrying the id of the removed package. */
data class StickerPackageRevokedEvent(val stickerPackageId: Int)
