/*
 * A no-argument callback that does nothing, with one shared instance held in the companion.
 */
package app.utils

class UnitLambda: Function0<Unit> {
    override fun invoke() {
        return Unit
    }

    companion object {
        val instance = UnitLambda()
    }
}
