/*
 * Forwards each list to submitList, so ListAdapter diffs it against the current rows.
 */
package app.area.select

class AreaAdapterSubmitListReference(
    private val adapter: AreaAdapter,
) : (List<VoArea>) -> Unit {
    override fun invoke(list: List<VoArea>) {
        adapter.submitList(list)
    }
}
