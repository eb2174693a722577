package app.sticker.list

import app.model.Rating

/**
 * Takes a download update from StickerService: the pack id and its new state.
 */
typealias ItemChangeHandler = (Pair<Int, Rating>) -> Unit
