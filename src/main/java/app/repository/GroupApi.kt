/*
 * Declares three Single calls that take lists of numeric user ids.
 */
package app.repository

import android.text.SpannableStringBuilder
import io.reactivex.Single

/** Group membership calls. */
interface GroupApi {
    fun joinGroup(groupId: String, userIds: List<Number>): Single<Boolean>
    /**
     * Takes a mention colour, the mentioned ids and the text, and yields styled text paired with a
     * mutable list of IntRanges.
     */
    fun updateGroupMembers(mentionColor: Int, mentionUserIds: List<Number>, textMessage: String): Single<Pair<SpannableStringBuilder, MutableList<IntRange>>>
    fun leaveGroup(msg: String, mentionUserIds: List<Number>): Single<CharSequence>
}
