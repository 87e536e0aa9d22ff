@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Module.definitions is internal to Koin

package app.di

import app.device.ProviderHolder
import app.player2.ProviderViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** Koin as MainApp, the manifest's application, starts it. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    private val modules = listOf(AppModule.module, DatabaseModule.module, ServiceModule.module,
        StorageModule.module, PlayerModule2.module, ViewModelModule.module)

    /** A definition that reads parameters gets them from the screen that asks for it. */
    private fun needsParameters(error: Throwable?): Boolean = error != null && (error is NoParameterFoundException ||
        error is DefinitionParameterException || (error is IndexOutOfBoundsException &&
        error.stackTrace.any { it.className.startsWith("org.koin.core.parameter") }) || needsParameters(error.cause))

    @Test
    fun everyDefinitionOfTheModulesResolves() {
        val koin = GlobalContext.get()
        // The provider holder loads the provider's modules (DataModule, RepositoryModule), as at the app's start.
        val provider = koin.get<ProviderHolder>() as ProviderViewModel
        val definitions = (modules + provider.detailsJob + provider.ratingJob).flatMap { it.definitions }
        val failures = definitions.mapNotNull { definition ->
            try {
                koin.get<Any>(definition.primaryType, definition.qualifier, null)
                null
            } catch (error: Throwable) {
                if (needsParameters(error)) null else "${definition.primaryType.qualifiedName} ${definition.qualifier ?: ""}: ${generateSequence(error) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
        assertEquals(true, definitions.size > 100)
    }

    @Test
    fun eachNamedRetrofitIsItsOwn() {
        val koin = GlobalContext.get()
        // The provider holder loads the provider's modules (DataModule, RepositoryModule), as at the app's start.
        koin.get<ProviderHolder>()
        val retrofits = listOf("Mw", "Sms", "MwProvider", "Provider").associateWith { koin.get<Retrofit>(named(it)) }
        // "WidevineProxy" is a builder, given its address by the Widevine proxy callback that uses it.
        koin.get<Retrofit.Builder>(named("WidevineProxy"))
        assertEquals(4, retrofits.values.toSet().size)
        assertEquals(mapOf("Mw" to "http://127.0.0.1:18080/mw/", "Sms" to "http://127.0.0.1:18080/sms/",
            "MwProvider" to "http://127.0.0.1:18080/mw/", "Provider" to "http://127.0.0.1:18080/"), retrofits.mapValues { it.value.baseUrl().toString() })
    }
}
