/*
 * Asks the peer connection for one RTP sender's stats, and the cast throws unless an
 * RTCStatsCollectorCallback is passed.
 */
package webrtc

import org.webrtc.PeerConnection
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpSender

class SenderStatsInvoker(
    private val peerConnection: PeerConnection,
    private val rtpSender: RtpSender
): (Any?) -> Unit {
    override fun invoke(callback: Any?) {
        peerConnection.getStats(rtpSender, callback as RTCStatsCollectorCallback)
    }
}
