package app.utils

import app.base.BaseActivity

/** Lays the screen out behind a transparent status bar, its icons styled for the theme. */
fun BaseActivity.makeStatusBarTransparent() = setupStatusBar()
