/*
 * Robolectric tests that drive three tool view models and one reducer against a Stand: network
 * diagnostics, the device's codec list, the installed-apps list and video recommendations. Each
 * test builds its subject over Stand repositories or Robolectric shadows of the package manager
 * and codec list. It then uses Stand's run helper to send an action and wait for a settled state.
 * Tests that need no session call signOut, which replaces stand, and the After hook stops
 * whichever stand is current. Recommendations are checked by folding the reducer's mutations by
 * hand instead of going through a view model.
 */
package app.viewmodels

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import app.data.repository.AccountRepository
import app.data.repository.EdgeStore
import br.umtelecom.playtv.R
import eu.obvano.data.model.AppCategory
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class ToolViewModelsTest {
    /**
     * This is a var so signOut can swap in a new Stand. signOut stops the old one itself, and the
     * After hook stops the replacement.
     */
    private var stand = Stand()
    private val cpu = Dispatchers.Default
    /**
     * A getter rather than a stored value, so it always reads the current stand's server, even
     * after signOut replaced it.
     */
    private val server get() = stand.backend.server

    @After
    fun stop() = stand.stop()

    /** A stand without a MAC address: no session, and none can be renewed. */
    private fun signOut() = stand.stop().also { stand = Stand(mac = null) }

    /**
     * Points the holder's provider at this server and builds a DiagnosticViewModel. It runs
     * CheckAction and waits until the last row has the key pref_run_again, which the tests take as
     * the end of the checks. The provider's vendorId is fixed at 1. Only the EdgeStore gets
     * vendorId, so passing 99 changes just the edge lookup.
     */
    private fun diagnostics(url: String, vendorId: Long): List<app.model.PreferenceModel> {
        stand.holder.provider = Provider(mwUrl = server.mwUrl(), portalId = 1, smsUrl = server.smsUrl(), vendorId = 1)
        // A factory rather than a store: each call builds a new EdgeStore over a fresh
        // EdgeService.
        val edges = { EdgeStore(vendorId, stand.backend.mw.create(api.EdgeService::class.java), Dispatchers.IO) }
        return DiagnosticViewModel(url, server.mwUrl(), edges, stand.network, OkHttpClient(), stand.holder, Dispatchers.IO, cpu)
            .run(DiagnosticViewModel.Action.CheckAction) { it.preferenceModels.value.lastOrNull()?.key == "pref_run_again" }
            .preferenceModels.value.map { it!! }
    }

    @Test
    fun theDiagnosticsCheckTheNetworkTheBackEndAndEveryEdge() {
        // With Ethernet on and one address set, the second row is the Ethernet row, and its
        // summary is that address.
        stand.network.setConnectedViaEthernet(true)
        stand.network.ethernetIpAddresses = listOf("192.168.1.20")
        val rows = diagnostics(server.smsUrl(), 1)

        // The four null title resources are the checks whose titles are URLs. The first is the url
        // argument (here the SMS URL), then the middleware URL, then one row per edge, which is
        // two for vendor 1. That makes seven rows in all.
        assertEquals(listOf(R.string.label_device_time, R.string.label_settings_ethernet, null, null, null, null, R.string.label_run_again), rows.map { it.titleResId })
        assertEquals("192.168.1.20", rows[1].summary)
        val checks = rows.subList(2, 6)
        assertEquals(listOf(server.smsUrl(), server.mwUrl(), server.url() + "edges/1/", server.url() + "edges/2/"), checks.map { it.title })
        assertTrue(checks.all { it.summary == "OK" && it.iconResId == R.drawable.ic_diagnostic_success })
    }

    @Test
    fun theDiagnosticsShowWhatFails() {
        // Port 1 on loopback is expected to refuse the connection, so the first check fails, and
        // vendor 99 gets no edge list.
        val rows = diagnostics("http://127.0.0.1:1/", 99)

        // A single CDN error row replaces the per-edge rows, so this list has six rows against
        // seven when two edges answer. Without Ethernet set, the second row is the offline
        // message.
        assertEquals(listOf(R.string.label_device_time, R.string.message_you_are_offline_check_your_connection, null, null, R.string.label_unable_to_retrieve_cdn_list, R.string.label_run_again), rows.map { it.titleResId })
        assertEquals(R.drawable.ic_diagnostic_error, rows[2].iconResId)
        assertTrue(rows[2].summary != "OK")
        assertEquals(R.drawable.ic_diagnostic_error, rows[4].iconResId)
    }

    /**
     * Registers a decoder with ShadowMediaCodecList. Video decoders also get the flexible YUV420
     * colour format and an AVC High profile at level 4, which audio decoders do without.
     */
    private fun codec(name: String, mime: String, video: Boolean) = ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
        .setCapabilities(CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
            .apply { if (video) setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel4 })) }
            .build()).build())

    @Test
    fun theDecodersOfTheDeviceAreListed() {
        codec("c2.test.aac.decoder", MediaFormat.MIMETYPE_AUDIO_AAC, false)
        codec("c2.test.avc.decoder", MediaFormat.MIMETYPE_VIDEO_AVC, true)
        // The wait ends as soon as any category appears, so the assertions see the first non-empty
        // list.
        val categories = CodecViewModel(cpu).run(CodecViewModel.Action.LoadCodecs) { it.categoryModels.value.isNotEmpty() }.categoryModels.value

        // Two categories, the first holding the audio decoder; the video decoder is listed once.
        assertEquals(2, categories.size)
        assertTrue(categories[0].preferenceModels.any { it.title == "c2.test.aac.decoder" && it.summary == MediaFormat.MIMETYPE_AUDIO_AAC })
        assertEquals(listOf(MediaFormat.MIMETYPE_VIDEO_AVC), categories.flatMap { it.preferenceModels }.filter { it.title == "c2.test.avc.decoder" }.map { it.summary })
    }

    /**
     * Adds a package and its Main activity to the shadow package manager. The filter makes the
     * activity match ACTION_MAIN queries in the leanback launcher category.
     */
    private fun install(pkg: String, label: String) {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app; nonLocalizedLabel = label }
        val pm = shadowOf(stand.context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        pm.addOrUpdateActivity(activity)
        pm.addIntentFilterForActivity(ComponentName(pkg, activity.name), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
    }

    /**
     * The wait ends when the progress bar is hidden, which both the success and the error test
     * treat as the end of loading.
     */
    private fun apps() = AppsViewModel(false, AccountRepository(stand.context, { stand.backend.mw.create(app.data.api.AccountService::class.java) }, Dispatchers.IO), cpu)
        .run(AppsViewModel.Action.Load) { !it.isProgressBarVisible }

    @Test
    fun myAppsShowTheInstalledAppsTheServiceAllows() {
        // The login gives the session that the account service answers with. Without it, the error
        // test shows, the service refuses.
        stand.macLogin()
        install("com.google.android.youtube.tv", "YouTube")
        install("com.netflix.ninja", "Netflix")
        // Three packages are installed but only two rows are expected. The third package is left
        // out, and the two kept ones are expected in the reverse of their install order.
        install("com.example.other", "Other")
        val state = apps()

        assertEquals(listOf(AppCategory.MyApps), state.rows.value.map { it.type })
        assertEquals(listOf("Netflix", "YouTube"), state.rows.value.single().data.map { it.label })
        assertTrue(!state.isErrorTextViewVisible && !state.isNoDataTextViewVisible)
    }

    @Test
    fun myAppsShowTheErrorWhenTheServiceRefuses() {
        // The new stand has no session, so the account call is refused. The state must hold the
        // MwException.Unauthorized object itself, which is why assertSame checks identity.
        signOut()
        val state = apps()

        assertTrue(state.isErrorTextViewVisible)
        assertSame(MwException.Unauthorized, state.error)
        assertTrue(state.rows.value.isEmpty())
    }

    // Folds the whole mutation flow, as the view model does, so the closing rows mutation is seen
    // even when it leaves the rows as empty as they started.
    private fun refresh(id: Long) = runBlocking {
        val vm = RecommendationsReducer(stand.customers, stand.recommendations, cpu)
        val mutations = vm.handleAction(RecommendationsReducer.Action.RefreshRecommendations(id)).toList()
        // Exactly two mutations are expected. Folding them through reduce, in order, from the
        // reducer's initial state gives the state the view model would end with.
        assertEquals(2, mutations.size)
        mutations.fold(vm.state) { state, mutation -> vm.reduce(mutation, state) }
    }

    /**
     * Matching on the path's ending ignores the server's host and port, which change from run to
     * run.
     */
    private fun engineAsked() = stand.backend.requests.any { it.endsWith("/recommendationEngine/getEventRecommendations") }

    @Test
    fun aVideoRefreshShowsItsIdAndAsksTheEngineForRelatedVideos() {
        stand.macLogin()
        // Id 904 must reach the state, and the engine must answer with a single row of related
        // videos.
        val state = refresh(904)

        assertEquals(904L, state.recommendationId)
        assertTrue(engineAsked())
        // the videos that share a tag with the summer grill video, without it
        assertEquals(listOf(listOf("Lake house tour", "Bread from scratch")), state.rows.map { row -> row.data!!.map { it.title } })
    }

    @Test
    fun aVideoRefreshWithoutASessionShowsNoRecommendations() {
        signOut()
        // Without a session, id 7 still reaches the state, but no engine request is made and the
        // rows stay empty.
        val state = refresh(7)

        assertEquals(7L, state.recommendationId)
        assertTrue(!engineAsked())
        assertTrue(state.rows.isEmpty())
    }
}
