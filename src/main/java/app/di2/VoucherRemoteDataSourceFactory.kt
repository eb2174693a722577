/*
 * Creates a VoucherRemoteDataSource per invoke call, wired to the Api that p1.a returns for that
 * class.
 */
package app.di2

import app.mapper.VoucherRemoteDataSource
import id.co.velrotro.app.data.remote.api.Api
import c50.f
import z40.a_2

/**
 * Factory for creating VoucherRemoteDataSource instances.
 */
object VoucherRemoteDataSourceFactory : Function2<f, a_2, VoucherRemoteDataSource> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): VoucherRemoteDataSource {
        // The api argument uses the same Api class that ChatChannelRepositoryFactory passes as
        // chatApi, looked up with a null qualifier and null parameters.
        return VoucherRemoteDataSource(
            api = p1.a(
                qualifier = null,
                clazz = Api::class,
                parameters = null,
            ),
        )
    }
}
