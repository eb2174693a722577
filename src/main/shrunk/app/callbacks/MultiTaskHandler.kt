/*
 * Holds several unrelated callback bodies behind one set of interfaces. These include a database
 * read that gathers records across priority levels and attaches metadata rows, table inserts or a
 * byte-array file write, Tiny image compression dispatch, recording of a remote-config fetch
 * outcome, a message paging request and a toolbar menu listener. The constructor sets [first],
 * [second] and [kind] once, and they never change. Each method casts those fields to the types it
 * expects, so an instance only works for the method that matches how it was built; any other call
 * throws ClassCastException.
 */
package app.callbacks

import action.addToAppComposite
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import bridge.CompressCallback
import callback.MultiFunctionHandler
import app.callback.MultiTypeAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.zxy.tiny.Tiny
import com.zxy.tiny.core.c_2
import com.zxy.tiny.core.d_2
import com.zxy.tiny.core.e_2
import com.zxy.tiny.core.f
import image.compress.BitmapCompressTask
import image.compress.ByteArrayCompressTask
import image.compress.FileCompressTask
import image.compress.ResourceCompressTask
import image.compress.StreamCompressTask
import image.compress.UriCompressTask
import app.entity.EntityHealthCard
import app.entity.EntityPendingInvoice
import executor.MultiExecutor
import health.HealthCard
import helper.RequestHelper
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.response.toEntityChannel
import id.co.velrotro.app.page.prize.BelreVoActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.repository.ChatRepositoryImpl
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import app.mapper.FileCallbackAdapter
import app.mapper.HealthCardRepositoryImpl
import messages.MessageRepository
import id.co.velrotro.app.data.remote.response.ApiChannel
import app.model.Message2
import app.model.PendingInvoice
import app.paging.AfterLoadHandler
import app.paging.ErrorHandler
import app.paging.ErrorLogger
import app.paging.MessageBoundaryCallback
import result.BitmapCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

