package app.ui.bindings

import eu.obvano.tv.fragments.VodsFragment

/*
 * Names the VOD catalogue's binders use for VodsFragment's members.
 */

fun VodsFragment.requireVodRecommendationsService() = service
