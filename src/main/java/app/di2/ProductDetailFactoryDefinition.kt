package app.di2

import app.feed.ui.VideoPreviewViewHolder
import app.lifestyle2.FeedMode
import app.lifestyle2.LifeStyleAdapter
import explore.ExploreItem
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ProductDetailFactoryDefinition : Lambda<LifeStyleAdapter>(2), Function2<Scope, a_2, LifeStyleAdapter> {
    override fun invoke(scope: Scope, params: a_2): LifeStyleAdapter {
        // Callers must pass four parameters in this order: adapter callback, article click
        // listener, ExploreItem, FeedMode. The indices here fix that order.
        return LifeStyleAdapter(params.a<LifeStyleAdapter.AdapterCallback>(0, LifeStyleAdapter.AdapterCallback::class), params.a<VideoPreviewViewHolder.ArticleClickListener>(1, VideoPreviewViewHolder.ArticleClickListener::class), params.a<ExploreItem>(2, ExploreItem::class), params.a<FeedMode>(3, FeedMode::class))
    }
}
