/*
 * Exposes a sticker pack, its download state and load errors as live data for the detail screen.
 * Only the first loadPack call starts an observation of the stored pack, and that pack's download
 * state feeds downloadStateLiveData. Every call starts a fetch of the pack for the current user,
 * which feeds packLiveData or errorLiveData. Both streams deliver on the main thread and are added
 * to disposables. download() later turns the loaded pack into an id on downloadRequests.
 */
package sticker.detail

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bus.RxBus
import app.event.StickerRevokedEvent
import app.ext.withMinDelay
import app.model.DownloadState as ModelDownloadState
import app.sticker3.StickerPack
import app.chat2.StickerDownloadService
import app.usecase.StickerPackMapper
import id.co.velrotro.domain.model.exception.NoUserMeException
import id.co.velrotro.domain.model.exception.StickerPackNotFoundException
import id.co.velrotro.domain.model.exception.StickerRevokedException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

/**
 * Loads sticker pack details and provides live data to UI.
 */
class StickerDetailViewModel(
    val stickerUseCase: StickerDownloadService
) : BaseViewModel() {

    val packLiveData = MutableLiveData<StickerPack?>()
    val downloadStateLiveData = MutableLiveData<DownloadState?>()
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Set by the first loadPack and never cleared, so it guards against a second state
     * observation.
     */
    var loadDisposable: Disposable? = null

    /** Pack ids whose download the screen asked for; the bound StickerService downloads each. */
    val downloadRequests = io.reactivex.subjects.PublishSubject.create<Int>()

    /** Asks for the loaded pack's download; a tap before the pack has loaded does nothing. */
    fun download() {
        packLiveData.value?.let { downloadRequests.onNext(it.id) }
    }

    /**
     * Starts loading the sticker pack details and its download state.
     */
    fun loadPack(packId: Int) {
        // A later call with another packId keeps observing the first pack's state.
        if (loadDisposable == null) {
            loadDisposable = stickerUseCase
                .stickerRepository
                .observeStickerPacks(packId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { packList ->
                        val pack = packList.firstOrNull()
                        // An empty list gives a null pack, so the state becomes null; any state
                        // other than success or in-progress also maps to null.
                        val downloadState = when (pack?.downloadState) {
                            ModelDownloadState.DownloadStateSuccess -> DownloadState.Downloaded
                            ModelDownloadState.DownloadStateInProgress -> DownloadState.Downloading
                            else -> null
                        }
                        downloadStateLiveData.value = downloadState
                    },
                    { throwable ->
                        handleThrowable(throwable)
                    }
                ).also { disposable ->
                    disposable.addTo(disposables)
                }
        }

        val user = stickerUseCase.userRepository.getCurrentAddress()
        // Without a current address the fetch fails at once with NoUserMeException, which falls
        // through to handleThrowable below.
        val packSingle = if (user == null) {
            Single.error<StickerPack>(NoUserMeException())
        } else {
            stickerUseCase
                .stickerRepository
                .fetchStickerPack(packId, user)
                .flatMap(StickerPackMapper(stickerUseCase, packId))
        }

        packSingle
            .withMinDelay(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stickerPack ->
                    packLiveData.value = stickerPack
                },
                { throwable ->
                    when (throwable) {
                        is StickerPackNotFoundException -> {
                            errorLiveData.value = throwable
                        }
                        is StickerRevokedException -> {
                            errorLiveData.value = throwable
                            // Besides setting the error, the pack id is broadcast on RxBus as a
                            // StickerRevokedEvent.
                            RxBus.publish(StickerRevokedEvent(packId))
                        }
                        else -> {
                            // Other errors, NoUserMeException included, go to handleThrowable and
                            // leave errorLiveData unchanged.
                            handleThrowable(throwable, false)
                        }
                    }
                }
            ).addTo(disposables)
    }
}
