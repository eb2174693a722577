package app.util

import app.model.Message2

/** The message as the one-message list that the single-sticker check takes. */
fun Message2.toContentKey(): List<Message2> = listOf(this)
