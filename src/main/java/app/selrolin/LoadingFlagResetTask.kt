package app.selrolin

import io.reactivex.rxjava3.functions.Action

internal val loadingFlagResetTask: (ReceiveSharedViewModel) -> Action = { viewModel ->
    Action {
        // postValue lets this Action run on any thread, such as a doFinally callback.
        viewModel.isLoadingLiveData.postValue(false)
    }
}

/** The same reset as an Action for the screen's share subscription; kind tells the call site. */
internal fun LoadingFlagResetTask(viewModel: ReceiveSharedViewModel, kind: Int): Action = loadingFlagResetTask(viewModel)
