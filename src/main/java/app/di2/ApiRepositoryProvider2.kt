/*
 * Koin definition lambda that builds a FeedbackApiSource around the resolved Api.
 */
package app.di2

import app.mapper.FeedbackApiSource
import id.co.velrotro.app.data.remote.api.Api
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val apiRepositoryProvider2 = { s: Scope, _: ParametersHolder ->
    FeedbackApiSource(s.get<Api>())
}
