/*
 * Builds a PreviewMediaAdapter around a DisposableBag, which callers must pass as the first
 * injection parameter.
 */
package app.di2

import c50.f
import disposable.DisposableBag
import id.co.velrotro.app.page.preview.view.PreviewMediaAdapter
import z40.a_2

object PreviewPresenterFactory : (f, a_2) -> PreviewMediaAdapter {

    override fun invoke(scope: f, parameters: a_2): PreviewMediaAdapter {
        val (bag: DisposableBag) = parameters
        return PreviewMediaAdapter(bag)
    }

}
