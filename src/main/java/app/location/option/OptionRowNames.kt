package app.location.option

import app.binding.ChipFilterBinding
import app.binding.MediaManagementBinding
import app.binding.PostPhotoPreviewBinding
import app.binding.UserProfileBsdBinding
import app.binding.WindowDeleteCopyReportBinding
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// The option rows' views by the ids the adapter looked them up with (each binding's constructor order).
internal val ChipFilterBinding.containerLayout get() = rootLayout
internal val ChipFilterBinding.chipGroup get() = scrollContent
internal val ChipFilterBinding.titleView get() = titleText

internal val MediaManagementBinding.rootGroup get() = layout
internal val MediaManagementBinding.chipGroup get() = secondaryView
internal val MediaManagementBinding.titleView get() = primaryView

internal val PostPhotoPreviewBinding.textSubtitle get() = imageCancel
internal val PostPhotoPreviewBinding.textTitle get() = imagePhoto

internal val WindowDeleteCopyReportBinding.textSubtitle get() = imageOnlineIndicator
internal val WindowDeleteCopyReportBinding.textTitle get() = textNickname

internal val UserProfileBsdBinding.recyclerViewOpeningHours get() = buttonDelete
internal val UserProfileBsdBinding.textTitle get() = buttonReport

/** Koin's scopes: the root scope serves owners without a scope of their own. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class KoinScopes(private val koin: Koin) {
    val rootScope: Scope get() = koin.scopeRegistry.rootScope
}

internal val Koin.registry get() = KoinScopes(this)

/** A definition of [clazz] resolved with the given parameters. */
internal fun Scope.get(parameters: ParametersDefinition, clazz: KClass<*>, qualifier: Qualifier?): Any =
    get(clazz, qualifier, parameters)
