package app.model

/** The server's answer to a join: how many rows it changed and the ids of the users who joined. */
data class JoinChannelResult(
    val affectedRows: Int,
    val userIds: List<Int>?
)
