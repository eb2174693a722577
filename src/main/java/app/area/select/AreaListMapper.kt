/*
 * Wraps each City in an unselected VoArea whose position is its list index, which the actions pass
 * to notifyItemChanged, with the shared click callback.
 */
package app.area.select

import app.location.City

class AreaListMapper(
    private val onClick: (VoArea) -> Unit,
    private val viewModel: AreaSelectViewModel
) : (List<City>) -> List<VoArea> {
    override fun invoke(list: List<City>): List<VoArea> {
        return list.mapIndexed { index, it ->
            VoArea(
                model = it,
                position = index,
                onClick = onClick,
                disposable = viewModel.disposables
            )
        }
    }
}
