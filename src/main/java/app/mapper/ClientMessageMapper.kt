package app.mapper

import app.entity.EntityMessage

/**
 * The message stored under a client id; first() throws NoSuchElementException when none is.
 */
object ClientMessageMapper : (Any) -> Any {
    override fun invoke(list: Any): Any = ((list as List<*>).first() as EntityMessage).toModel()
}
