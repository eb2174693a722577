package app.chat.holder

import app.chat2.MessageUseCase
import io.reactivex.Single

/** A mention in a message's text, named by the mentioned user's id as the message stores it. */
typealias LocalEntityPart = String

/**
 * [MessageUseCase.applyTextEffect] for the text holders, which hand the mentions as stored (text or
 * number ids) and may have no text: the ids are read as numbers, and the result is the text with the ranges of its
 * mentions, which search highlighting and links then leave alone.
 */
@Suppress("UNCHECKED_CAST")
internal fun MessageUseCase.applyTextEffect(
    mentionColor: Int,
    mentionIds: List<*>,
    textMessage: String?
): Single<Pair<CharSequence, List<IntRange>>> {
    val ids = mentionIds.mapNotNull { id -> (id as? Number)?.toInt() ?: id?.toString()?.toIntOrNull() }
    return applyTextEffect(mentionColor, ids, textMessage.orEmpty()).map { it as Pair<CharSequence, List<IntRange>> }
}
