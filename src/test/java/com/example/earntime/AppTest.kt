package com.example.earntime

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import com.example.earntime.standin.BackendStandIn
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** MainActivity's screen, as the phone shows it, against a backend stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createComposeRule()
    val backend = BackendStandIn(0, 3600)
    lateinit var controller: ActivityController<MainActivity>

    @After
    fun stopBackend() = backend.stop()

    /**
     * Writes the preferences file TimeSyncManager reads; the URL is looked up per request, so a
     * change applies from the next call.
     */
    fun useCloud(url: String = backend.url) =
        RuntimeEnvironment.getApplication().getSharedPreferences("earntime", 0).edit().putString("cloud_url", url).apply()

    fun launch(): MainActivity {
        useCloud()
        // setup() takes the activity through create, start and resume, so TimeSyncManager.init has
        // run before the test goes on.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.setContent { controller.get().content!!() }
        return controller.get()
    }

    /**
     * Polls for up to 5 s until at least one node matches; waitUntil fails the test on timeout.
     */
    fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(5000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String, substring: Boolean = true) = waitFor(hasText(text, substring))

    /** Another device's session on the stand-in, through its HTTP API. */
    inner class OtherDevice {
        // Signs up at construction, so each OtherDevice is a separate session.
        private val token = JSONObject(post("/auth/v1/signup", "{}", null)).getString("access_token")

        fun rpc(name: String, json: String = "{}") = post("/rest/v1/rpc/$name", json, token)

        private fun post(path: String, json: String, token: String?): String {
            val connection = URL(backend.url + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(json.toByteArray()) }
            // Returns the body for any status, error bodies included, so callers parse server
            // errors themselves.
            return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
        }
    }
}
