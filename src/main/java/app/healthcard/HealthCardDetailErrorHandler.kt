/*
 * Stores each error in the host's errorLiveData, then hands it to handleThrowable.
 */
package app.healthcard

class HealthCardDetailErrorHandler(val host: HealthCardDetailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        host.errorLiveData.setValue(p1)
        host.handleThrowable(p1)
    }
}
