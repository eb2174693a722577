package app.di2

import app.chat2.SubscriptionService
import app.repository.ListProvider
import app.repository.SettingsStore
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object SettingsUseCaseProvider : Lambda<Any>(2), p_2<f, a_2, Any> {
    public override fun invoke(`$this$factory`: f, it: a_2): Any {
        // SubscriptionService takes ListProvider first and SettingsStore second; each resolved
        // value must match its cast or construction throws.
        return SubscriptionService(`$this$factory`.a(
                null, ListProvider::class, null) as ListProvider,
                `$this$factory`.a(
                        null, SettingsStore::class, null) as SettingsStore
        )
    }

}
