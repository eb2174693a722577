/*
 * Creates a new libphonenumber PhoneNumberUtil instance on each call, built from the Android
 * context that Koin holds.
 */
package app.di2

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhoneNumberUtilProvider : Function2<Scope, ParametersHolder, PhoneNumberUtil> {
    override fun invoke(scope: Scope, params: ParametersHolder): PhoneNumberUtil =
        PhoneNumberUtil.createInstance(scope.androidContext())
}
