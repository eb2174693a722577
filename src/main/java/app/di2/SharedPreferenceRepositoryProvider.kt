/*
 * Returns a SharedPreferenceRepository over the AppPreferences obtained from the receiver, exposed
 * only through the SettingsStore type it is declared to return.
 */
package app.di2

import app.repository.SettingsStore
import app.preference.AppPreferences
import c50.f
import id.co.velrotro.app.repository.SharedPreferenceRepository
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object SharedPreferenceRepositoryProvider : Lambda<SettingsStore>(2), p_2<f, a_2, SettingsStore> {
    public override fun invoke(`$this$factory`: f, it: a_2): SettingsStore {
        return SharedPreferenceRepository(`$this$factory`.a(
                null, AppPreferences::class, null) as AppPreferences)
    }

}
