/*
 * A closed set of singleton screen values, each carrying one fixed human-readable title with
 * spaces and capitals rather than a snake_case identifier. Blank lines and comments group the
 * objects by topic: main destinations, detail views, players, player menus, login and session
 * steps, track selection, confirmations and errors, and settings.
 */
package app.device

/**
 * The title is the only data each object carries, and titles are unique across all objects. Some
 * titles contain characters such as '&', so they read as display text rather than identifiers.
 */
sealed class Screen(val title: String) {

    object HomeScreen : Screen("Home")

    object TvGuideScreen : Screen("TV Guide")
    object RecordingsScreen : Screen("Recordings")
    object VodScreen : Screen("VOD")

    object AppsAndGamesScreen : Screen("Apps & Games")
    object MyAppsScreen : Screen("My Apps")

    object ChannelsScreen : Screen("Channels")
    object SearchScreen : Screen("Search")
    object NotificationsScreen : Screen("Notifications")
    object AccountScreen : Screen("Account")

    // Details
    object CategoryDetailScreen : Screen("Category Detail")
    object EventDetailScreen : Screen("Event Detail")
    object RecordingDetailScreen : Screen("Recording Detail")
    object VodDetailScreen : Screen("VOD Detail")
    object ImageDetailScreen : Screen("Image Detail")
    /**
     * Titles do not reliably convert to AnalyticsEvent names. Lowercasing 'VOD Detail' and
     * replacing spaces with underscores gives 'vod_detail', matching VodDetailEvent. But 'Web
     * View' gives 'web_view', not WebDetailEvent's 'web_detail'.
     */
    object WebViewScreen : Screen("Web View")

    // Players
    object TvPlayerScreen : Screen("TV Player")
    object RecordingPlayerScreen : Screen("Recording Player")
    object VodPlayerScreen : Screen("VOD Player")
    object YouTubePlayerScreen : Screen("YouTube Player")

    object NextPlaybackItemsScreen : Screen("Next Playback Items")
    object PlaybackTimeoutScreen : Screen("Playback Timeout")
    object PlayerChannelCategoriesMenuScreen : Screen("Player Channel Categories Menu")
    object PlayerChannelsMenuScreen : Screen("Player Channels Menu")
    object PlayerEventsMenuScreen : Screen("Player Events Menu")

    object DvbRegionSelectionScreen : Screen("DVB Region Selection")
    object LoginScreen : Screen("Login")
    object LogoutScreen : Screen("Logout")

    /**
     * Object names do not always mirror titles letter for letter: MacAddressLoginScreen is titled
     * 'MAC Address Login', with the acronym in capitals.
     */
    object MacAddressLoginScreen : Screen("MAC Address Login")
    object PinScreen : Screen("PIN")
    object ProfileCacheCleanupScreen : Screen("Profile Cache Cleanup")
    object ProfileSelectionScreen : Screen("Profile Selection")
    object QrCodeLoginScreen : Screen("QR Code Login")
    object RefreshSessionScreen : Screen("Refresh Session")

    object AudioSelectionScreen : Screen("Audio Selection")
    object BitrateSelectionScreen : Screen("Bitrate Selection")
    object ClosedCaptionsSelectionScreen : Screen("Closed Captions Selection")

    object ExitConfirmationScreen : Screen("Exit Confirmation")
    object IncorrectDateTimeErrorScreen : Screen("Incorrect Date & Time Error")
    object LogoutConfirmationScreen : Screen("Logout Confirmation")
    object NoInternetErrorScreen : Screen("No Internet Error")
    object ProviderSelectionScreen : Screen("Provider Selection")
    object SessionErrorScreen : Screen("Session Error")

    object AppPreferencesScreen : Screen("App Preferences")
    object SystemSettingsScreen : Screen("System Settings")
}
