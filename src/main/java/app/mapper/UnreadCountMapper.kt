package app.mapper


/**
 * The channel's unread count; a missing row counts as 0.
 */
object UnreadCountMapper : (Any) -> Any {
    override fun invoke(count: Any): Any = count as Int? ?: 0
}
