/*
 * Returns a new LikesListAdapter with no dependencies whenever Koin invokes this factory.
 */
package app.di2

import app.lifestyle.detail.LikesListAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LikesListAdapterFactory : Function2<Scope, ParametersHolder, LikesListAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): LikesListAdapter = LikesListAdapter()
}
