/*
 * Koin definition that builds a SearchViewModel from an AdsPipelineFactory and a ChatInteractor in
 * the scope, while declaring Any as its function result type.
 */
package app.di2

import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import app.search.SearchViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelDefinition3 : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SearchViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are ignored; both dependencies come only from the scope.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): SearchViewModel =
        SearchViewModel(
            receiver.get<AdsPipelineFactory>(),
            receiver.get<ChatInteractor>(),
        )
}
