package app.usecase

import app.base.BaseViewModel
import app.system.SpeedTestUseCase1

/**
 * Adds no members; it only exposes systemUseCase.
 */
class SpeedTestUseCaseEvent(
    val systemUseCase: SpeedTestUseCase1,
) : BaseViewModel()
