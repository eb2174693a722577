package app.di2

import app.chat2.StorageSpaceChecker
import app.video.player.PelnoDexViewModel
import c50.f
import z40.a_2

/**
 * Factory for creating PelnoDexViewModel instances.
 */
object PelnoDexViewModelFactory2 : Function2<f, a_2, PelnoDexViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): PelnoDexViewModel {
        // A new PelnoDexViewModel per call, wrapping the StorageSpaceChecker returned by p1.a
        // with a null qualifier.
        return PelnoDexViewModel(
            pelnoDexUseCase = p1.a(
                qualifier = null,
                clazz = StorageSpaceChecker::class,
                parameters = null,
            ),
        )
    }
}
