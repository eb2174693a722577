/*
 * Bundles unrelated callback implementations into one class: each interface method casts the
 * captured owner and payload to the types it needs and acts on them, so pairing the wrong
 * constructor values with the method called fails with a ClassCastException. Only invoke reads
 * kind. The methods share no state beyond the three constructor values and need no call order;
 * loadItems, a and c build or feed RxJava sources, while the others forward to the owner or
 * payload.
 */
package app.invoice.callbacks

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.camera.core.impl.y1_2
import app.lifestyle.detail.FunctionConsumer
import app.base.LambdaConsumer
import app.entity.EntityInvoiceDetail
import app.model.ChatLoadMapper
import app.model.DisplayField
import app.model.InvoiceDetail
import app.paging.BackgroundTask
import app.paging.ErrorCallbackHandler
import app.paging.ErrorLoggerAlt
import app.paging.FrontLoadHandler
import app.paging.MessageBoundaryCallback
import app.request.RequestHelper
import app.util.addToAppComposite
import app.view.ViewFormattedValue
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.main.lifestyle.poi.map.BottomSheetEvent
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import kotlin.jvm.internal.Ref
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableOnSubscribe
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * Several callbacks in one class; [owner] and [payload] are the captured values,
 * [kind] picks the listener call made by [invoke].
 */
class InvoiceCallbacks(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
) : o8.p_2.a_2<SQLiteDatabase, Any>,
    ra.n_2.a_2<t8.b_2>,
    hg.a_2.a_3<Any>,
    ic.c_2<Any>,
    RequestHelper.Request,
    zb.a_2.d_2,
    SingleOnSubscribe<Any>,
    CompletableOnSubscribe {
    override fun apply(t: SQLiteDatabase): Any {
        val store = owner as o8.p_2
        val transportContext = payload as h8.s_2
        // When r yields null the result is false and no query runs; otherwise the id is passed as
        // a bound string argument to a query limited to one row.
        val contextId = o8.p_2.r(t, transportContext)
        return if (contextId == null) {
            false
        } else {
            o8.p_2.v(
                store.q().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())),
                y1_2(1),
            ) as Boolean
        }
    }

    override fun j(provider: hg.b_2<Any>) {
        @Suppress("UNCHECKED_CAST")
        val host = owner as hg.a_2.a_3<Any>
        @Suppress("UNCHECKED_CAST")
        val listener = payload as hg.a_2.a_3<Any>
        // The host receives the provider before the listener does.
        host.j(provider)
        listener.j(provider)
    }

    override fun invoke(m: t8.b_2) {
        // Kinds 1 to 4 never touch payload; any other kind, including 0 or negative values, casts
        // payload to sa.q_2, hands it to a and then calls t0.
        when (kind) {
            1 -> m.s0()
            2 -> {
                m.l()
                m.O()
            }
            3 -> m.e()
            4 -> m.u()
            else -> {
                val event = payload as sa.q_2
                m.a(event)
                m.t0()
            }
        }
    }

    override fun loadItems(response: RequestHelper.Request.Callback) {
        val loader = owner as ChatLoadMapper
        val mapper = payload as MessageBoundaryCallback
        // SingleDefer builds its inner single only when the chain is subscribed, not when
        // loadItems runs.
        val completable: dv.b_2 = CompletableFromCallable(BackgroundTask(loader, 0, mapper))
        val delayed = completable.e(SingleDefer(ng.i_2(mapper, 1, loader)))
        // Success goes to FrontLoadHandler together with the response callback; errors go to
        // ErrorCallbackHandler, and ErrorLoggerAlt is passed separately to the subscribing call.
        val withSuccess = SingleDoOnSuccess(delayed, LambdaConsumer(4, FrontLoadHandler(mapper, response, loader)))
        val withError = SingleDoOnError(withSuccess, FunctionConsumer(4, ErrorCallbackHandler(response)))
        val disposable: Disposable = aw.d_2.i(withError.k(bw.a_2.c), ErrorLoggerAlt.INSTANCE, null, 2)
        // App.instance must be non-null here, or the !! throws a NullPointerException.
        disposable.addToAppComposite(App.instance!!)
    }

    override fun e(newState: Int) {
        val moved = owner as Ref.BooleanRef
        val poiMap = payload as PoiMapActivity
        // 1: the camera move was started by a gesture
        if (newState == 1) {
            moved.element = true
            val behavior = poiMap.getBottomSheetBehavior()
            // The event is posted only when the behaviour's G flag is false, while moved is set to
            // true either way.
            if (!behavior.G) {
                poiMap.getMainViewModel().bottomSheetEvent.k(BottomSheetEvent.Event(4))
            }
        }
    }

    override fun a(callback: CompletableCreate.a_2) {
        val database = owner as InvoiceRepositoryImpl
        val detail = payload as InvoiceDetail
        // Fields are copied by position in the constructor's order, so reordering either list
        // silently swaps values that share a type.
        val entity =
            EntityInvoiceDetail(
                detail.fileUrl,
                detail.invoiceNumber,
                detail.luckyDrawNumber,
                detail.merchantArea,
                detail.merchantName,
                detail.monthlyPrizeId,
                detail.monthlyStatus,
                detail.tax,
                detail.subtotal,
                detail.total,
                detail.transactionDate,
                detail.yearlyPrizeId,
                detail.yearlyStatus,
                detail.timeZone,
            )
        database.invoiceDetailDao.insert(entity)
        // Completion is signalled only after insert returns; if insert throws, callback.a is never
        // reached.
        callback.a()
    }

    override fun c(emitter: SingleCreate.a_3<Any>) {
        val fieldsMap = owner as Map<*, *>
        val rawValues = payload as List<*>
        val formatted = ArrayList<ViewFormattedValue>()
        // The first raw value is the lookup key; an empty list looks up null, and a key with no
        // entry throws with this message.
        val fieldNames = fieldsMap[rawValues.firstOrNull()] as List<*>? ?: throw Exception("unsupported sid9")

        var index = 0
        // The key value itself is also paired with fieldNames[0]. For example, values
        // ["A","x","y"] with fields [f0,f1], where only f1 is displayed, yield one entry, ("x",
        // f1); "y" has no field and is dropped.
        for (item in rawValues) {
            val position = index++
            if (position < 0) {
                sd.v0_2.M()
                throw NullPointerException()
            }

            // Any item that is not a String fails here with a ClassCastException.
            val value = item as String
            val field = fieldNames.getOrNull(position) as DisplayField?
            val isVisible = field != null && field.isDisplay()
            if (isVisible) {
                formatted.add(ViewFormattedValue(value, field))
            }
        }

        emitter.b(formatted)
    }

    override fun d(task: ic.g_2<Any>) {
        val service = owner as ng.h_2
        val channelIntent = payload as Intent
        // The task argument is not read; only the captured intent reaches the service.
        service.a(channelIntent)
    }
}
