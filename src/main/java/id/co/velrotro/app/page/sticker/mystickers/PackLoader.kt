package id.co.velrotro.app.page.sticker.mystickers

import app.action.addToViewModelComposite
import app.action.applySchedulers
import app.chat2.DispatchCallable
import app.sticker2.ErrorReporter
import app.sticker2.PackListObserver
import app.sticker2.StickerPackMapper
import io.reactivex.rxjava3.core.Single

class PackLoader(private val activity: MyStickersActivity) :
    (Int) -> Unit {
    override fun invoke(page: Int) {
        val viewModel = activity.viewModel
        val repository = viewModel.stickerUseCase
        // The store is prepared before the page query runs.
        repository.store.prepare()
            .andThen(Single.fromCallable(DispatchCallable(page, 4, repository)))
            .applySchedulers()
            .map(StickerPackMapper)
            .subscribe(PackListObserver(viewModel), ErrorReporter(viewModel))
            .addToViewModelComposite(viewModel)
    }

}
