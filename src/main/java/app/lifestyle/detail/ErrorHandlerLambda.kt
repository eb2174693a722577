package app.lifestyle.detail

import app.base.handleError

class ErrorHandlerLambda(private val viewModel: LifeStyleListViewModel) : (Any?) -> Unit {
    override fun invoke(p1 : Any?) {
        // Any value other than a Throwable makes this cast throw.
        viewModel.handleError(p1 as Throwable)
    }
}
