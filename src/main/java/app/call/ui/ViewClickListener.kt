/*
 * Click listener that serves many screens. clickType picks a branch, and each branch casts target
 * and data to the types it needs, then forwards the click. A mismatch between clickType and the
 * objects passed in throws ClassCastException at click time. There is no branch for 6, so that
 * code falls into the sticker branch.
 */
package app.call.ui

import android.view.View
import app.action.setVisibleOrGone as setVisibleIf
import io.livekit.android.room.participant.Participant
import app.data.sharedmedia.SharedMediaPagingAdapter
import app.feed.ui.PostViewHolder
import app.location.option.LocationOptionAdapter
import app.location.option.MultipleOptionItem
import app.location.option.PoiOption
import app.model.SelectableContact
import app.sticker.adapter.TrendingStickerAdapter
import app.sticker3.StickerPack
import app.view.ViewMember
import com.google.android.material.timepicker.MaterialTimePicker
import id.co.velrotro.app.page.call.view.CallActivity
import id.co.velrotro.app.page.group.addmember.SelectedContactAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.new.MultiplePoiOptionDialog
import id.co.velrotro.app.page.preview.view.PreviewMediaAdapter
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import openhour.daily.ui.OpenHourAddSheet

/**
 * data may be null only for type 0, where a null participant is passed to updateVideoLayout. The
 * other branches cast it to a non-null type.
 */
class ViewClickListener(private val target: Any, private val clickType: Int, val data: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                target as CallActivity
                // Each click flips the swap flag and redraws the video layout, so two clicks
                // restore the original layout.
                target.isSwapped = !target.isSwapped
                target.updateVideoLayout(data as Participant?)
            }

            1 -> {
                (target as SelectedContactAdapter).itemClickListener.onContactClick(data as SelectableContact)
            }

            // Casts to function types check only that target is a one-argument function, not its
            // parameter types, so a wrong lambda fails later inside the call.
            2 -> {
                (target as (Pair<View?, ViewMember>) -> Unit).invoke(Pair(v, data as ViewMember))
            }

            // The position is read at click time, so it reflects the holder's current layout
            // position rather than its position when bound.
            3 -> {
                (target as (Int) -> Unit).invoke((data as PostViewHolder).layoutPosition)
            }

            4 -> {
                val postion: PoiOption = data as PoiOption
                (target as LocationOptionAdapter).callback.onItemSelected(postion)
            }
            5 -> {
                // Collects the optionId of each checked item in list order and passes the list to
                // the callback when one is set, then always dismisses the dialog. For example,
                // items A unchecked and B checked give a list holding only B's optionId.
                val dialog = data as MultiplePoiOptionDialog
                dialog.onSelectionConfirmed?.invoke(
                    (target as List<MultipleOptionItem>)
                        .filter { it.isChecked }
                        .map { item -> item.option.optionId }
                )
                dialog.dismiss()

            }
            7 -> {

                target as PreviewMediaAdapter
                data as PreviewMediaAdapter.VideoPreviewViewHolder
                // The new info visibility is passed to updateToolbar and also shows or hides the
                // info group.
                target.infoVisible = !target.infoVisible

                target.updateToolbar(target.infoVisible)
                data.binding.groupVisibleInfo.setVisibleIf(target.infoVisible)

            }
            8 -> {
                (target as SharedMediaPagingAdapter).onClick(data as SharedMediaItem)
            }

            else -> {
                (target as TrendingStickerAdapter)
                    .pageSelectedListener
                    .invoke((data as StickerPack).id)
            }
        }
    }
}
