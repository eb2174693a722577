package app.di2

import app.chat.room.ListViewModel
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: ViewModel definition for ListViewModel.
 * [DI]: Requires ChatInteractor and MessageUseCase.
 */
object ListViewModelDefinition : Function2<Scope, ParametersHolder, ListViewModel> {
    /**
     * Callers must pass an Int first and then a List. A swapped or missing parameter fails at
     * resolution. ChatInteractor and MessageUseCase come from the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListViewModel {
        // [DATA ACTION] Extracts the int and list parameters passed by Koin.
        val value: Int = parameters.component1<Int>()
        val items: List<Any?> = parameters.component2<List<Any?>>()
        val registry: ChatInteractor = scope.get()
        val transactionController: MessageUseCase = scope.get()
        return ListViewModel(value, items, registry, transactionController)
    }
}
