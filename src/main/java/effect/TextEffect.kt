package effect

/** A decoration that a text design lays over its text block (a mask or a background). */
interface TextEffect
