/*
 * Shows the PDF of one health card. onCreate binds the layout to HealthCardDetailViewModel and
 * observes its pdfFileLiveData through PdfLoadedCallback. It then fetches the card detail for the
 * id from the intent and maps it to a file, and the loading, result and error callbacks all report
 * to the view model.
 */
package id.co.velrotro.app.page.main.healthcard

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.base.BaseActivity
import app.binding.PdfViewerBinding
import app.healthcard.ErrorCallback
import app.healthcard.HealthCardDetailViewModel
import app.healthcard.PdfFileCallback
import app.healthcard.PdfLoadedCallback
import app.healthcard.ShowLoadingHandler
import recorder.ActionRunnable
import app.usecase.CardFileMapper
import com.jakewharton.rxbinding2.view.RxView
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthCardDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName renames the getter on the JVM, since otherwise it would be getMainViewModel and
     * clash with the override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: HealthCardDetailViewModel by viewModel()
    lateinit var binding: PdfViewerBinding
    /**
     * Read once on first use; it stays -1 when the intent has no key_health_card_id extra, and
     * that -1 is then passed to the fetch as is.
     */
    val healthCardId : Long by lazy { intent.getLongExtra("key_health_card_id", -1L) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       binding = DataBindingUtil.setContentView(this, R.layout.activity_health_card_detail)

        binding.lifecycleOwner = this
        binding.viewModel = mainViewModel
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        mainViewModel.pdfFileLiveData.observe(this, PdfLoadedCallback(this))

        // Debounced so quick repeated taps open PdfActivity once; this subscription is disposed
        // with the activity, not the view model.
        RxView.clicks(binding.countText).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { PdfActivity.intent(this).go() }
            .addToActivityComposite(this)

        // Load the PDF file of the selected health card
        val useCase = mainViewModel.healthCardUseCase
        // The loading handler runs on subscribe, and ActionRunnable runs on success, error or
        // dispose alike; the chain lives in the view model's composite.
        useCase.healthCardRepository.fetchHealthCardDetail(healthCardId)
            .flatMap(CardFileMapper(useCase, healthCardId))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ShowLoadingHandler(mainViewModel))
            .doFinally(ActionRunnable(2, mainViewModel))
            .subscribe(PdfFileCallback(mainViewModel), ErrorCallback(mainViewModel))
            .addToViewModelComposite(mainViewModel)
    }


}
