/*
 * Drives @-mention suggestions from each change in the comment box. It first drops colour spans
 * whose text no longer matches "@nickname", then looks for the mention being typed before the end
 * of the change. If one is found, it searches users with the text after '@' as query and delivers
 * highlighted results. If none is found, it posts an empty suggestion list.
 */
package app.lifestyle.detail

import android.text.Spannable
import io.reactivex.rxkotlin.addTo
import app.rx.addTo
import app.action.getThemeColor
import app.callbacks.extractPhones
import chat.ui.model.NicknameColorSpan
import app.chat.search.ContactListMapper
import app.chat.search.ErrorLogger
import app.chat.search.HighlightQueryMapper
import app.chat2.FilterActiveItems
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent as TextChangeEvent
import app.log.Logger2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.math.max

class MentionSuggestionHandler(private val activity: LifeStylePostDetailActivity) :
    (TextChangeEvent) -> Unit {
    /**
     * Holds the running user search so the next change can cancel it before starting its own.
     */
    private var searchDisposable: Disposable? = null

    override fun invoke(event: TextChangeEvent) {
        // Cancelling first keeps results for older text from arriving after newer ones.
        searchDisposable?.dispose()
        Logger2.forest.verbose("input ${event.text()} -> before:${event.before()} start: ${event.start()} count: ${event.count()}")
        val start = -1
        with(activity.postListViewModel) {
            val input = event.text()
            val cursor = event.start()
            val count = event.count()
            val mentionColor = activity.getThemeColor(R.attr.grapefruit)

            var mentionTriggerIndex = start
            // The input must be a Spannable; the cast throws otherwise.
            val spannable = input as Spannable

            // remove mention that deleted
            spannable.getSpans(
                0,
                spannable.length,
                NicknameColorSpan::class.java
            ).forEach {
                val spannedInputText = input.subSequence(
                    spannable.getSpanStart(it),
                    spannable.getSpanEnd(it)
                )
                val nickname = "@${it.nickname}"
                // A span whose covered text was edited, for example "@Bo" after "@Bob" lost a
                // letter, loses its colouring.
                if (spannedInputText.toString() != nickname) {
                    spannable.removeSpan(it)
                }
            }

            // End of the text just inserted, so the search looks only at what precedes the edit
            // point.
            val end = cursor + count
            try {
                val substring = input.subSequence(0, end)
                val lastIndexSpace = substring.lastIndexOf(" @")
                val lastIndexEnter = substring.lastIndexOf("\n@")
                // The larger of the two indexes is the latest mention start after a space or a
                // newline; both are -1 when neither occurs.
                mentionTriggerIndex = max(lastIndexSpace, lastIndexEnter)

                if (mentionTriggerIndex >= 0) {
                    // Moves from the separator to the '@' itself. For "hi @bo" with end 6, " @" is
                    // at 2, so the trigger is 3 and the query is "bo".
                    ++mentionTriggerIndex
                } else if (substring.isNotEmpty() && substring[0] == '@') {
                    mentionTriggerIndex = 0
                }

            } catch (e: IndexOutOfBoundsException) {
                // An end past the text length makes subSequence throw; that case is treated as no
                // mention.
                mentionTriggerIndex = -1
            }

            if (mentionTriggerIndex == -1) {
                // Clearing the results hides any earlier suggestions; returning from the with
                // block also ends invoke.
                userInfoResults.postValue(listOf())
                return@with
            }

            val query = if (mentionTriggerIndex < end) {
                input.subSequence(mentionTriggerIndex + 1, end)
            } else {
                ""
            }.toString()
            // Phones already present in the text are passed with the query to the search.
            val exceptsPhones = input.extractPhones().toList()

            // At most 20 users are asked for; results are filtered by FilterActiveItems, mapped to
            // contacts and highlighted for the query on the main thread. The disposable is kept
            // for cancelling and added to the view model.
            userInfoUseCase.repository.searchUserInfo(20, exceptsPhones, query)
                .map(FilterActiveItems)
                .map(ContactListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    HighlightQueryMapper(this, query, mentionColor),
                    ErrorLogger(this)
                )
                .also { searchDisposable = it }
                .addTo(this)
        }
    }
}
