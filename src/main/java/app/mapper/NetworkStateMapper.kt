/*
 * Logs a network info's type string at verbose level, then maps "MOBILE", "WIFI" and "NONE" to
 * matching NetworkState values. Any other string, including other casing such as "wifi", gives
 * Unknown.
 */
package app.mapper

import connectivity.NetworkInfo
import app.log.Logger2
import network.NetworkState

object NetworkStateMapper : Function1<NetworkInfo, NetworkState> {
    override fun invoke(p1: NetworkInfo): NetworkState {
        (p1.type.also { p0-> Logger2.forest.verbose("network state:$p0") }).also { when (it) {
            "MOBILE" -> return NetworkState.Mobile
            "WIFI" -> return NetworkState.Wifi
            "NONE" -> return NetworkState.None
            else -> return NetworkState.Unknown
        } }
    }
}
