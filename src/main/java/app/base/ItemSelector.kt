package app.base

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity

/**
 * Maps a connectivity state to whether the network is available; load uses this for its mapping step.
 */
object ItemSelector : (Connectivity) -> Any? {
    override fun invoke(listBean: Connectivity): Any? {
        return listBean.available()
    }
}
