/*
 * Builds and starts the reactive save of a new POI when the save button is clicked. It reads the
 * POI fields and the checked options, starts from the network status source and chains the save
 * query onto it. The chain is wrapped with subscribe-time steps for the loading flag and tracking,
 * a finally step tied to the view model, and handlers for success and error. The resulting
 * subscription is added to the view model's composite.
 */
package app.location.option

import androidx.lifecycle.d
import android.view.View
import app.action.addToViewModelComposite
import app.callbacks2.DispatchRunnable
import app.chat2.LocationQueryLambda
import app.chat2.MappingFunction
import app.chat2.RequireNetworkOnline
import app.chat2.SwitchFunction
import app.lifestyle.detail.FunctionConsumer
import app.lifestyle.detail.IndexedConsumer
import app.lifestyle.detail.NavigationConsumer
import app.preview.callbacks.SwitchConsumer
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

class SaveLocationClickAction(private val activity: NewPoiActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.getMainViewModel()
        val poi = activity.poiData

        // 1. Extract Data (default coordinates are used when no location is set)
        val locationAddress = poi?.address ?: ""
        val locationLat = poi?.lat ?: -6.175444
        val locationLng = poi?.lng ?: 106.827028
        val locationName = poi?.name ?: ""
        // A POI with no category ends the click here with a NullPointerException, before any chain
        // is built.
        val categoryId = poi?.category?.id!!

        // 2. Prepare Observable Chain
        val checkedOptions = viewModel.optionsByKey.d()
        val useCase = viewModel.lifeStyleUseCase
        val source = useCase.networkMonitor.status()
        val mapped = rv.s_2(source, MappingFunction(24, RequireNetworkOnline))
        // The query captures the values read above, so edits made after the click do not change
        // this save.
        val saveQuery = LocationQueryLambda(
            useCase, locationLat, locationLng, locationName, locationAddress, categoryId, checkedOptions
        )
        val saveChain = rv.l_2(mapped, SwitchFunction(25, saveQuery) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
        // Both wrapped handlers run when the chain is subscribed, not when the save finishes.
        val withLoading = SingleDoOnSubscribe(saveChain, IndexedConsumer(17, MarkSavingAction(viewModel)))
        val withTracking = SingleDoOnSubscribe(withLoading, NavigationConsumer(21, LogSaveClickAction(viewModel)))

        // SingleDoFinally runs its action once after success, error or disposal, so the view-model
        // step follows every outcome.
        SingleDoFinally(withTracking, DispatchRunnable(12, viewModel))
            .observeOn(fv.a_2.a()) // Run on UI
            .subscribe(
                SwitchConsumer(3, SaveSuccessAction(viewModel)),
                FunctionConsumer(23, SaveErrorAction(viewModel))
            ).addToViewModelComposite(viewModel)
    }
}
