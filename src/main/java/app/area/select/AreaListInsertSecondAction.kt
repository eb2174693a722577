/*
 * Uses postValue, so the list can be set from off the main thread.
 */
package app.area.select

class AreaListInsertSecondAction(
    private val viewModel: AreaSelectViewModel
) : (List<VoArea>) -> Unit {

    override fun invoke(list: List<VoArea>) {
        viewModel.areaList.postValue(list)
    }
}
