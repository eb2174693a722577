/*
 * Runs the stored action for every gv.c_2 it receives and ignores the event itself.
 */
package app.chat2

class InvokeAction(private val action: () -> Unit) : Function1<gv.c_2, kotlin.Unit> {
    override fun invoke(event: gv.c_2) {
        action();
    }
}
