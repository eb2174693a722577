package app.di2

import c50.f
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter
import z40.a_2

object ChatViewModelFactory : (f, a_2) -> ThumbnailAdapter {

    override fun invoke(scope: f, parameters: a_2): ThumbnailAdapter {
        // The first injection parameter must be a ThumbnailAdapter.ThumbnailCallback for this cast.
        val (callback: ThumbnailAdapter.ThumbnailCallback) = parameters
        return ThumbnailAdapter(callback)
    }

}
