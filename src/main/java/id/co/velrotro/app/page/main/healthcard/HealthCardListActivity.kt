/*
 * Shows the user's health cards in an expandable list and lets a card open its PDF. onCreate binds
 * HealthCardViewModel and the injected adapter, then starts two chains owned by the view model: a
 * long-lived observeHealthCards stream feeding HealthCardListHandler, and a one-shot fetch that
 * only signals completion. The refresh menu clears stored cards and reloads the same way. onStop
 * saves the expanded group into dataRepository.
 */
package id.co.velrotro.app.page.main.healthcard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.action.subscribeOnIo
import app.analytics.AnalyticsProvider
import app.base.BaseActivity
import app.binding.ExpandableListBinding
import app.common.DeferredCall
import app.healthcard.ErrorLogger
import app.healthcard.HealthCardEmptyHandler
import app.healthcard.HealthCardExpandableAdapter
import app.healthcard.HealthCardGroupExpandListener
import app.healthcard.HealthCardListHandler
import app.healthcard.HealthCardListUpdateHandler
import app.healthcard.HealthCardLoadErrorHandler
import app.healthcard.HealthCardOpenDetailHandler
import app.healthcard.HealthCardViewModelErrorHandler
import app.healthcard.HealthCardRefreshRunnable
import app.healthcard.HealthCardStartHandler
import app.healthcard.HealthCardStateErrorHandler
import app.healthcard.HealthCardViewModel
import app.usecase.CardListMapper
import app.usecase.CardPdfMapper
import app.usecase.CardsCompletableMapper
import app.usecase.FetchedCardsFlatMapper
import app.usecase.FetchedCardsMapper
import app.usecase.RefreshCompletableMapper
import id.co.velrotro.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HealthCardListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * JvmName keeps this getter from clashing with getMainViewModel.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: HealthCardViewModel by viewModel()
    private val analytics: AnalyticsProvider by inject()
    /**
     * Koin hands the adapter this activity and onClickPDF as a (Long) -> Unit callback.
     */
    val adapter: HealthCardExpandableAdapter by inject { parametersOf(this, ::onClickPDF) }
    var firstLoad = true

    // Widened so the detail opener can show the dialog when there is no connection.
    public override fun showNoConnectDialog() = super.showNoConnectDialog()
    /**
     * Set in onCreate and read in onStop, so it must not be touched before onCreate.
     */
    lateinit var binding: ExpandableListBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

       binding = DataBindingUtil.setContentView(this, R.layout.activity_health_card_list)

        binding.lifecycleOwner = this
        binding.viewModel = mainViewModel
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.expandableList.setAdapter(adapter)

        // Observed with the activity as owner, so updates reach the handler only while the
        // activity is started.
        mainViewModel.healthCards.observe(this, HealthCardListUpdateHandler(this))

        binding.expandableList.setOnGroupExpandListener(HealthCardGroupExpandListener(this))

        // Stays subscribed until the view model's composite is cleared, so the list follows each
        // later emission of the repository rather than one snapshot; errors go to
        // HealthCardLoadErrorHandler.
        mainViewModel.healthCardUseCase.healthCardRepository.observeHealthCards()
            .map(CardListMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HealthCardListHandler(mainViewModel), HealthCardLoadErrorHandler(mainViewModel))
            .addToViewModelComposite(mainViewModel)

        val useCase = mainViewModel.healthCardUseCase
        // The cards pass through three use-case mappers and end as a Completable turned into true,
        // so this chain hands no cards to the UI itself. Upstream work runs on the IO scheduler
        // and callbacks on the main thread; the final runnable gets 1 here and 0 on refresh.
        useCase.healthCardRepository.fetchHealthCardList(null)
            .flatMap(FetchedCardsFlatMapper(useCase))
            .map(FetchedCardsMapper(useCase))
            .flatMapCompletable(CardsCompletableMapper(useCase))
            .toSingleDefault(true)
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(HealthCardStartHandler(mainViewModel))
            .doFinally(HealthCardRefreshRunnable(mainViewModel, 1))
            .subscribe(HealthCardEmptyHandler, HealthCardStateErrorHandler(mainViewModel))
            .addToViewModelComposite(mainViewModel)
    }

    /**
     * Logs the analytics event first, then maps the card detail to a PDF and opens it through
     * HealthCardOpenDetailHandler. Failures only reach ErrorLogger, and the chain is disposed with
     * the activity.
     */
    private fun onClickPDF(healthCardId: Long){
        analytics.trackerComposite.trackEvent("settings_Cert_btn_pdf")
        val useCase = mainViewModel.healthCardUseCase
        useCase.healthCardRepository.fetchHealthCardDetail(healthCardId)
            .flatMap(CardPdfMapper(useCase))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HealthCardOpenDetailHandler(this, healthCardId), ErrorLogger)
            .addToActivityComposite(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        // Tints the refresh icon with the theme's black01 attribute; the null checks skip tinting
        // when the item or its icon is missing.
        menu?.findItem(R.id.refresh)?.icon?.run { DrawableCompat.setTint(this, getThemeColor(R.attr.black01)) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.refresh -> {
                val useCase = mainViewModel.healthCardUseCase
                // Single.defer builds the DeferredCall Single only after clearHealthCards
                // completes, so the reload starts on cleared data. Only onError is given, so the
                // true result is dropped.
                useCase.healthCardRepository.clearHealthCards()
                    .andThen(Single.defer(DeferredCall(4, useCase)))
                    .flatMapCompletable(RefreshCompletableMapper(useCase))
                    .toSingleDefault(true)
                    .subscribeOnIo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(HealthCardStartHandler(mainViewModel))
                    .doFinally(HealthCardRefreshRunnable(mainViewModel, 0))
                    .subscribeBy(onError = HealthCardViewModelErrorHandler(mainViewModel))
                    .addToViewModelComposite(mainViewModel)
                // Returning true marks the menu event as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }


    override fun onStop() {
        super.onStop()

        // Remember the expanded card group, or -1 when none is expanded
        val groupCount = adapter.groupCount
        // Finds the first expanded group index and turns it into the adapter's id. With 3 groups
        // and group 1 open, getGroupId(1) is stored; with none open or 0 groups, -1L is stored.
        val id = (0 until groupCount).find {
            binding.expandableList.isGroupExpanded(it)
        }?.let { adapter.getGroupId(it) } ?: -1L

        mainViewModel.healthCardUseCase.dataRepository.expandedGroupId = id

    }

}
