package app.chat.recent

/** Appends every received id to [items]. */
class AddAllLambda(
    private val items: ArrayList<Int>
) : Function1<List<Int>, Unit> {
    override fun invoke(it: List<Int>) {
        // Never clears items or removes duplicates, so items grows with every call.
        items.addAll(it)
    }
}
