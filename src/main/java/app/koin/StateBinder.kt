package app.koin

import app.chat2.RepositoryHolder

class StateBinder : t40.a_2 {

    /**
     * Declared before init, so it is already assigned when init hands it to the repository call.
     */
    val state: cw.a_2<ot.RepositoryState> = cw.a_2.t(ot.RepositoryState.Initial)

    init {
        // Resolve from the component's own scope if it has one, else from Koin's root scope
        val component: Any = this
        val scope = if (component is t40.b_2) component.k() else getKoin().a.b
        (scope.a(null, RepositoryHolder::class, null) as RepositoryHolder).systemRepository
            .setAvatarImageAsync()
            .a(state)
    }
}
