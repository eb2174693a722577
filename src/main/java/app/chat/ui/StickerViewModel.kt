package app.chat.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.StickerDownloadService
import app.sticker3.StickerPack

/**
 * View model holding the sticker use case, a trigger subject, the raw sticker
 * LiveData and a mediator that maps it through ResultMapper.
 */
internal class StickerViewModel(
    val stickerUseCase: StickerDownloadService,
) : BaseViewModel() {

    val sendTrigger = io.reactivex.subjects.BehaviorSubject.create<Boolean>()

    /**
     * Raw value set by StickerResultObserver; observe the mediator for mapped values.
     */
    val stickerLiveData = MutableLiveData<StickerPack>()
    /**
     * As a MediatorLiveData, it follows stickerLiveData only while it has an active observer.
     */
    val stickerMediatorLiveData = MediatorLiveData<List<VoSticker>>().also { m ->
        m.addSource(stickerLiveData, androidx.lifecycle.v0_2(ResultMapper(this, 0), m))
    }
}
