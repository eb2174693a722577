/*
 * Assembles a MainViewModel from eight collaborators, each taken from p1.a by class with a null
 * qualifier and null parameters. Every invoke call returns a new view model. The collaborators it
 * receives are whatever p1.a hands back for those classes.
 */
package app.di2

import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import app.chat2.DataHolder
import app.chat2.DataHolder2
import app.chat2.RepositoryHolder
import app.repository.SettingsStore
import app.repository.UserService
import main.MainViewModel
import referral.InviteFeature
import c50.f
import z40.a_2

/**
 * Factory for creating MainViewModel instances.
 */
object MainViewModelFactory : Function2<f, a_2, MainViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): MainViewModel {
        // Named arguments are evaluated top to bottom, so the lookups run in that order and the
        // first one to throw aborts the construction. The names do not follow the types:
        // hintUseCase gets DataHolder2, devUseCase gets DataHolder, adsUseCase gets
        // AdsPipelineFactory, systemUseCase gets RepositoryHolder and dataRepository gets
        // SettingsStore. Check this mapping before reordering or renaming parameters.
        return MainViewModel(
            userInfoUseCase = p1.a(
                qualifier = null,
                clazz = ChatInteractor::class,
                parameters = null,
            ),
            hintUseCase = p1.a(
                qualifier = null,
                clazz = DataHolder2::class,
                parameters = null,
            ),
            devUseCase = p1.a(
                qualifier = null,
                clazz = DataHolder::class,
                parameters = null,
            ),
            inviteFriendFlow = p1.a(
                qualifier = null,
                clazz = InviteFeature::class,
                parameters = null,
            ),
            adsUseCase = p1.a(
                qualifier = null,
                clazz = AdsPipelineFactory::class,
                parameters = null,
            ),
            systemUseCase = p1.a(
                qualifier = null,
                clazz = RepositoryHolder::class,
                parameters = null,
            ),
            dataRepository = p1.a(
                qualifier = null,
                clazz = SettingsStore::class,
                parameters = null,
            ),
            userRepository = p1.a(
                qualifier = null,
                clazz = UserService::class,
                parameters = null,
            ),
        )
    }
}
