/*
 * Registers OpeningHoursAdapter as a factory; the caller must pass its OpeningHoursType as the
 * parameter.
 */
package app.di2

import app.hours.OpeningHoursAdapter
import app.hours.OpeningHoursType
import org.koin.core.module.Module

fun Module.addOpeningHoursModules() {
    factory { (type: OpeningHoursType) -> OpeningHoursAdapter(type) }
}
