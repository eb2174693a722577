/*
 * Binds a view model so that any throwable reaching it is passed to its handleThrowable.
 */
package app.selrolin

internal val errorHandler: (ReceiveSharedViewModel) -> (Throwable) -> Unit = { viewModel ->
    { throwable ->
        viewModel.handleThrowable(throwable)
    }
}
