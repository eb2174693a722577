package app.koin

import app.chat2.RepositoryHolder
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import io.reactivex.subjects.BehaviorSubject

@OptIn(KoinInternalApi::class)
class StateBinder : KoinComponent {

    /**
     * Declared before init, so it is already assigned when init hands it to the repository call.
     */
    val state: BehaviorSubject<ot.RepositoryState> = BehaviorSubject.createDefault(ot.RepositoryState.Initial)

    init {
        // Resolve from the component's own scope if it has one, else from Koin's root scope
        val component: Any = this
        val scope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
        scope.get<RepositoryHolder>().systemRepository
            .setAvatarImageAsync()
            .subscribe(state)
    }
}
