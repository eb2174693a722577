package app.base

/** Called with the item of a list row that was tapped. */
fun interface ItemClickListener<in T> {
    fun onItemClick(item: T)
}
