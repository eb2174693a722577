/*
 * Reacts to each text change in the chat input. It first strips mention spans that the edit broke.
 * It then looks for a mention keyword in the text up to the edited position, and in group chats it
 * starts a member search for that keyword. Results and errors go to handlers built with the
 * activity's mainViewModel, and the running search is handed to addToViewModelComposite with that
 * view model. When there is no keyword, an empty list is passed to mentionResults and no search
 * starts.
 */
package app.chat.ui

import androidx.lifecycle.i
import androidx.lifecycle.d
import android.text.Spannable
import app.action.ActionMapper
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.base.TaggedConsumer
import app.base.TaggedConsumerAlt
import chat.ui.model.NicknameColorSpan
import app.chat.viewmodel.MentionContactsMapper
import app.chat.viewmodel.MentionSearchErrorHandler
import app.chat.viewmodel.MentionSearchResultHandler
import app.chat2.ChannelSearcher
import app.chat2.MappingFunction
import app.chat2.MessageUseCase
import app.chat2.RequireChannelIds
import app.chat2.SwitchFunction
import app.model.ChannelType
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

class MentionSearchHandler(
    private val activity: ChatActivity,
) : (TextViewTextChangeEvent) -> Unit {

    override operator fun invoke(event: TextViewTextChangeEvent) {
        g50.a_2.a.a(
            "input ${event.text()} -> before:${event.before()} start: ${event.start()} count: ${event.count()}"
        )
        // The cast assumes the event text is a Spannable, and because getSpans returns an array,
        // removing spans inside the loop does not disturb the iteration.
        val spanText = event.text() as Spannable
        // Drop mention spans whose text no longer reads "@nickname"
        spanText.getSpans(0, spanText.length, NicknameColorSpan::class.java).forEach { span ->
            val spanStart = spanText.getSpanStart(span)
            val spanEnd = spanText.getSpanEnd(span)

            if (event.text().subSequence(spanStart, spanEnd).toString() != "@${span.nickname}") {
                spanText.removeSpan(span)
            }
        }

        // Keeps text only up to the end of the inserted characters: typing one character at index
        // 5 gives start 5 and count 1, so the first 6 characters are searched and anything after
        // the caret is ignored.
        val mentionText = event.text().subSequence(0, event.start() + event.count())

        activity.run {
            // Every whitespace character becomes a plain space before matching
            val matcher = Regex("\\s").replace(mentionText, " ")
            val keyword = MessageUseCase.MENTION_PATTERN.find(matcher)?.groupValues?.get(1)

            g50.a_2.a.a("search mention by $keyword")

            if (keyword == null) {
                mainViewModel.mentionResults.i(listOf())
                // run is inline, so this return leaves invoke itself.
                return
            }

            val mainViewModel = mainViewModel
            val channelId = chatRoomInfo.channelId
            val channelType = chatRoomInfo.channelType
            val keywordHighlightColor = getThemeColor(R.attr.grapefruit)

            val chatUseCase = mainViewModel.chatUseCase
            // Only group channels look up members; any other channel type yields an empty list,
            // which still passes through the mapper and the result handler below.
            val getUserChannelIds = if (channelType is ChannelType.GroupType) {
                val channels = chatUseCase.chatRepository.getChannels(sd.v0_2.y(channelId))
                rv.l_2(
                    rv.s_2(channels, MappingFunction(3, RequireChannelIds)),
                    SwitchFunction(5, ChannelSearcher(chatUseCase, keyword)) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>
                )
            } else {
                io.reactivex.Single.just(listOf<Any>())
            }

            rv.s_2(getUserChannelIds, ActionMapper(4, MentionContactsMapper))
                .observeOn(fv.a_2.a())
                .i(
                    TaggedConsumer(
                        26,
                        MentionSearchResultHandler(mainViewModel, keyword, keywordHighlightColor)
                    ),
                    TaggedConsumerAlt(28, MentionSearchErrorHandler(mainViewModel))
                )
                .addToViewModelComposite(mainViewModel)
        }
    }
}
