/*
 * When invoked, it ignores its argument and calls the host activity's openPlayStore.
 */
package app.base

internal class DismissDialogAction(val host: BaseActivity) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        this.host.openPlayStore()
    }
}
