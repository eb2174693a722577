/*
 * Call record message whose five fields start at defaults and are filled in afterwards, because
 * the class has no constructor parameters. Its equals and hashCode are written by hand over those
 * same fields.
 */
package app.chat.message

import json.JsonKey

class VoIPContent : ChatMessage() {

    @JsonKey("caller_user_id")
    var callerUserId: Int = 0

    @JsonKey("receiver_user_ids")
    var receiverUserIds: List<Int>? = null

    @JsonKey("is_video")
    var isVideo: Boolean = false

    @JsonKey("status")
    var status: CallEndStatus? = null

    @JsonKey("time")
    var time: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoIPContent) return false
        return callerUserId == other.callerUserId &&
                receiverUserIds == other.receiverUserIds &&
                isVideo == other.isVideo &&
                status == other.status &&
                time == other.time
    }

    override fun hashCode(): Int {
        var result = callerUserId
        // Kotlin's hashCode on a nullable value gives 0 for null, so a call with no receivers or
        // status still hashes without throwing.
        result = 31 * result + receiverUserIds.hashCode()
        result = 31 * result + (if (isVideo) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + time
        return result
    }

    override fun toString(): String =
        "VoIP(callerUserId=$callerUserId, receiverUserIds=$receiverUserIds, " +
                "isVideo=$isVideo, status=$status, duration=$time)"
}
