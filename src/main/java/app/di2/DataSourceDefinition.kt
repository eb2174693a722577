/*
 * Koin definition returning a new BlockedListAdapter with no dependencies or parameters.
 */
package app.di2

import app.blockedlist.BlockedListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DataSourceDefinition = { _: Scope, _: ParametersHolder -> BlockedListAdapter() }
