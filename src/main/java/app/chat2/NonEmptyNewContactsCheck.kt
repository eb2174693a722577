package app.chat2

object NonEmptyNewContactsCheck : Function1<List<Any?>, Boolean> {
    /**
     * True for any non-empty list, even one holding only nulls.
     */
    override fun invoke(newContacts: List<Any?>): Boolean {
        return newContacts.isNotEmpty()
    }

    /** The name the Java-shaped callers use for this object. */
    val INSTANCE get() = this
}
