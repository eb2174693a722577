/*
 * Registers PointUsedAdapter as a factory that creates a new no-argument adapter on each request.
 */
package app.di2

import app.page.pointused.PointUsedAdapter
import org.koin.core.module.Module

fun Module.addPointUsedModules() {
    factory { PointUsedAdapter() }
}
