package app.di2

import app.chat2.UrlCheckUseCase
import app.repository.ListProvider
import app.repository.SettingsStore
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

internal object SettingsUseCaseProvider : Lambda<UrlCheckUseCase>(2), p_2<f, a_2, UrlCheckUseCase> {
    public override fun invoke(`$this$factory`: f, it: a_2): UrlCheckUseCase {
        // UrlCheckUseCase takes ListProvider first and SettingsStore second; each resolved
        // value must match its cast or construction throws.
        return UrlCheckUseCase(`$this$factory`.a(
                null, ListProvider::class, null) as ListProvider,
                `$this$factory`.a(
                        null, SettingsStore::class, null) as SettingsStore
        )
    }

}
