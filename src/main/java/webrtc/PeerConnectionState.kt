/*
 * Extension property that tests whether a peer connection state is CONNECTED.
 */
package webrtc

import org.webrtc.PeerConnection

val PeerConnection.PeerConnectionState.isConnected: Boolean
    get() = this == PeerConnection.PeerConnectionState.CONNECTED
