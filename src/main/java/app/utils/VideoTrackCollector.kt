/*
 * Pairs every list emitted by the upstream StateFlow with a fixed source. Collection delegates to
 * upstream through VideoTrackMapper, and because a StateFlow never completes, collection ends only
 * on cancellation.
 */
package app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.call.audio.g_2
import vu.t_2
import vu.u_2

class VideoTrackCollector(
    private val upstream: StateFlow<List<Pair<u_2?, t_2?>>>,
    private val source: g_2
) : Flow<Pair<g_2, List<Pair<u_2?, t_2?>>>> {

    override suspend fun collect(collector: FlowCollector<Pair<g_2, List<Pair<u_2?, t_2?>>>>) {
        upstream.collect(VideoTrackMapper(collector, source))
    }

    /**
     * 映射转换收集器，将视频轨道更新与发布者身份绑定
     */
    class VideoTrackMapper(
        private val collector: FlowCollector<Pair<g_2, List<Pair<u_2?, t_2?>>>>,
        private val source: g_2
    ) : FlowCollector<List<Pair<u_2?, t_2?>>> {
        /**
         * Lists pass through in upstream order. StateFlow conflation can skip intermediate values.
         */
        override suspend fun emit(value: List<Pair<u_2?, t_2?>>) {
            collector.emit(source to value)
        }
    }

}
