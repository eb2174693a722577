/*
 * Koin definition that builds an AddLifeStylePostViewModel: invoke forwards the scope to
 * newInstance, which resolves a PostUseCase and a MediaProcessor from it.
 */
package app.di2

import app.chat2.MediaProcessor
import app.chat2.PostUseCase
import app.lifestyle.post.AddLifeStylePostViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddLifeStylePostViewModelDefinition : Lambda<AddLifeStylePostViewModel>(2), Function2<Scope, ParametersHolder, AddLifeStylePostViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AddLifeStylePostViewModel = newInstance(
        p1,
        p2,
    )

    /**
     * Passed parameters are ignored, so both dependencies must already have Koin definitions.
     */
    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): AddLifeStylePostViewModel =
        AddLifeStylePostViewModel(receiver.get<PostUseCase>(), receiver.get<MediaProcessor>())
}
