/*
 * Koin definition that returns a new PoiDetailBaseItem and uses neither the scope nor the
 * parameters.
 */
package app.di2

import poidetail.PoiDetailBaseItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val viewModelFactory = { _: Scope, _: ParametersHolder -> PoiDetailBaseItem() }
