package app.utils

import b4.s_2
import app.util2.h_2
import app.call.audio.g_2

/**
 * 获取视频轨道流
 */
fun videoTrackFlow(source: g_2) = h_2.F(
    VideoTrackCollector(s_2.p(source::videoTracks), source),
    VideoTrackTransform(null)
)
