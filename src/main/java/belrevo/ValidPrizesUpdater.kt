/*
 * Applies a loaded page of valid prizes. An empty page clears hasMoreValidPrizes. A null cursor
 * replaces the list, while any other cursor publishes an appended page.
 */
package belrevo

internal class ValidPrizesUpdater(
    private val viewModel: PrizesViewModel,
    private val cursor: Int?,
): (List<MyPrizeItem>) -> Unit {
    override fun invoke(prizes: List<MyPrizeItem>) {
        viewModel.hasMoreValidPrizes = prizes.isNotEmpty()
        if (cursor == null) {
            viewModel.mutableValidPrizes.value = prizes
        } else {
            viewModel.mutableValidAppendedPrizes.value = prizes
        }
    }
}
