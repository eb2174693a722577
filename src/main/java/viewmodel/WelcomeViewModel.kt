package viewmodel

import ads.Ad
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The welcome screen after sign-up: the welcome-button ad and the name in the title. */
class WelcomeViewModel(
    private val adsUseCase: AdsPipelineFactory,
    val userInfoUseCase: ChatInteractor
) : BaseViewModel() {

    val adsContent = MutableLiveData<Ad>()

    /** Set when there is no welcome ad, so the button only opens the main screen. */
    val defaultContentID = MutableLiveData<Boolean>()

    val keyUserName = MutableLiveData<String>()

    /** An ad goes to adsContent; no ad, or a failed load, to defaultContentID. */
    fun fetchAdsContent(): Disposable = (adsUseCase.createAdsStream() as Maybe<*>)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { adsContent.value = it as Ad },
            {
                handleThrowable(it, false)
                defaultContentID.value = true
            },
            { defaultContentID.value = true }
        )
}
