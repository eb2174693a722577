/*
 * Assigns value directly, which LiveData allows only on the main thread.
 */
package app.area.select

class AreaListSubmitAction(
    private val viewModel: AreaSelectViewModel
) : (List<VoArea>) -> Unit {

    override fun invoke(list: List<VoArea>) {
        viewModel.areaList.value = list
    }
}
