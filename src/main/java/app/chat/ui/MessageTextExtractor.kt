/*
 * Sends the text in the message input as a text message with mentions turned into id placeholders,
 * then clears the input.
 */
package app.chat.ui

import android.text.SpannableStringBuilder
import chat.message.SendTextData
import chat.ui.model.NicknameColorSpan
import id.co.velrotro.app.page.chat.view.ChatActivity

class MessageTextExtractor(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            val message = binding.messageInput.text ?: ""
            val channelId = chatRoomInfo.channelId
            if (message.isNotEmpty()) {
                val spanBuilder = SpannableStringBuilder(message)
                // A set, so a user mentioned twice is sent once: two rank-7 mentions give two
                // placeholders but the id list [7].
                val userIds = mutableSetOf<Int>()
                // Mentions are sent as "@{user_id,<id>}" placeholders
                spanBuilder.getSpans(0, spanBuilder.length, NicknameColorSpan::class.java).forEach { span ->
                    val start = spanBuilder.getSpanStart(span)
                    // Offsets are read for each span just before its replace, since
                    // SpannableStringBuilder shifts the remaining spans when earlier text changes
                    // length.
                    val end = spanBuilder.getSpanEnd(span)
                    userIds.add(span.rank)
                    spanBuilder.removeSpan(span)
                    spanBuilder.replace(start, end, "@{user_id,${span.rank}}")
                }
                mainViewModel.sendMedia(
                    channelId = channelId,
                    messageType = SendTextData(spanBuilder.toString(), userIds.toList()),
                )
            }
        }
        // Runs even when the input was empty. The text to send was already copied by toString, so
        // clearing here does not change it.
        activity.binding.messageInput.text?.clear()
    }
}
