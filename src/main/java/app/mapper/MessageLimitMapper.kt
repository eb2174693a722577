package app.mapper


/**
 * Keeps the newest limit messages of a list ordered newest first.
 */
class MessageLimitMapper(private val limit: Int) : (Any) -> Any {
    override fun invoke(list: Any): Any = (list as List<*>).take(limit)
}
