package utils

import randomness.Resettable

/** Adds this random choice to [observers], which a text design resets together; returns it. */
fun <T : Resettable> T.register(observers: MutableSet<Resettable>): T = also { observers.add(it) }
