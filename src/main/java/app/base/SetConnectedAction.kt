/*
 * Posts the argument to isConnected with postValue, which delivers it on the main thread.
 */
package app.base

internal class SetConnectedAction(val owner: MainViewModel) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        this.owner.isConnected.postValue(p0 as Boolean?)
    }
}
