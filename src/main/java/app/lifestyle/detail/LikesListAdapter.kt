/*
 * Shows ViewLifeStyleLike rows in a single layout and reports row clicks through onItemClick. Each
 * bind subscribes a PositionClickConsumer to the row view's click stream, throttled by
 * debounceOneSecond. That consumer fetches the item at the bound position and invokes the
 * listener. LikesDiffCallback decides how list updates map onto rows.
 */
package app.lifestyle.detail

import androidx.recyclerview.widget.DiffUtil
import app.action.debounceOneSecond
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.view.ViewLifeStyleLike
import id.co.velrotro.app.R
import kotlin.jvm.internal.Lambda
import io.reactivex.disposables.CompositeDisposable

class LikesListAdapter : BaseListAdapter<ViewLifeStyleLike, BaseViewHolder>(LikesDiffCallback()) {

    val disposables = CompositeDisposable()

    private object NoOpItemListener : Lambda<Unit>(1), (ViewLifeStyleLike) -> Unit {
        override fun invoke(item: ViewLifeStyleLike) = Unit
    }

    /**
     * Defaults to a listener that ignores every item, so clicks before assignment do nothing.
     */
    var onItemClick: ((ViewLifeStyleLike) -> Unit) = NoOpItemListener

    public override fun getItem(position: Int): ViewLifeStyleLike = super.getItem(position)

    override fun getItemViewType(position: Int): Int = R.layout.item_view_likes_list

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        com.google.android.gms.internal.measurement.c2_2.g(
            aj.a_2.a(holder.itemView).debounceOneSecond().subscribe(PositionClickConsumer(this, position)),
            disposables
        )
    }

    class LikesDiffCallback : DiffUtil.ItemCallback<ViewLifeStyleLike>() {
        override fun areContentsTheSame(oldItem: ViewLifeStyleLike, newItem: ViewLifeStyleLike): Boolean =
            oldItem == newItem

        /**
         * Rows match by lifeStyleId, so a match whose contents differ is updated in place instead
         * of replaced.
         */
        override fun areItemsTheSame(oldItem: ViewLifeStyleLike, newItem: ViewLifeStyleLike): Boolean =
            oldItem.lifeStyleId == newItem.lifeStyleId

    }
}
