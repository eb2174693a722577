/*
 * Assembles a CallFeedbackViewModel for Koin from the ThemeProvider and FeedbackDependencies
 * resolved from the scope.
 */
package app.di2

import app.call.CallFeedbackViewModel
import app.chat2.FeedbackDependencies
import app.chat2.ThemeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CallFeedbackViewModelFactory : Function2<Scope, ParametersHolder, CallFeedbackViewModel> {
    /**
     * Named arguments fix the pairing: ThemeProvider fills themeUseCase and FeedbackDependencies
     * fills feedbackUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CallFeedbackViewModel =
        CallFeedbackViewModel(
            themeUseCase = scope.get<ThemeProvider>(),
            feedbackUseCase = scope.get<FeedbackDependencies>()
        )
}
