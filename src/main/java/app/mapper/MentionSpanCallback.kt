/*
 * Rewrites each @{user_id,N} token whose id has a contact name into a colored "@name" and emits
 * the styled text with each name's position. Names come from a single Client.getContactNames call.
 * A forward pass records inclusive ranges in the final text, in match order; a backward pass then
 * performs the replacements on the builder.
 */
package app.mapper

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import id.co.velrotro.domain.model.exception.NoUserMeException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class MentionSpanCallback(
    private val Client: MessageSender,
    private val mentionUserIds: List<Number>,
    private val textMessage: String,
    private val mentionColor: Int
) : SingleOnSubscribe<Pair<SpannableStringBuilder, MutableList<IntRange>>> {
    @Throws(NoUserMeException::class)
    override fun subscribe(emitter: SingleEmitter<Pair<SpannableStringBuilder, MutableList<IntRange>>>) {
        val userNameMap = Client.getContactNames(mentionUserIds)
        val positions = mutableListOf<IntRange>()
        val sb = SpannableStringBuilder(textMessage)
        val mentionRegex =
            "@\\{user_id,(${userNameMap.keys.joinToString("|")})\\}".toRegex()
        val signals = mentionRegex.findAll(textMessage).toList()
        val signalsMentions = signals
        var shift = 0
        for (signal in signalsMentions) {
            val userId = signal.groupValues[1].toInt()
            val username = userNameMap[userId] ?: "Unknown User"
            // Offsets refer to the rewritten text: "@Ann" placed at 10 gives 10..13.
            val start = signal.range.first + shift
            positions.add(IntRange(start, start + "@$username".length - 1))
            // Each replacement changes length by name minus token: "@{user_id,7}" (12 chars)
            // becoming "@Ann" (4) moves every later start back by 8.
            shift += "@$username".length - (signal.range.last + 1 - signal.range.first)
        }
        // Replaced from the last match backwards so the ranges of earlier matches stay valid.
        signalsMentions.asReversed().forEach { signal ->
            val userId = signal.groupValues[1].toInt()
            val userName = userNameMap[userId] ?: "Unknown User"
            val mention = "@$userName"
            val color = mentionColor
            val colorSpan = SpannableString(mention)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the mention
            // uncolored.
            colorSpan.setSpan(
                ForegroundColorSpan(color),
                0,
                mention.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.replace(
                signal.range.first,
                signal.range.last + 1,
                colorSpan
            )
        }
        emitter.onSuccess(Pair(sb, positions))
    }
}
