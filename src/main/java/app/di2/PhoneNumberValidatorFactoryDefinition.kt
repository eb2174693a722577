/*
 * Registers PhoneNumberValidator as a factory, building a new validator with one dependency per
 * lookup.
 */
package app.di2

import app.mapper.PhoneNumberValidator
import org.koin.core.module.Module

fun Module.addPhoneNumberValidatorModules() {
    factory { PhoneNumberValidator(get()) }
}
