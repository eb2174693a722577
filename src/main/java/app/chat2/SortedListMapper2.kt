package app.chat2

object SortedListMapper2 : (List<Any>) -> List<Any> {
    /**
     * Returns a new list, and sortedWith keeps equal elements in their order.
     */
    override fun invoke(it: List<Any>) = it.sortedWith(ScoreComparator<Any>() as Comparator<Any>)

    /** The mapper itself, under the name the hashtag search reads. */
    val instance get() = this
}
