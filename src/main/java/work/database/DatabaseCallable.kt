/*
 * Runs one of two database jobs on whatever thread calls it, choosing the job by type. It casts
 * owner, input and extra to the types that branch expects, so a mismatch throws
 * ClassCastException.
 */
package work.database

import app.chat2.PostUseCase
import app.lifestyle.AddPost
import app.lifestyle.MediaRequest
import java.util.concurrent.Callable

/**
 * Runs one of two tasks: [type] 0 reads from the work database for an id,
 * any other type creates a post with its media.
 */
class DatabaseCallable(private val type: Int, private val owner: Any, private val input: Any, private val extra: Any) : Callable<Any?> {
    override fun call(): Any? {
        when (type) {
            0 -> {
                val handler = (owner as ShareClickHandler)
                val list: ArrayList<Any?> = input as ArrayList<Any?>
                val userId = extra as String
                // Type 0 fills the caller's list as a side effect and returns a separate lookup
                // for the same id.
                list.addAll(handler.workDatabase.z().a(userId))
                return handler.workDatabase.y().q(userId)
            }
            else -> {
                val post = (owner as PostUseCase)
                // The cached user is read twice, once for the avatar and once for the nickname.
                return post.lifeStyleRepository.createPostWithMedia(
                    (input as AddPost).poi,
                    input.content,
                    input.mentionUserIds,
                    post.userRepository.getCachedUser().avatarUrl,
                    post.userRepository.getCachedUser().nickname,
                    extra as List<MediaRequest>
                )
            }
        }
    }

}
