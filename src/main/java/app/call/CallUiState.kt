/*
 * States for CallViewModel.pendingState, which starts at INIT and is later set to HIDE.
 */
package app.call

enum class CallUiState {
    INIT, SHOW, HIDE
}
