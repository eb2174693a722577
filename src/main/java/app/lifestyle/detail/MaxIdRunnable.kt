/*
 * Runs as an Rx action after a completed call and does one of two jobs, picked by which
 * constructor built it. Target and payload are stored untyped and cast back in run according to
 * kind.
 */
package app.lifestyle.detail

import app.event.FeedEvent
import app.mapper.ChatChannelRepository
import app.view.ViewLifeStylePostComment
import io.reactivex.functions.Action
import id.co.velrotro.app.data.remote.response.ApiMessages

// Kind 0 removes a comment from a post; kind 1 stores the highest message id of a batch.
class MaxIdRunnable private constructor(private val kind: Int, private val lastId: Int,
                                        private val target: Any, private val payload: Any)
    : Action {

    /**
     * Kind 0 sends lastId as the first field of the comment-removed event.
     */
    constructor(host: PostDetailHost, lastId: Int, comment: ViewLifeStylePostComment) :
        this(0, lastId, host, comment)
    constructor(messages: ApiMessages, chatDBHelper: ChatChannelRepository, lastId: Int) :
        this(1, lastId, messages, chatDBHelper)

    override fun run() {
        when (kind) {
            0 -> {
                val host = target as PostDetailHost
                val comment = payload as ViewLifeStylePostComment
                host.loading.setValue(true)
                host.eventBus.post(FeedEvent.CommentRemoved(lastId, comment.commentId))
            }
            else -> {
                val messages = target as ApiMessages
                val chatDBHelper = payload as ChatChannelRepository
                // maxOfOrNull gives null for an empty batch, so nothing is stored then; ids 4, 9,
                // 7 would store 9.
                val maxMessageId = messages.messages.maxOfOrNull { it.id }
                if (maxMessageId != null) {
                    chatDBHelper.chatRepository.updateLastId(lastId, maxMessageId)
                }
            }
        }
    }
}
