package org.jetbrains.anko

import android.content.Context
import android.view.View

/*
 * Stand-in for Anko's dimension helpers (org.jetbrains.anko, which no registry serves): dp values
 * to pixels with the screen's density, as Anko computes them.
 */

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)
