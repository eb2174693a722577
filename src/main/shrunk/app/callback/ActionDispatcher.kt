/*
 * Dispatches callbacks from many listener interfaces to one held target; kind picks the behaviour
 * only in onConfigureTab, invoke and onActivityResult, while every other method assumes a single
 * target type. Several methods just forward their argument to target, or to a function held as
 * target, while apply and j build up state inside target. onActivityResult handles returns to a
 * chat screen, a new-POI form, a post composer and a points screen, acting only on RESULT_OK. Each
 * method casts target unchecked, so a mismatched target throws ClassCastException.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.lifestyle.post.PhotoLimitDialogBuilder
import app.log.Logger2
import app.selection.AlertDialog2
import com.google.android.gms.internal.measurement.c2_2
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
import id.co.velrotro.domain.model.lifestyle.PoiCategory
import intents.IntentFactory
import media.getMimeType
import media.getUris
import post.PostMedia
import java.util.HashSet
import java.util.concurrent.TimeUnit

// Callback shared by many listener types; [kind] selects the behaviour where one method serves several uses.
class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) :
    t.v0_2.a_2, x.c_2, c2.b_2.c_2<Any?>, p8.a_2.a_3<Any?>, o8.p_2.a_2<Any?, Any?>, ra.n_2.a_2<Any?>,
    ra.g_2<Any?>, y8.a_2.d_2,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    w8.f.a_2, hg.a_2.a_3<Any?>, ic.a_2<Any?, Any?>, ActivityResultCallback<ActivityResult>, zb.a_2.d_2,
    TabLayoutMediator.TabConfigurationStrategy,
    zb.a_2.g_2, hv.c_2 {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            17 -> {
                target as PoiInfoActivity
                tab.text = target.getString(PoiInfoPagerAdapter.PageType.values()[position].titleResId)
            }
            else -> {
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

    override fun a(l: Long): Long {
        target as y8.p_2
        // Multiplying before dividing by 1000000 keeps small values: l = 500 with target.e = 44100
        // gives 22050000 / 1000000 = 22, where dividing first would give 0. The result goes to
        // ra.h0_2.j together with 0 and target.j - 1.
        return ra.h0_2.j(l * target.e / 1000000L, 0L, target.j - 1L)
    }

    override fun e(i: Int) {
        target as FetchAddressActivity
        // Runs on every camera move start regardless of i, overwriting the address text with the
        // locating string.
        target.binding.tvAddress.text = target.getString(R.string.String_Locating)
    }

    override fun accept(o: Any?) {
        target as Exception
        // The exception is the held target and the dispatcher comes in as the argument, so one
        // instance can hand the same exception to many dispatchers.
        val eventDispatcher = o as com.google.android.exoplayer2.drm.c_2.a_2
        eventDispatcher.e(target)
    }

    override fun c(o: Any?, o1: Any?): Boolean {
        target as (Any?, Any?) -> Boolean
        return target(o, o1)
    }

    override fun f(key: CameraCharacteristics.Key<*>): Any? {
        target as u.t_2
        return target.a(key)
    }

    override fun h(completer: c2.b_2.a_2<Any?>): Any? {
        target as z.b_2
        // The completer is not used here; it is handed to t.n_2 together with target and 5, and
        // that object goes to target.d.execute. The returned string is a fixed label, not a
        // computed result.
        target.d.execute(t.n_2(target, 5, completer))
        return "addCaptureRequestOptions"
    }

    override fun invoke(o: Any?) {
        when (kind) {
            6 -> {
                // Kind 6 expects an na.k_2 target and calls W on the argument; any other kind
                // expects com.google.android.exoplayer2.i_2 and calls M, and the argument is cast
                // only after the branch is chosen.
                target as na.k_2
                (o as com.google.android.exoplayer2.w_2.c_2).W(target)
            }
            else -> {
                target as com.google.android.exoplayer2.i_2
                (o as com.google.android.exoplayer2.w_2.c_2).M(target)
            }
        }
    }

    override fun execute(): Any? {
        target as n8.j_2
        // Always returns null; the call on target.i is made only for its effect.
        target.i.c()
        return null
    }

    // Groups the metadata rows of the cursor by event id.
    override fun apply(o: Any?): Any? {
        target as MutableMap<Long, MutableSet<o8.p_2.b_2>>
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            // Column 0 is the id and columns 1 and 2 fill each entry, so the cursor must supply
            // them in that order. Example: rows (7, a, b) and (7, c, d) both land in the set under
            // key 7, which is created on the first row.
            val id = cursor.getLong(0)
            target
                .getOrPut(id, { HashSet() })
                .add(o8.p_2.b_2(cursor.getString(1), cursor.getString(2)))
        }
        // The grouped rows are left in target; the cursor is read to its end and is not closed
        // here.
        return null
    }

    override fun j(deferred: hg.b_2<Any?>) {
        target as mf.a_2
        val analyticsConnector = deferred.get() as hf.a_2
        val originEventLogger = g.y_2(analyticsConnector)
        val listener = mf.b_2()
        // The crash origin is tried only when registering under clx returns null, so at most two
        // registrations are attempted.
        val handle = analyticsConnector.d("clx", listener)
        // Only wires the loggers when a listener could be registered under either origin.
        if ((handle ?: analyticsConnector.d("crash", listener)) != null) {
            val breadcrumbHandler = of.d_2()
            val timedSessionProvider = of.c_2(originEventLogger, TimeUnit.MILLISECONDS)
            // Locking on target keeps the read of target.c and the four field writes together for
            // other code synchronised on the same object.
            synchronized(target) {
                for (handler in target.c) {
                    breadcrumbHandler.a = handler
                }
                listener.b = breadcrumbHandler
                listener.a = timedSessionProvider
                target.b = breadcrumbHandler
                target.a = timedSessionProvider
            }
        }
    }

    override fun k(task: ic.g_2<Any?>): Any? {
        target as ic.h_2<Any?>
        // When m() holds, i() goes to target.d; otherwise a non-null h() goes to target.c, and
        // when h() is null neither is called.
        if (task.m()) {
            target.d(task.i())
        } else if (task.h() != null) {
            target.c(task.h())
        }
        return null
    }

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = Activity.RESULT_OK

        when (kind) {
            15 -> {
                target as ChatActivity
                val isBlocked =
                    result.data?.getBooleanExtra("key_block_user_success", false)
                if (result.resultCode == resultCode && isBlocked == true) {
                    target.startActivity(
                        IntentFactory.createIntent(target, RequestMessagesActivity::class.java, arrayOf()).apply {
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
                    // A result without key_poi_category fails this cast, since the null value is
                    // not a PoiCategory.
                    val category = result.data?.getSerializableExtra("key_poi_category") as PoiCategory
                    target.poiRequest?.category = category
                    target.binding.tvCategory.setText(category.name)
                    Logger2.verbose(category.toPrettyJson())

                    // optionsByKey gets an empty map before selectedPoiCategory gets the category,
                    // and refreshForm runs after both.
                    target.viewModel.apply {
                        optionsByKey.k(emptyMap())
                        selectedPoiCategory.k(category)
                        target.refreshForm()
                    }
                }
            }
            20 -> {
                target as AddLifeStylePostActivity
                if (result.resultCode == resultCode) {
                    val uris = result.data?.getUris() ?: emptyList()
                    val urls = uris.map { uri ->
                        val uriStr = uri.toString()
                        val type = target.getMimeType(uri)
                        when {
                            c2_2.B(type) -> {
                                PostMedia.Image(uriStr)
                            }
                            c2_2.D(type) -> {
                                PostMedia.Video(uriStr)
                            }
                            else -> {
                                PostMedia.Unsupported
                            }
                        }
                    }

                    // Only the first uri's MIME type picks the branch; the later items keep the
                    // media type set by the mapping above.
                    val firstType = uris.firstOrNull()?.let { target.getMimeType(it) }
                    if (c2_2.B(firstType)) {
                        // With 9 items already in contents, limit is 0 and take yields an empty
                        // list while the dialog is still shown; with 4 items and 7 picked, limit
                        // is 5 and 5 entries are kept.
                        val limit = 9 - target.mainViewModel.contents().size
                        if (uris.size > limit) {
                            AlertDialog2(target, PhotoLimitDialogBuilder(target)).show()
                        }
                        target.viewModel.putOption(urls.take(limit))
                    } else if (c2_2.D(firstType)) {
                        target.viewModel.putOption(urls)
                    } else {
                        Logger2.debug("no uri")
                    }
                }
            }
            else -> {
                target as PointActivity
                if (result.resultCode == resultCode) {
                    // Other kinds are taken as the points screen, which reloads points on a
                    // successful return.
                    target.viewModel.loadPoints()
                }
            }
        }
    }
}
