/*
 * Koin definition that creates a MyVoucherViewModel from the RepositoryBundle2 resolved in the
 * current scope.
 */
package app.di2

import app.chat2.RepositoryBundle2
import app.shop.myvoucher.MyVoucherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SettingsViewModelDefinition = {
    scope: Scope, _: ParametersHolder ->
    MyVoucherViewModel(scope.get<RepositoryBundle2>())
}
