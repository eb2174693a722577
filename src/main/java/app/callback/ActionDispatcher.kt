/*
 * Routes callbacks from several Android and library listener interfaces to screen-specific
 * behaviour, choosing by the integer kind and casting target to the screen that kind expects.
 * onConfigureTab titles the tabs of a POI info pager for kind 17 and of a two-tab voucher pager
 * for any other kind. onActivityResult handles returns to a chat screen (15), a new-POI form (19),
 * a post composer (20) and a points screen (any other kind). onCameraMoveStarted and test ignore
 * kind and act on their one target type. Every branch casts target without checking, so pairing a
 * kind with the wrong target throws ClassCastException.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.k
import app.lifestyle.post.PhotoLimitDialogBuilder
import app.log.Logger2
import app.selection.AlertDialog2
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.toPrettyJson
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.RequestMessagesActivity
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoPagerAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.prize.BelreVoActivity
import app.lifestyle.PoiCategory
import navigation.ActivityLauncher
import app.action.getMimeType
import app.action.getUris
import media.MediaSource

// Callback shared by many listener types; [kind] selects the behaviour where one method serves several uses.
class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    io.reactivex.functions.BiPredicate<Any, Any>, ActivityResultCallback<ActivityResult>,
    GoogleMap.OnCameraMoveStartedListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            17 -> {
                target as PoiInfoActivity
                // Tab titles follow the declaration order of PoiInfoTab. A position past its last
                // value throws IndexOutOfBoundsException.
                tab.text = target.getString(PoiInfoPagerAdapter.PoiInfoTab.values()[position].titleResId)
            }
            else -> {
                // Any kind other than 17 takes this branch, so the voucher screen supports only
                // positions 0 and 1; any higher position reaches the throw below.
                target as BelreVoActivity
                tab.text =
                    when (position) {
                        0 -> {
                            target.getString(R.string.Tab_Voucher_Valid)
                        }
                        1 -> {
                            target.getString(R.string.Tab_voucher_ClaimedInvalid)
                        }
                        else -> throw kotlin.Exception("index not matched")
                    }
            }
        }
    }

    /**
     * Runs on every camera move start, whatever reason code i carries, and overwrites the shown
     * address with the locating text.
     */
    override fun onCameraMoveStarted(i: Int) {
        target as FetchAddressActivity
        target.binding.textAddress.text = target.getString(R.string.String_Locating)
    }

    /**
     * Delegates the BiPredicate check to target, which must be a two-argument function returning
     * Boolean; its result is returned unchanged.
     */
    override fun test(o: Any, o1: Any): Boolean {
        target as (Any?, Any?) -> Boolean
        return target(o, o1)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Holds RESULT_OK, the code every branch below requires before acting; a cancelled or any
        // other result code has no effect.
        val resultCode = Activity.RESULT_OK

        when (kind) {
            15 -> {
                target as ChatActivity
                val isBlocked =
                    result.data?.getBooleanExtra("key_block_user_success", false)
                // isBlocked is null when the result has no data intent, so comparing with true
                // treats a missing extra the same as false.
                if (result.resultCode == resultCode && isBlocked == true) {
                    target.startActivity(
                        ActivityLauncher.createIntent(target, RequestMessagesActivity::class.java).apply {
                            // With CLEAR_TOP this reuses an existing RequestMessagesActivity in
                            // the task and removes the activities above it, instead of stacking a
                            // new copy.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )

                    target.finish()
                }
            }
            19 -> {
                target as NewPoiActivity
                if (result.resultCode == resultCode) {
                    // The cast needs the extra to be present: a result without key_poi_category
                    // yields null, which fails the cast to PoiCategory.
                    val category = result.data?.getSerializableExtra("key_poi_category") as PoiCategory
                    target.poiData?.category = category
                    target.binding.labelText.setText(category.name)
                    Logger2.debug(category.toPrettyJson())

                    target.viewModel.apply {
                        // The steps run in this order: optionsByKey is given an empty map before
                        // poiCategory receives the new category, and refreshForm runs last, after
                        // both have changed.
                        optionsByKey.k(emptyMap())
                        poiCategory.k(category)
                        target.refreshForm()
                    }
                }
            }
            20 -> {
                target as AddLifeStylePostActivity
                if (result.resultCode == resultCode) {
                    val uris = result.data?.getUris() ?: emptyList()
                    // Each picked uri becomes a MediaSource by the c2_2 checks on its MIME type; a
                    // uri that passes neither stays in the list as MediaSource.Unknown.
                    val urls = uris.map { uri ->
                        val uriStr = uri.toString()
                        val type = target.getMimeType(uri)
                        when {
                            c2_2.B(type) -> {
                                MediaSource.Image(uriStr)
                            }
                            c2_2.D(type) -> {
                                MediaSource.Video(uriStr)
                            }
                            else -> {
                                MediaSource.Unknown
                            }
                        }
                    }

                    // Only the first uri's type chooses the branch below, so a mixed selection is
                    // handled as images or as videos according to its first item.
                    val firstType = uris.firstOrNull()?.let { target.getMimeType(it) }
                    if (c2_2.B(firstType)) {
                        // Photo slots left out of nine: with 3 items already in contents and 8
                        // picked, limit is 6, the limit dialog is shown and only the first 6
                        // entries reach processMedia.
                        val limit = 9 - target.mainViewModel.contents().size
                        if (uris.size > limit) {
                            AlertDialog2(target, PhotoLimitDialogBuilder(target)).show()
                        }
                        target.viewModel.processMedia(urls.take(limit))
                    } else if (c2_2.D(firstType)) {
                        target.viewModel.processMedia(urls)
                    } else {
                        Logger2.debug("no uri")
                    }
                }
            }
            else -> {
                target as PointActivity
                if (result.resultCode == resultCode) {
                    // A successful return to the points screen reloads its total points.
                    target.getMainViewModel().loadTotalPoints()
                }
            }
        }
    }
}
