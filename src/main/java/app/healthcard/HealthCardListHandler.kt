/*
 * Posts each DateItem list to _healthCards, and postValue permits calls off the main thread.
 */
package app.healthcard

import app.data.DateItem

class HealthCardListHandler(val viewModel: HealthCardViewModel) : Function1<List<DateItem>, Unit> {
    override fun invoke(p1: List<DateItem>) {
        viewModel._healthCards.postValue(p1)
    }
}
