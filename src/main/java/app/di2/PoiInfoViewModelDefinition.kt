/*
 * Koin definition that builds PoiInfoViewModel, resolving each of its two arguments by its
 * parameter type.
 */
package app.di2

import org.koin.core.definition.Definition
import poi.info.support.PoiInfoViewModel

val PoiInfoViewModelDefinition: Definition<PoiInfoViewModel> = {
    PoiInfoViewModel(get(), get())
}
