/*
 * Builds a StorageSpaceChecker from a SettingsStore followed by a SessionApi, matching its
 * constructor order. Each lookup is cast, and a wrong type throws ClassCastException.
 */
package app.di2

import app.chat2.StorageSpaceChecker
import app.repository.SessionApi
import app.repository.SettingsStore
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object PaymentUseCaseProvider : Lambda<StorageSpaceChecker>(2), p_2<f, a_2, StorageSpaceChecker> {
    public override fun invoke(`$this$factory`: f, it: a_2): StorageSpaceChecker {
        return StorageSpaceChecker(`$this$factory`.a(
                null, SettingsStore::class, null) as SettingsStore, `$this$factory`.a(
                null, SessionApi::class, null) as SessionApi)
    }

}
