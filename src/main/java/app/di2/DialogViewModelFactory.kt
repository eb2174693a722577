/*
 * Builds a MediaPreviewAdapter around the DisposableBag taken as the first component of the
 * injection parameters.
 */
package app.di2

import c50.f
import app.chat.ui.MediaPreviewAdapter
import disposable.DisposableBag
import z40.a_2

object DialogViewModelFactory : (f, a_2) -> MediaPreviewAdapter {

    override fun invoke(scope: f, parameters: a_2): MediaPreviewAdapter {
        val (bag: DisposableBag) = parameters
        return MediaPreviewAdapter(bag)
    }

}
