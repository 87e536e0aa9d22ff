package host

import app.player.StreamRouter2
import com.google.android.exoplayer2.ExoPlayer
import eu.obvano.tv.fragments.TvPlayerFragment

/** Whether [fragment] (a class's simple name) is on the screen, in any nav host. */
fun Device.shows(fragment: String) = screens().map { it.trim() }.contains(fragment)

/** Lets app time pass until [done] holds, at most 20 seconds. */
fun Device.until(done: Device.() -> Boolean): Boolean {
    for (second in 0 until 20) if (done()) return true else waitSeconds(1.0)
    return done()
}

/** Chooses the focused profile: its start-up channel plays, and BACK (the player's hints), BACK (the player) leave it. */
fun Device.chooseProfile() {
    press("DPAD_CENTER")
    check(until { shows("TvPlayerFragment") }) { screen() }
    press("BACK")
    press("BACK")
}

/** The live player screen, while it shows. */
val Device.player: TvPlayerFragment?
    get() = activity.supportFragmentManager.fragments.asSequence()
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<TvPlayerFragment>().firstOrNull()

/** The URL the live player's ExoPlayer was given, through the app's router and ExoPlayer adapter. */
val Device.exoUri: String?
    get() = ((player?.navigationListener?.player as? StreamRouter2)?.multicastPlayer?.player as? ExoPlayer)
        ?.currentMediaItem?.playbackProperties?.uri?.toString()
