/*
 * Checks that TransactionFactoryDefinition, used as a Koin factory definition, builds a GeoUseCase
 * that calls the GeoApi registered in the same module.
 */
package app.di2

import app.chat2.GeoUseCase
import app.repository.GeoApi
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class TransactionFactoryDefinitionTest {
    /**
     * Stops the global Koin context so the next test can start its own.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun geoUseCaseFromKoinAsksTheRegisteredGeoApiForPlacesNearAPosition() {
        val api = object : GeoApi {
            // Echoes the coordinates, so the result shows they reached the API unchanged and in
            // order.
            override fun fetchNearbyPlaces(latitude: Double, longitude: Double) = Single.just("$latitude,$longitude")
        }
        val koin = startKoin {
            modules(module {
                single<GeoApi> { api }
                factory<GeoUseCase>(definition = TransactionFactoryDefinition)
            })
        }.koin
        assertEquals("-6.17,106.82", koin.get<GeoUseCase>().fetchNearbyPlaces(-6.17, 106.82).blockingGet())
    }
}
