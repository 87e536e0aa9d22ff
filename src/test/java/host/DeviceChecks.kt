package host

import androidx.fragment.app.Fragment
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

/** From the start with alice's MAC address: her profile chosen, back from her start-up channel's player on the home rows. */
fun Device.aliceOnHome() {
    waitSeconds(2.0)
    check(until { shows("ProfileSelectionFragment") }) { screen() }
    chooseProfile() // Alice
    check(until { shows("HomeFragment") && screen().contains("row_header: On now") }) { screen() }
}

private fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

/** Every fragment on the screen, those nested in other fragments included. */
val Device.fragments: List<Fragment>
    get() = activity.supportFragmentManager.fragments.flatMap { it.withChildren() }

/** The live player screen, while it shows. */
val Device.player: TvPlayerFragment?
    get() = activity.supportFragmentManager.fragments.asSequence()
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<TvPlayerFragment>().firstOrNull()

/** The time a player shows (its current_time), "--" while it has none; null while no player shows. */
val Device.currentTime: String?
    get() = Regex("current_time: (\\S+)").find(screen())?.groupValues?.get(1)

/** The live player's ExoPlayer, through the app's router and ExoPlayer adapter. */
val Device.exo: ExoPlayer?
    get() = (player?.navigationListener?.player as? StreamRouter2)?.multicastPlayer?.player as? ExoPlayer

/** A channel's multicast as the stand-in sends it (a wired box asks for it): MPEG-TS to a UDP port on this machine. */
val multicast = Regex("udp://127\\.0\\.0\\.1:\\d+")

/** The URL the live player's ExoPlayer was given. */
val Device.exoUri: String?
    get() = exo?.currentMediaItem?.playbackProperties?.uri?.toString()
