package id.co.velrotro.app.page

import app.preference.AppPreferences
import app.splash.SplashViewModel
import org.koin.core.component.get

/** The device store that the splash screen saves the screen size in: the app's preferences. */
class DeviceRepository(val preferences: AppPreferences)

val SplashViewModel.deviceRepository: DeviceRepository get() = DeviceRepository(get())

/** The last known screen size, read back by the chat bubbles and media previews. */
fun AppPreferences.setScreenSize(width: Int, height: Int) {
    this.width = width
    this.height = height
}
