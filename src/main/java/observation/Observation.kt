package observation

import randomness.Resettable

/** Adds this random value to [observers], the set a text design resets together when it starts again from a seed. */
fun <T : Resettable> T.observeWith(observers: MutableSet<Resettable>): T = also { observers.add(it) }
