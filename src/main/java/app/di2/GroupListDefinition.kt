/*
 * Koin definition building a MemberListAdapter from the caller's first parameter; the scope is
 * unused.
 */
package app.di2

import id.co.velrotro.app.page.group.list.MemberListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GroupListDefinition = {
    scope: Scope, params: ParametersHolder ->
    MemberListAdapter(params.component1())
}
