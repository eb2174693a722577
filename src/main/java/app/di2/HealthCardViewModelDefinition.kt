/*
 * Koin definition that builds HealthCardViewModel, resolving its single argument from the
 * container.
 */
package app.di2

import app.healthcard.HealthCardViewModel
import org.koin.core.definition.Definition

val HealthCardViewModelDefinition: Definition<HealthCardViewModel> = {
    HealthCardViewModel(get())
}
