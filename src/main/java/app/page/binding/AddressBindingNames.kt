package app.page.binding

import app.binding.SettingProfileBinding

/** The underline that marks the focused address field. */
val SettingProfileBinding.focusIndicator get() = lineAddress
