/*
 * Runs the app's SMS and MW clients against the local server and checks how the session reacts. A
 * login's token is carried by the next MW call, and a bad token is replaced after one MAC login.
 * An unknown MAC clears the token and lets Unauthorized through, and failed statuses arrive as the
 * exception objects of their codes. JUnit builds a new ServicesTest, and so a new Backend, for
 * each test.
 */
package api

import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.exceptions.SmsException
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vb.CustomerService

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private var backend = Backend()

    @After
    fun stop() = backend.stop()

    /**
     * requests holds encoded paths, hence endsWith; both the password login and the MAC login are
     * counted.
     */
    private fun smsLogins() = backend.requests.count { it.endsWith("/sms/login") || it.endsWith("/sms/loginWithMacAddress") }

    @Test
    fun aLoginGivesTheTokenTheNextCallCarries() = runBlocking {
        val token = backend.sms.login("alice", "alice123").token
        backend.session.setToken(token)

        assertEquals("alice", backend.mw.create(CustomerService::class.java).getCustomer().login)
        assertEquals(token, backend.session.token)
        assertEquals(1, smsLogins())
    }

    @Test
    fun aBadTokenIsRenewedOnceByMacLogin() = runBlocking {
        backend.session.setToken("bogus")

        assertEquals("alice", backend.mw.create(CustomerService::class.java).getCustomer().login)
        assertNotEquals("bogus", backend.session.token)
        assertEquals(1, smsLogins())
    }

    @Test
    fun withoutAKnownMacTheSessionIsClearedAndTheErrorStays() = runBlocking {
        // Stops the first server before replacing it, since @After only reaches the new one.
        backend.stop()
        backend = Backend(mac = "0e:00:00:00:00:99")
        backend.session.setToken("bogus")
        try {
            backend.mw.create(CustomerService::class.java).getCustomer()
            fail()
        } catch (e: MwException) {
            // assertSame requires the very object for that status, not just an equal one.
            assertSame(MwException.Unauthorized, e)
        }
        assertNull(backend.session.token)
    }

    @Test
    fun statusCodesBecomeTheirExceptions() = runBlocking {
        backend.session.setToken(backend.sms.login("alice", "alice123").token)
        val channels = backend.mw.create(ChannelService::class.java)
        try {
            channels.getById(MwRequestBody(mapOf("channels_id" to 99L)))
            fail()
        } catch (e: MwException) {
            assertSame(MwException.ChannelUnknown, e)
        }
        try {
            backend.sms.login("alice", "wrong")
            fail()
        } catch (e: SmsException) {
            assertSame(SmsException.IncorrectLoginPassword, e)
        }
    }
}
