package app.callbacks

import app.action.addToAppComposite
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.entity.EntityHealthCard
import app.entity.EntityPendingInvoice
import health.HealthCard
import loader.PagingLoader
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.response.toEntityChannel
import id.co.velrotro.app.page.prize.BelreVoActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import id.co.velrotro.app.repository.ChatRepositoryImpl
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import app.mapper.HealthCardRepositoryImpl
import app.repository.MessageRepository
import id.co.velrotro.app.data.remote.response.ApiChannel
import app.model.Message2
import app.model.PendingInvoice
import app.paging.AfterLoadHandler
import app.paging.ErrorHandler
import app.paging.ErrorLogger
import app.paging.MessageBoundaryCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

// Shared callback object; [kind] selects which body runs for the methods that serve several uses.
class MultiTaskHandler : io.reactivex.CompletableOnSubscribe, PagingLoader.Request, Toolbar.OnMenuItemClickListener {
    /**
     * Each method casts these to the types it expects for the current use, so a mismatched pair
     * throws ClassCastException at the first cast.
     */
    val first: Any
    val second: Any
    val kind: Int

    /**
     * Kind 13 pairs bytes with a target path; a() writes the file for any kind other than 9, 10
     * and 12.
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

    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {

        // Kinds 9, 10 and 12 map API models to entities, insert them in one call and then
        // complete.
        if (kind == 9) {

            val repository: ChatRepositoryImpl = first as ChatRepositoryImpl
            val channels: List<ApiChannel> = second as List<ApiChannel>
            val entities = channels.map { channel ->
                channel.toEntityChannel(repository.userStore.getUserId())
            }

            repository.channelDao.insertAll(entities)
            emitter.onComplete()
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
            emitter.onComplete()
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
            emitter.onComplete()
            return
        }

        val path = second as String
        val bytes = first as ByteArray
        try {
            val file = File(path)

            // Missing parent directories are created first, because opening the stream fails
            // without them.
            if (file.parentFile != null && !file.parentFile.exists()) {
                file.parentFile?.mkdirs()
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            // FileOutputStream truncates an existing file, so the result holds only these bytes.
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
            emitter.onComplete()
        } catch (e: IOException) {
            g50.a_2.a.e(e)
            emitter.onError(e)
        }
    }

    override fun run(requestCallback: PagingLoader.Request.Callback) {

        val message: Message2 = first as Message2
        val callback: MessageBoundaryCallback = second as MessageBoundaryCallback
        val itemAtEnd: Long? = message.timestamp

        // Without a timestamp there is no point to page back from, so the request is marked
        // successful and nothing is loaded.
        if (itemAtEnd == null) {
            requestCallback.onSuccess()
            return
        }

        val repository: MessageRepository = callback.getMessageRepository()
        val source = repository.getMessagesBefore(
            callback.chatId,
            1,
            itemAtEnd
        )

        // Work is subscribed on bw.a_2.c. AfterLoadHandler sees the loaded data and ErrorHandler
        // sees failures, and both report through requestCallback.
        val disposable: lv.f = aw.d_2.i(
            rv.h_2(
                rv.j_2(source, AfterLoadHandler(callback, requestCallback, message)),
                ErrorHandler(requestCallback)
            ).k(bw.a_2.c),
            /* onError */ ErrorLogger,
            null,
            2
        )
        // App.instance must be set here, otherwise the !! throws.
        disposable.addToAppComposite(App.instance!!)
    }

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

        // Returns true for every item, so clicks on items other than the prize are consumed
        // without any action.
        return true
    }

}
