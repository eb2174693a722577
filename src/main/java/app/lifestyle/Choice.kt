/*
 * Serializable sealed base for choices; SingleChoice extends it with one id.
 */
package app.lifestyle

import java.io.Serializable

sealed class Choice : Serializable
