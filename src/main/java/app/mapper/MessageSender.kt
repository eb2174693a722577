/*
 * Implements GroupApi by wrapping each operation in Single.create with an emitter object that
 * receives this sender. Every Single is subscribed on the io scheduler. getContactNames resolves
 * user ids to nicknames from the contact DAO and adds the current user stored in preferences.
 */
package app.mapper

import android.content.Context
import app.data.dao.AnnounceDao
import app.model.User
import app.preference.AppPreferences
import app.repository.GroupApi
import app.repository.JoinGroupEmitter
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.domain.model.exception.NoUserMeException
import android.text.SpannableStringBuilder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MessageSender(
    private val context: Context,
    private val contactDao: AnnounceDao,
    private val localData: AppPreferences
) : GroupApi {

    /**
     * Single.create defers the emitter's work until subscription, and subscribeOn runs that work
     * on an io thread.
     */
    override fun joinGroup(groupId: String, userIds: List<Number>): Single<Boolean> {
        return Single.create(
            JoinGroupEmitter(this, userIds, groupId)
        )
            .subscribeOn(Schedulers.io())
    }

    override fun updateGroupMembers(
        mentionColor: Int,
        mentionUserIds: List<Number>,
        textMessage: String
    ): Single<Pair<SpannableStringBuilder, MutableList<IntRange>>> {
        return Single.create(
            MentionSpanCallback(this, mentionUserIds, textMessage, mentionColor)
        )
            .subscribeOn(Schedulers.io())
    }

    override fun leaveGroup(msg: String, mentionUserIds: List<Number>): Single<CharSequence> {
        return Single.create(
            LeaveGroupEmitter(this, mentionUserIds, msg)
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Throws NoUserMeException when the stored current user cannot be read. Any exception from
     * fromJson or the cast is replaced by it.
     */
    @Throws(NoUserMeException::class)
    fun getContactNames(userIds: List<Number>): LinkedHashMap<Int, String> {
        val currentUser = try {
            User::class.java.fromJson(localData.me) as User
        } catch (e: Exception) {
            throw NoUserMeException()
        }

        // blockingGet blocks the calling thread until the query returns. The result follows the
        // order of userIds, ids with no stored contact get the String_Unknown text, and duplicate
        // ids collapse into one entry. For example, ids [5, 9] with only 5 stored give
        // {5=nickname, 9=unknown text}.
        return contactDao.getContactsByIds(userIds.map { it.toInt() }).blockingGet()
            .associate { it.userId to it.nickname }
            .let { mapping ->
                userIds.associateTo(LinkedHashMap<Int, String>()) { id ->
                    id.toInt() to (mapping[id.toInt()]
                        ?: context.getString(R.string.String_Unknown))
                }
            }
            .apply {
                // When the current user's id is requested, their nickname from preferences
                // replaces the looked-up value. LinkedHashMap.put on an existing key keeps that
                // key's position.
                if (userIds.contains(currentUser.id)) {
                    put(currentUser.id, currentUser.nickname)
                }
            }
    }
}
