/*
 * A BaseViewModel that only exposes the RepositoryHolder passed to it as systemUseCase.
 */
package app.usecase

import app.base.BaseViewModel
import app.chat2.RepositoryHolder

class SpeedTestUseCaseEvent(
    val systemUseCase: RepositoryHolder,
) : BaseViewModel()
