/*
 * A closed set of three singleton UI states, so a when over them can be exhaustive.
 */
package app.callbacks2

internal sealed class UiState2 {

	object UiStateFirst : UiState2()
	object UiStateSecond : UiState2()
	object UiStateThird : UiState2()
}
