/*
 * Wraps each District in an unselected VoArea whose position is its list index, with the shared
 * click callback and the view model's disposables.
 */
package app.area.select

import app.location.District

class AreaListMapperSecond(
    private val onClick: (VoArea) -> Unit,
    private val viewModel: AreaSelectViewModel
) : (List<District>) -> List<VoArea> {
    override fun invoke(list: List<District>): List<VoArea> {
        return list.mapIndexed { index, elm ->
            VoArea(
                model = elm,
                position = index,
                onClick = onClick,
                disposable = viewModel.disposables
            )
        }
    }
}
