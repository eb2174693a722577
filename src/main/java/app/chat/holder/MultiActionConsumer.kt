/*
 * Implements accept for several unrelated callers and picks the branch by caseIndex, which is
 * fixed at construction. Each branch casts target, owner and payload to different types, so the
 * constructor arguments must match the index or accept throws ClassCastException. Index 0 plays an
 * audio Uri, index 1 tracks a location click on a lifestyle post and then opens the place, index 2
 * runs an AlertDialog2 listener, and every other index runs an AlertDialog3 listener.
 */
package app.chat.holder

import android.net.Uri
import android.widget.Toast
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleParamsBuilder
import app.feed.ui.LifestylePostViewHolder
import app.selection.AlertDialog2
import app.selection.AlertDialog3
import app.shared.AppUtils
import app.utils.IntentHelper
import app.view.ViewLifeStylePost
import explore.ExploreItem
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import app.model.Message

// One consumer class shared by several actions; caseIndex selects which one runs.
class MultiActionConsumer(
    private val caseIndex: Int,
    private val target: Any?,
    private val owner: Any?,
    private val payload: Any?
) : hv.e_2<Any?> {

    override fun accept(value: Any?) {
        when (caseIndex) {
            0 -> {
                val message = target as Message
                val holder = owner as AudioMessageViewHolder
                val uri = payload as Uri
                // An expired message only shows a short toast, and the player is never started.
                if (message.isExpired()) {
                    Toast.makeText(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.Toast_ServerNoAudioMessage),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    holder.audioPlayer.play(uri)
                }
            }

            1 -> {
                val item = target as ExploreItem
                val viewHolder = owner as LifestylePostViewHolder
                val post = payload as ViewLifeStylePost
                // The event name depends on the ExploreItem subtype. Any other subtype tracks
                // nothing but still navigates below.
                if (item is ExploreItem.ExploreCategory) {
                    val tracker = viewHolder.exploreTracker
                    val map = ExploreGridTracker.buildExploreParams(post, item.category.name)
                    tracker.eventTrackingManager.track("Lifestyle_Explore_clickLocation", map)
                } else if (item is ExploreItem.LoadingItem) {
                    val tracker = viewHolder.mainTracker
                    val map = AppUtils.buildPostFlags(post)
                    tracker.eventTrackingManager.track("Lifestyle_Main_clickLocation", map)
                } else if (item is ExploreItem.ErrorItem || item is ExploreItem.Profile) {
                    // Here playbackController supplies both the params and the tracking manager.
                    val mainTracker = viewHolder.playbackController
                    val params = mainTracker.buildParams(post)
                    mainTracker.eventTrackingManager.track(
                        "Profile_Lifestyle_clickLocation",
                        params
                    )
                } else if (item is ExploreItem.Hashtag) {
                    val tracker = viewHolder.hashtagTracker
                    val map = HashtagParamsBuilder.buildHashtagParams(post, item.hashtagName)
                    tracker.eventTrackingManager.track("Lifestyle_HashtagPost_clickLocation", map)
                } else if (item is ExploreItem.IdleItem) {
                    // Reading value triggers the lazy initialisation, and the cast throws if the
                    // result is not a LifestyleParamsBuilder.
                    val tracker = viewHolder.muteTrackerLazy.value as LifestyleParamsBuilder
                    val map = tracker.buildParams(post)
                    tracker.eventTrackingManager.track("Lifestyle_Detail_clickLocation", map)
                }
                val poi = post.poi
                val poiId = poi?.id
                // A post whose poi has an id opens PoiInfoActivity with a "poi_id" extra. A
                // missing poi or id falls back to the raw latitude, longitude and address.
                if (poiId != null) {
                    val context = viewHolder.itemView.context
                    val extras = arrayOf<Pair<String, Any?>>("poi_id" to poiId)
                    navigation.ActivityLauncher.start(context, PoiInfoActivity::class.java, *extras)
                } else {
                    val context = viewHolder.itemView.context
                    IntentHelper.openLocation(
                        context,
                        post.latitude,
                        post.longitude,
                        post.address
                    )
                }
            }

            2 -> {
                val listener = target as (Any?) -> kotlin.Unit
                val dialog = owner as AlertDialog2
                val params = payload as AlertDialog2.DialogParams
                // The listener gets the dialog as its argument and runs before any dismiss.
                listener.invoke(dialog)
                if (params.dismissOnPositive) {
                    dialog.dismiss()
                }
            }

            else -> {
                // Any caseIndex other than 0, 1 or 2, for example 3 or -1, lands here.
                val listener = target as (Any?) -> kotlin.Unit
                val dialog = owner as AlertDialog3
                val params = payload as AlertDialog3.AlertDialogBuilder
                listener.invoke(dialog)
                if (params.dismissOnClick) {
                    dialog.dismiss()
                }
            }
        }
    }
}
