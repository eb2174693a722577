/*
 * Produces a GetTokenApi by asking a freshly built ProductionApiClient to create a service for
 * that interface.
 */
package app.di2

import api.ProductionApiClient
import org.koin.android.ext.koin.androidContext
import id.co.velrotro.app.data.remote.api.GetTokenApi
import c50.f
import z40.a_2

/**
 * Factory for creating GetTokenApi instances.
 */
object GetTokenApiFactory : Function2<f, a_2, GetTokenApi> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): GetTokenApi {
        // A new ProductionApiClient, given the Context from p1.androidContext(), is built on every
        // call and is not kept by this factory.
        return ProductionApiClient(
                context = p1.androidContext(),
            ).createService<GetTokenApi>(
            clazz = GetTokenApi::class.java,
        )
    }
}
