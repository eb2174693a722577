/*
 * Builds MainViewModel from the global App instance plus four dependencies resolved from the Koin
 * scope.
 */
package app.di2

import app.base.MainViewModel
import app.chat2.AdsPipelineFactory
import app.chat2.PostUseCase
import app.chat2.PushTaskUseCase
import app.chat2.StickerDownloadService
import id.co.velrotro.app.base.App
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object SyncServiceDefinition : Lambda<MainViewModel>(2), Function2<Scope, a_2, MainViewModel> {
    override fun invoke(scope: Scope, params: a_2): MainViewModel {
        // App.instance must already be set when this runs, since the !! throws
        // NullPointerException when it is null.
        return MainViewModel(App.instance!!, scope.get<StickerDownloadService>(), scope.get<PushTaskUseCase>(), scope.get<PostUseCase>(), scope.get<AdsPipelineFactory>())
    }
}
