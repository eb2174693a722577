/*
 * Closed set of the screen spots where ads can appear.
 */
package ads

/**
 * Each object fixes its placement string, so the set of keys is closed and known at compile time.
 */
sealed class AdPlacement(val placement: String) {
    object IofficeButtonsPlacement: AdPlacement("ioffice_buttons")
    object MainFloatingButtonPlacement: AdPlacement("main_floating_button")
    object WalletBannerPlacement: AdPlacement("sid9_wallet_banner")
    object WelcomeButtonPlacement: AdPlacement("welcome_button")
}
