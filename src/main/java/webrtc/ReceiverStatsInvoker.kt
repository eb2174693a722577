/*
 * Asks the peer connection for the stats of one RTP receiver, delivering them to the callback
 * passed in.
 */
package webrtc

import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpReceiver

class ReceiverStatsInvoker(
    private val peerConnection: PeerConnection,
    private val rtpReceiver: RtpReceiver
): (Any?) -> Unit {
    override fun invoke(callback: Any?) {
        // The cast throws ClassCastException if the argument is not an RTCStatsCollectorCallback.
        peerConnection.getStats(rtpReceiver, callback as RTCStatsCollectorCallback)
    }

}
