package app.mapper

import app.entity.EntityMessage

/**
 * The channel's oldest stored message; first() throws NoSuchElementException when the channel has none.
 */
object FirstMessageMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = ((list as List<*>).first() as EntityMessage).toModel()
}
