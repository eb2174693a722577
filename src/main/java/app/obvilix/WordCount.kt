package app.obvilix

import app.obvilix.typeface.Typeface2

/** The number of words of a line. */
fun Typeface2.wordCount(): Int = size
