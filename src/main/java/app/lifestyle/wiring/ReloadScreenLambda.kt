package app.lifestyle.wiring

import app.base.showLoadingDefault

class ReloadScreenLambda(val host: EditLifeStylePostViewModel) :
    (gv.c_2) -> Unit {

    /**
     * The event's contents are ignored. Every event shows the default loading.
     */
    override fun invoke(event: gv.c_2) {
        showLoadingDefault(host)
    }
}
