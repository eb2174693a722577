/*
 * Ignores the event's contents and only calls showLoading on the view model.
 */
package app.lifestyle.wiring


class RefreshScreenLambda(val host: EditLifeStylePostViewModel) :
    (gv.c_2) -> Unit {

    override fun invoke(event: gv.c_2) {
        host.showLoading()
    }
}
