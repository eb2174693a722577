/*
 * Choice subtype holding OpeningHour entries, compared by value.
 */
package app.lifestyle

data class OpeningHoursChoice(val openingHours: List<OpeningHour>) : Choice()
