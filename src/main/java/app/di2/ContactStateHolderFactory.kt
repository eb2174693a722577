/*
 * Produces a new ContactStateHolder each time invoke runs, built with its no-argument constructor
 * and without any lookup through p1.
 */
package app.di2

import app.contact.ContactStateHolder
import c50.f
import z40.a_2

/**
 * Factory for creating ContactStateHolder instances.
 */
object ContactStateHolderFactory : Function2<f, a_2, ContactStateHolder> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): ContactStateHolder {
        return ContactStateHolder()
    }
}
