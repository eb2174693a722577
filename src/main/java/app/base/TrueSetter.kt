/*
 * Posts true to MainViewModel.loadingState whatever flag it receives.
 */
package app.base

class TrueSetter(private val state: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        state.loadingState.postValue(true)
    }
}
