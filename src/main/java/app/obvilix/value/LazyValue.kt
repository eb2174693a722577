package app.obvilix.value

/**
 * A value of a text design picked at random from what [choices] gives: picked on its first read
 * and kept until the design starts again from a new seed ([reset]).
 */
class LazyValue<T>(choices: () -> Array<T>) : ProvidedValue<T>({ choices().asList() })
