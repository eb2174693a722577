package caption

import app.model.ChannelDetail
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/** Picks the edit-caption screen's channel from its lookup: the first one found, none when the lookup found none. */
object ChannelResultSelector : Function<List<ChannelDetail>, MaybeSource<ChannelDetail>> {
    override fun apply(channels: List<ChannelDetail>): MaybeSource<ChannelDetail> =
        channels.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty()
}
