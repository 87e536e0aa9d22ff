package host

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
