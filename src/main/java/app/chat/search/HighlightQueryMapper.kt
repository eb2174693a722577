/*
 * Builds mention rows from members, coloring the query within each nickname. The list is then
 * published on the view model.
 */
package app.chat.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import id.co.velrotro.app.page.chat.view.MentionAdapter
import app.view.ViewMember

class HighlightQueryMapper(
    private val viewModel: UserInfoViewModel,
    private val query: String,
    private val highlightColor: Int
) : (List<ViewMember>) -> Unit {

    override fun invoke(members: List<ViewMember>) {
        val results = members.map { m ->
            val nickname = SpannableString(m.nickname)
            // Only the first case-insensitive match is colored, so "ann" in "Annabelle Ann" colors
            // characters 0 to 3.
            val i = nickname.indexOf(query, ignoreCase = true)
            if (i != -1) nickname.setSpan(
                ForegroundColorSpan(highlightColor),
                i,
                i + query.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            MentionAdapter.MentionMember(
                m.memberId,
                nickname,
                m.avatarUrl
            )
        }
        // Setting value directly, unlike postValue, has to happen on the main thread.
        viewModel.userInfoResults.value = results
    }

}
