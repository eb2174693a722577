/*
 * Bound service that downloads sticker packs by position and publishes each download's outcome to
 * subscribers. A client binds through Connector, takes the instance from LocalBinder and calls
 * onPositionChanged. That call chains the pack fetch for the current user, an API availability
 * check, and the pack and per-sticker download functions into one pipeline, with a shared
 * reference carrying the pack between stages. Outcomes go out on resultSubject, on
 * noNetworkSubject or as a toast. The live subscription for each position is kept in
 * subscriptions, which onDestroy walks to clean up and dispose.
 */
package id.co.velrotro.app.service

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.widget.Toast
import base.BaseService
import app.mapper.DeferredTask
import app.lifestyle.detail.UnblockRunnable as DownloadFinishAction
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NoUserMeException
import app.chat2.ErrorCodeHandler as DownloadErrorHandler
import interactor.PackDownloadFunction
import interactor.PackHolder
import app.chat2.StickerRevokeHandler as PackResponseMapper
import interactor.PackStickerFunction
import interactor.StickerDownloadFunction
import app.chat2.StickerDownloadService
import interactor.StickerListFunction
import kotlin.jvm.internal.Ref
import app.service.message.PositionListener
import app.model.Rating
import org.koin.android.ext.android.inject
import app.sticker3.StickerPack
import app.lifestyle2.TaskRunnable
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.subjects.PublishSubject

class StickerService : BaseService(), PositionListener {


    companion object {

        /**
         * Passed as the toast duration; 0 is the value of Toast.LENGTH_SHORT.
         */
        const val DEFAULT_FLAGS = 0

    }


    private val dependencies: StickerDownloadService by inject()

    /**
     * One subscription per pack position; onPositionChanged replaces the entry and onDestroy
     * iterates over all entries.
     */
    val subscriptions = HashMap<Int, gv.c_2>()
    private val binder = LocalBinder()

    /** Hands a bound client the running service. */
    inner class LocalBinder : Binder() {
        val service: StickerService get() = this@StickerService
    }

    /**
     * Emits (position, rating) pairs: Negative when a download is subscribed and Neutral when it
     * fails. As a PublishSubject it replays nothing to late subscribers.
     */
    val resultSubject = PublishSubject.create<Pair<Int, Rating>>()
    val noNetworkSubject = PublishSubject.create<Boolean>()


    object Connector {

        // BIND_AUTO_CREATE starts the service if needed; the listener then receives the
        // LocalBinder in onServiceConnected.
        fun bind(context: Context, connectionListener: ServiceConnection) {
            val serviceIntent = Intent(context, StickerService::class.java)
            context.bindService(
                serviceIntent, connectionListener,
                Context.BIND_AUTO_CREATE
            )
        }

    }

    override fun onBind(intent: Intent?) = binder

    /**
     * Downloads the sticker pack at [position] and reports its state through
     * [resultSubject] and [noNetworkSubject].
     */
    override fun onPositionChanged(position: Int) {

        val service = dependencies
        val user = service.userRepository.getCurrentAddress()
        // With no current user the pipeline fails at once with NoUserMeException, which ends in
        // the generic error toast.
        val download: dv.b_2 = if (user == null) {
            dv.b_2.error(NoUserMeException())
        } else {
            // Shared between the stage that keeps the pack and the one that lists its stickers
            val packRef = Ref.ObjectRef<StickerPack>()
            val pack = SingleDoOnError(
                service.stickerRepository.fetchStickerPack(position, user),
                PackResponseMapper(service, position)
            )
            val loaded = rv.l_2(service.systemRepository.testApiUrlAvailable(), PackDownloadFunction(service, position, user, pack))
            val kept = rv.s_2(loaded, PackHolder(service, packRef))
            val stickers = SingleFlatMapIterableObservable(rv.l_2(kept, PackStickerFunction(service, position)), StickerListFunction(packRef))
                .flatMap(StickerDownloadFunction(service, position), Int.MAX_VALUE)
            io.reactivex.internal.functions.ObjectHelper.verifyPositive(16, "capacityHint")
            mv.j_2(qv.h0_2(stickers, 16))
                .doOnError { DownloadErrorHandler(service, position)(it) }
                .doOnComplete(DownloadFinishAction(position, 2, service))
        }

        // Dispose any earlier download for this position first, so only one runs per position and
        // the old one is not left running untracked.
        subscriptions[position]?.dispose()
        subscriptions[position] = (
                download
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe { resultSubject.onNext(Pair(position, Rating.Negative)) }
                    .doOnComplete(TaskRunnable(position, 2, this))
                    .doOnError { resultSubject.onNext(Pair(position, Rating.Neutral)) }
                    .subscribe({ DeferredTask(position, 1, this).run() }) {
            // A NoNetworkException only signals noNetworkSubject; every other error shows the
            // generic unknown-error toast.
            when (it) {

                is NoNetworkException -> noNetworkSubject.onNext(true)

                else -> Toast.makeText(
                    this,
                    getString(R.string.Toast_ErrorUnknown),
                    DEFAULT_FLAGS
                ).show()
            }
        }
                )

    }

    override fun onDestroy() {
        // For each tracked position, deleteSticker and then installStickerPack run before its
        // subscription is disposed; super.onDestroy comes last.
        subscriptions.forEach {
            dependencies.apply {
                val position = it.key
                stickerRepository.deleteSticker(position)
                stickerRepository.installStickerPack(position)
            }
            it.value.dispose()
        }
        super.onDestroy()
    }

}
