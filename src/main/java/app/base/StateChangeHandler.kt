/*
 * Calls the activity's checkInAppUpdate whenever Connected arrives; every other ConnectionState is
 * ignored.
 */
package app.base

import app.model.ConnectionState

class StateChangeHandler(
    private val activity: BaseActivity
) : (ConnectionState) -> Unit {

    override fun invoke(state: ConnectionState) {
        if (state == ConnectionState.Connected) {
            activity.checkInAppUpdate()
        }
    }
}
