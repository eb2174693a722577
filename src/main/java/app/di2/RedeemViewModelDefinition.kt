/*
 * Koin definition that builds RedeemViewModel, resolving its one argument from the container by
 * type.
 */
package app.di2

import app.shop.myvoucher.RedeemViewModel
import org.koin.core.definition.Definition

val RedeemViewModelDefinition: Definition<RedeemViewModel> = {
    RedeemViewModel(get())
}
