package app.state.events

import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateObservable
import kotlin.reflect.KClass

/**
 * Parcelable, so the holder can travel in an intent or a saved state bundle.
 */
interface SettingsHolder : Parcelable {

  /** Get a [Settings] from the editors settings. */
  fun <StateClass : Settings<*>> getSettings(settingsClass: Class<StateClass>): StateClass

  fun getStateObservable(kClass: KClass<*>): StateObservable<*>

  /** Get the product of the editors settings. */
  fun getConfig(): ly.img.android.Product
}
