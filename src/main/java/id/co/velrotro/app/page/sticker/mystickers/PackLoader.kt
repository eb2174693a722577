/*
 * Loads one page of the user's sticker packs when called with a page number. It prepares the
 * repository, fetches that page, maps the result, and passes the list to the view model's observer
 * and any error to the reporter.
 */
package id.co.velrotro.app.page.sticker.mystickers

import app.action.addToViewModelComposite
import app.action.applySchedulers
import app.sticker2.ErrorReporter
import app.sticker2.PackListObserver
import app.sticker2.StickerPackMapper
import io.reactivex.rxjava3.core.Single
import app.sticker3.StickerPack
import java.util.concurrent.Callable

class PackLoader(private val activity: MyStickersActivity) :
    (Int) -> Unit {
    override fun invoke(page: Int) {
        val viewModel = activity.viewModel
        val repository = viewModel.stickerUseCase
        // The fetch starts only after prepare completes. If prepare fails, the fetch is skipped
        // and the error goes to ErrorReporter.
        repository.stickerRepository.prepare()
            .andThen(Single.fromPublisher(repository.fetchMyStickerPacks(page).toFlowable()))
            .applySchedulers()
            .map { StickerPackMapper(it) }
            .subscribe(PackListObserver(viewModel), ErrorReporter(viewModel))
            .addToViewModelComposite(viewModel)
    }

}
