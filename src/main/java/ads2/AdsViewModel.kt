package ads2

import ads.Ad
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.base.IndexedRunnable
import app.chat2.AdsPipelineFactory
import androidx.lifecycle.MutableLiveData
import rx.subscribe2

/*
 * AdsViewModel
 */
internal class AdsViewModel(private val adsUseCase: AdsPipelineFactory) : BaseViewModel() {

	val adLiveData = MutableLiveData<Ad?>()

	fun loadAds() {

		// create data stream
		val single = adsUseCase.createAdsStream()

		// dispatch
		single.b(fv.a_2.a())
			.doOnSubscribe {
				showLoadingDefault()
			}
			.doFinally(IndexedRunnable(1, this))
			.subscribe2(
				{
					// The first two handlers post null and only the third forwards the ad, so
					// adLiveData observers must handle null.
					adLiveData.k(null)
				},
				{
					adLiveData.k(null)
				},
				{
					adLiveData.k(it)
				}
			).addToViewModelComposite(this)
	}
}
