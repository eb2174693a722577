/*
 * Koin definition that ignores its scope and parameters and creates an AmazonS3Api through
 * Retrofit, using a freshly made PlaceholderRetrofitHolder on each call.
 */
package app.di2

import api.PlaceholderRetrofitHolder
import id.co.velrotro.app.data.remote.api.AmazonS3Api
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAmazonS3ApiDefinition : Lambda<AmazonS3Api>(2), Function2<Scope, ParametersHolder, AmazonS3Api> {
    override fun invoke(single: Scope, args: ParametersHolder): AmazonS3Api {
        // Retrofit generates the interface implementation at runtime.
        return PlaceholderRetrofitHolder().retrofit.create(AmazonS3Api::class.java)
    }
}
