package chat.message

/**
 * What the user sends from the input bar: a text, a sticker, a contact card or a location. Sealed,
 * so a when over it needs no else.
 */
sealed class SendMessageData
