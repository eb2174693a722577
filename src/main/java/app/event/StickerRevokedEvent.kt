package app.event

/**
 * Published when the server reports that the user's right to a sticker pack was revoked.
 */
data class StickerRevokedEvent(val packId: Int)
