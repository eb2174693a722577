package app.points.earned

import app.callback.ActionRunnable
import w3.n2_2

class LifecycleSetup(private val fragment: PointEarnedFragment) : (n2_2) -> Unit {

    /**
     * Hands the task to the adapter first, then attaches a ReadyListener that sets isReady.
     */
    override fun invoke(task: n2_2) {
        with(fragment) {
            adapter.d.c(task, ActionRunnable(26, fragment))
            task.q().a(ReadyListener(fragment))
        }
    }
}
