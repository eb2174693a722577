package app.di2

import app.feed.ui.VideoPreviewViewHolder
import app.lifestyle2.FeedMode
import app.lifestyle2.LifeStyleAdapter
import app.lifestyle2.LifestyleFragment
import app.lifestyle2.PostActionListener
import app.lifestyle2.VideoPlayListener
import explore.ExploreItem
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ProductDetailFactoryDefinition : Lambda<LifeStyleAdapter>(2), Function2<Scope, a_2, LifeStyleAdapter> {
    override fun invoke(scope: Scope, params: a_2): LifeStyleAdapter {
        // Callers must pass four parameters in this order: adapter callback, article click
        // listener, ExploreItem, FeedMode. The indices here fix that order.
        // The feed fragment passes itself alone: its page, mode and callbacks fill the four.
        if (params.size() == 1) {
            val fragment = params.a<LifestyleFragment>(0, LifestyleFragment::class)
            return LifeStyleAdapter(PostActionListener(fragment), VideoPlayListener(fragment), fragment.lifestylePage, fragment.feedMode)
        }
        return LifeStyleAdapter(params.a<LifeStyleAdapter.AdapterCallback>(0, LifeStyleAdapter.AdapterCallback::class), params.a<VideoPreviewViewHolder.ArticleClickListener>(1, VideoPreviewViewHolder.ArticleClickListener::class), params.a<ExploreItem>(2, ExploreItem::class), params.a<FeedMode>(3, FeedMode::class))
    }
}
