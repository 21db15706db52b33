package update

/**
 * The in-app update's state on the home screen, in the order StateVisibilityUpdater reads by
 * ordinal: Downloaded shows none of the banner's layouts, Downloading the progress one, the next
 * three the pending one and UpdateAvailable the update button's.
 */
enum class UpdateAppState {
    Downloaded, Downloading, Error, Pending, RequiresUiIntent, UpdateAvailable
}
