/*
 * Names the two opening-hours display modes passed to OpeningHoursAdapter as uiMode.
 */
package app.hours

enum class OpeningHoursType {
    Poi,
    OfficialAccount;
}
