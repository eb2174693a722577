package app.chat2

/**
 * This holds no state, so one object serves every caller. Empty lists fail the test.
 */
internal object IsNotEmptyPredicate : (List<*>) -> Boolean {

    override fun invoke(it: List<*>): Boolean = it.isNotEmpty()
}
