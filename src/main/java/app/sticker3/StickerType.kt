/*
 * Sticker types are singleton subclasses, each fixed to one Int value: Premium 2, Standard 1,
 * Trial -1.
 */
package app.sticker3

sealed class StickerType(
    val value: Int
) {
    object Premium : StickerType(2)
    object Standard : StickerType(1)
    object Trial : StickerType(-1)
}
