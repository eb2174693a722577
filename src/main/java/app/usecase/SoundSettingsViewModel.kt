package app.usecase

import app.base.BaseViewModel
import app.preference.AppPreferences

/**
 * The notification-sound settings screen: whether calls and messages ring, kept in the
 * preferences. (SystemUseCaseEvent.kt beside it holds another class, SpeedTestUseCaseEvent.)
 */
class SystemUseCaseEvent(val preferences: AppPreferences) : BaseViewModel()
