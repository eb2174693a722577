/*
 * Posts each received flag unchanged to MainViewModel.loadingState.
 */
package app.base

class FlagSetter(private val state: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        state.loadingState.postValue(p1)
    }
}
