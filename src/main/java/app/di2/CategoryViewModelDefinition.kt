/*
 * Koin definition that builds CategoryViewModel, resolving its one argument from the container by
 * type.
 */
package app.di2

import app.lifestyle3.CategoryViewModel
import org.koin.core.definition.Definition

val CategoryViewModelDefinition: Definition<CategoryViewModel> = {
    CategoryViewModel(get())
}
