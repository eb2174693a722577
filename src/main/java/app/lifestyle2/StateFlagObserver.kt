/*
 * Copies each observed Boolean into the map view model's locationReady through setValue.
 */
package app.lifestyle2

class StateFlagObserver(
    val f: LifestyleFragment
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        f.poiMapViewModel.locationReady.setValue(p1)
    }
}
