/*
 * Loads an ad and publishes it through adLiveData on the main thread; the subscription joins the
 * view model's composite.
 */
package ads2

import ads.Ad
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.base.IndexedRunnable
import app.chat2.AdsPipelineFactory
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/*
 * AdsViewModel
 */
internal class AdsViewModel(private val adsUseCase: AdsPipelineFactory) : BaseViewModel() {

	/**
	 * Null when loading failed or ended empty.
	 */
	val adLiveData = MutableLiveData<Ad?>()

	fun loadAds() {

		// create data stream
		val single = adsUseCase.createAdsStream()

		// dispatch
		single.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe {
				showLoading()
			}
			.doFinally(IndexedRunnable(1, this))
			.subscribeBy(
				{
					// Error: clear any shown ad.
					adLiveData.value = null
				},
				{
					// Completed without a value: clear it.
					adLiveData.value = null
				},
				{
					// Publish the loaded ad.
					adLiveData.value = it
				}
			).addToViewModelComposite(this)
	}
}
