package app.base

/**
 * Maps an item to its e field; load uses this for its mapping step.
 */
object ItemSelector : (a8.a_2) -> Any? {
    override fun invoke(listBean: a8.a_2): Any? {
        return listBean.e
    }
}
