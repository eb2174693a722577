package app.usecase

import app.base.BaseViewModel
import app.preference.AppPreferences

/** The notification-sound settings screen: whether calls and messages ring, kept in the preferences. */
class SystemUseCaseEvent(val preferences: AppPreferences) : BaseViewModel()
