/*
 * Constructs a SharedMediaRepositoryImpl from a SharedMediaRemoteSource and then an Api, each
 * looked up through the receiver's a method and cast. A value of the wrong type throws
 * ClassCastException before construction.
 */
package app.di2

import app.data.sharedmedia.SharedMediaRemoteSource
import app.mapper.SharedMediaRepositoryImpl
import c50.f
import id.co.velrotro.app.data.remote.api.Api
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ApiRepositoryProvider : Lambda<SharedMediaRepositoryImpl>(2), p_2<f, a_2, SharedMediaRepositoryImpl> {
    public override fun invoke(`$this$factory`: f, it: a_2): SharedMediaRepositoryImpl {
        return SharedMediaRepositoryImpl(`$this$factory`.a(
                null, SharedMediaRemoteSource::class, null) as SharedMediaRemoteSource,
                `$this$factory`.a(
                        null, Api::class, null) as Api
        )
    }

}