// Shared callback object; [kind] selects which body runs for the methods that serve several uses.
class MultiTaskHandler : c2.b_2.c_2<Any?>, p8.a_2.a_3<Any?>, o8.p_2.a_2<Any, Any>, ra.n_2.a_2<Any>,
    ic.a_2<Any?, Any?>, RequestHelper.Request, Toolbar.OnMenuItemClickListener, dv.e_2, dv.z_2<Any?> {
    /**
     * Input whose type depends on the method being served, such as a store, repository, file, byte
     * array, activity or context.
     */
    val first: Any
    /**
     * Companion input cast along with [first], such as a file path, a list of items, a date, a tag
     * or the toolbar.
     */
    val second: Any
    /**
     * Read only by a(), invoke() and k(). Values 9, 10 and 12 pick the inserts in a(), 3 picks the
     * single call in invoke() and 5 picks the intent branch in k(); any other value takes each
     * method's default body.
     */
    val kind: Int

    /**
     * Kind 13 matches none of a()'s insert branches, so an instance built here makes a() write
     * [bytes] to [filePath].
     */
    constructor(bytes: ByteArray, filePath: String) {
        kind = 13
        first = bytes
        second = filePath
    }


    constructor(first: Any, kind: Int, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Collects up to config.c() records. The first query uses the context as given, and the loop
     * then tops up from each other priority with only the count still missing. Example: with a
     * limit of 10 and 7 from the first query, the next priority is asked for 3, and the loop stops
     * once the list holds 10.
     */
    override fun apply(t: Any): Any {
        val db = t as SQLiteDatabase
        val store: o8.p_2 = first as o8.p_2
        val context: h8.s_2 = second as h8.s_2
        val config: o8.e_2 = store.d
        val events: ArrayList<o8.i_2> = store.t(db, context, config.c())
        val priorities: Array<e8.d_2> = e8.d_2.values()

        for (priority: e8.d_2 in priorities) {
            // The context's own priority was already queried above, so it is skipped to avoid
            // reading it twice.
            if (priority == context.d()) {
                continue
            }
            // Recomputed on each pass because addAll grows the list; zero or less means the limit
            // is reached.
            val remaining: Int = config.c() - events.size
            if (remaining <= 0) {
                break
            }
            events.addAll(store.t(db, context.e(priority), remaining))
        }

        val metadata: HashMap<Long, Set<o8.p_2.b_2>> = HashMap()

        val selection = StringBuilder()
        selection.append("event_id IN (")

        // Joins each event's b() with commas, with no comma after the last one; ids 4, 9 and 12
        // give "event_id IN (4,9,12)".
        for (i in 0 until events.size) {
            selection.append(events.get(i).b())

            if (i < events.size - 1) {
                selection.append(',')
            }
        }

        selection.append(')')

        val cursor: Cursor = db.query(
            "event_metadata",
            /* columns */ arrayOf("event_id", "name", "value"),
            /* selection */ selection.toString(),
            /* selectionArgs */ null,
            /* groupBy */ null,
            /* having */ null,
            /* orderBy */ null
        )

        // Hands the cursor to a MultiFunctionHandler built with 5 and the map; the loop below
        // reads that map keyed by event.b().
        o8.p_2.v(
            cursor,
            /* consumer */ MultiFunctionHandler(5, metadata)
        )


        // A list iterator lets each event be replaced in place while keeping the order produced by
        // the queries.
        val iterator = events.listIterator()

        while (iterator.hasNext()) {
            val event: o8.i_2 = iterator.next()

            // Events with no metadata entry stay in the list unchanged.
            if (!metadata.containsKey(event.b())) {
                continue
            }

            val eventBuilder: h8.h_2.a_2 = event.a().i()
            for (entry: o8.p_2.b_2 in metadata.get(event.b())!!) {
                eventBuilder.a(
                    entry.a,
                    entry.b
                )
            }

            // The replacement keeps the original b() and c() and takes the builder's result, which
            // now carries every name/value pair for that id.
            iterator.set(o8.b_2(event.b(), event.c(), eventBuilder.b()))
        }

        return events
    }

    /**
     * Each insert branch maps its list, inserts it through the repository's DAO, calls emitter.a()
     * and returns. Any other kind falls through to the file write.
     */
    override fun a(emitter: mv.b_2.a_2) {

        if (kind == 9) {

            val repository: ChatRepositoryImpl = first as ChatRepositoryImpl
            val channels: List<ApiChannel> = second as List<ApiChannel>
            // Every channel is tagged with the user id read from userStore during the mapping.
            val entities = channels.map { channel ->
                channel.toEntityChannel(repository.userStore.getUserId())
            }

            repository.channelDao.insertAll(entities)
            emitter.a()
            return
        }

        if (kind == 10) {
            val repository: HealthCardRepositoryImpl = first as HealthCardRepositoryImpl
            val healthCards: List<HealthCard> = second as List<HealthCard>
            val entities: ArrayList<EntityHealthCard> = ArrayList(healthCards.size)

            for (healthCard: HealthCard in healthCards) {
                entities.add(
                    EntityHealthCard(
                        healthCard.id,
                        healthCard.name,
                        healthCard.cardNumber,
                        healthCard.provider,
                        healthCard.expiryDate,
                        healthCard.image
                    )
                )
            }

            repository.healthCardDao.insertAll(entities)
            emitter.a()
            return
        }

        if (kind == 12) {
            val repository: InvoiceRepositoryImpl = first as InvoiceRepositoryImpl
            val invoices: List<PendingInvoice> = second as List<PendingInvoice>
            val entities: ArrayList<EntityPendingInvoice> = ArrayList(invoices.size)

            for (invoice in invoices) {
                entities.add(EntityPendingInvoice(invoice.createdAt, invoice.invoiceNumber, invoice.title, invoice.description))
            }

            repository.pendingInvoiceDao.insertAll(entities)
            emitter.a()
            return
        }

        // Default branch: the fields hold the byte array and path set by the two-argument
        // constructor.
        val path = second as String
        val bytes = first as ByteArray
        try {
            val file = File(path)

            // Missing parent folders are created first, because createNewFile throws IOException
            // when the parent folder is absent.
            if (file.parentFile != null && !file.parentFile.exists()) {
                file.parentFile?.mkdirs()
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            // use closes the stream even if write throws. FileOutputStream truncates the file, so
            // old content is replaced rather than appended.
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
            emitter.a()
        } catch (e: IOException) {
            g50.a_2.a.e(e)
            emitter.b(e)
        }
    }

    override fun execute(): Any? {
        val scheduler: n8.j_2 = first as n8.j_2
        val context: h8.s_2 = second as h8.s_2
        return scheduler.c.q0(context)
    }

    /**
     * Puts the completer into the shared AtomicReference, where any holder of that reference can
     * reach it. It returns the tag plus "-Surface", so "Preview" gives "Preview-Surface".
     */
    override fun h(completer: c2.b_2.a_2<Any?>): String {
        val completerReference: AtomicReference<c2.b_2.a_2<Any?>> = first as AtomicReference<c2.b_2.a_2<Any?>>
        val tag: String = second as String
        completerReference.set(completer)
        return "$tag-Surface"
    }

    override fun invoke(o: Any) {
        val listener: t8.b_2 = o as t8.b_2

        // Kind 3 calls only Q(); every other kind calls d() and then k(), in that order.
        if (kind == 3) {
            listener.Q()
            return
        }

        listener.d()
        listener.k()
    }

    public override fun c(emitter: rv.a_2.a_3<Any?>) {
        val file: File = first as File
        val request: Tiny.b_2 = second as Tiny.b_2

        val tiny: Tiny = Tiny.getInstance()
        // Tiny turns the file into a source whose a field gives the type and b field the value;
        // the type decides which task runs below.
        val compressSource: c_2 = tiny.source(file)

        val src: Any? = compressSource.b
        val sourceType: c_2.a_2 = compressSource.a

        // Mutates the caller's request. A null config becomes f.a, RGB_565 stays as it is,
        // ALPHA_8, ARGB_4444 and ARGB_8888 become ARGB_8888, and any other config is left
        // untouched.
        if (request.a == null) {
            request.a = f.a
        } else {
            when (request.a) {
                Bitmap.Config.RGB_565 -> request.a = Bitmap.Config.RGB_565
                Bitmap.Config.ALPHA_8, Bitmap.Config.ARGB_4444, Bitmap.Config.ARGB_8888 -> request.a = Bitmap.Config.ARGB_8888
                else -> {}
            }
        }

        val adapter: FileCallbackAdapter = FileCallbackAdapter(emitter)
        // The result is passed as the second argument of every compress task below.
        val returnsBitmap: Boolean = (adapter as Any) is BitmapCallback

        // A null source is reported through the adapter as failed with a RuntimeException, and no
        // task is started.
        if (src == null) {
            adapter.onResult(
                false,
                null,
                /* throwable */ RuntimeException("the source is null!")
            )
            return
        }

        // Each case casts src to the type its task takes and submits e_2(task,
        // CompressCallback(adapter)) to d_2.a. An unknown type starts nothing and reports nothing
        // to the emitter.
        when (sourceType) {
            c_2.a_2.FILE -> d_2.a.execute(
                e_2(
                    /* task */ FileCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* file */ src as File
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            c_2.a_2.BITMAP -> d_2.a.execute(
                e_2(
                    /* task */ BitmapCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* bitmap */ src as Bitmap
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            c_2.a_2.URI -> d_2.a.execute(
                e_2(
                    /* task */ UriCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* uri */ src as Uri
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            c_2.a_2.BYTE_ARRAY -> d_2.a.execute(
                e_2(
                    /* task */ ByteArrayCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* byte array */ src as ByteArray
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            c_2.a_2.INPUT_STREAM -> d_2.a.execute(
                e_2(
                    /* task */ StreamCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* inputStream */ src as InputStream
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            c_2.a_2.RES_ID -> d_2.a.execute(
                e_2(
                    /* task */ ResourceCompressTask(
                        /* options */ request,
                        returnsBitmap,
                        /* resId */ src as Int
                    ),
                    /* callback*/ CompressCallback(adapter)
                )
            )

            else -> {}
        }
    }

    public override fun k(task: ic.g_2<Any?>): Any? {
        if (kind == 5) {
            val context: Context = first as Context
            val intent: Intent = second as Intent

            // The task is swapped for the chained ng.j_2 call only when ib.f.a() is true and
            // task.i() equals 402; in every other case the same task is returned.
            if (ib.f.a() && (task.i() as Int) == 402) {
                return ng.j_2.a(
                    /* context */ context,
                    /* intent */ intent
                )
                    .f(MultiExecutor(1), MultiTypeAdapter(23))
            }
            return task
        }

        val fetchHandler = first as com.google.firebase.remoteconfig.internal.a_2
        val fetchTime: Date = second as Date

        // A successful task stores "last_fetch_status" and the fetch time in milliseconds in one
        // edit, under the lock on metadataClient.b.
        if (task.m()) {
            val metadataClient = fetchHandler.g
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            // A failed task with a null exception changes nothing. A throttling exception calls
            // g.d(), and any other exception calls g.c().
            val exception: Exception? = task.h()
            if (exception != null) {
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.g.d()
                } else {
                    fetchHandler.g.c()
                }
            }
        }
        return task
    }

    override fun run(requestCallback: RequestHelper.Request.Callback) {

        val message: Message2 = first as Message2
        val callback: MessageBoundaryCallback = second as MessageBoundaryCallback
        val itemAtEnd: Long? = message.timestamp

        // With no timestamp there is nothing to page from, so the request is marked successful
        // without loading anything.
        if (itemAtEnd == null) {
            requestCallback.recordSuccess()
            return
        }

        val repository: MessageRepository = callback.getMessageRepository()
        // Asks the repository for messages before the given timestamp in the callback's chat,
        // passing 1 as the middle argument.
        val source = repository.getMessagesBefore(
            callback.chatId,
            1,
            itemAtEnd
        )

        // AfterLoadHandler wraps the source first and ErrorHandler wraps that result; both hold
        // requestCallback. k(bw.a_2.c) is applied before subscribing, and errors that still reach
        // the subscriber go to ErrorLogger.
        val disposable: lv.f = aw.d_2.i(
            rv.h_2(
                rv.j_2(source, AfterLoadHandler(callback, requestCallback, message)),
                ErrorHandler(requestCallback)
            ).k(bw.a_2.c),
            /* onError */ ErrorLogger,
            null,
            2
        )
        // The subscription is added to the app-wide composite; the !! throws if App.instance is
        // null.
        disposable.addToAppComposite(App.instance!!)
    }

    /**
     * Returns true for every item, so each click counts as handled. Only R.id.prize logs the event
     * and starts BelreVoActivity from the toolbar's context.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val activity: ReceiptListActivity = first as ReceiptListActivity
        val toolbar: View = second as Toolbar

        if (menuItem.itemId == R.id.prize) {
            activity.getAnalytics6().tracker.logEvent("Sid9Wallet_Main_clickMyPrize")
            val context: Context = toolbar.context
            val intent: Intent = Intent(
                context,
                BelreVoActivity::class.java
            )

            context.startActivity(intent)
        }

        return true
    }

}
