package app.mapper


/**
 * Only a timestamp above 0 marks a message to read up to.
 */
object PositiveTimestampFilter : (Any) -> Boolean {
    override fun invoke(timestamp: Any): Boolean = (timestamp as Long) > 0L
}
