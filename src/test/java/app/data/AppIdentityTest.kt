/*
 * Two Robolectric tests. One writes a key file, then adds and removes a manifest meta-data key to
 * show which source getApiKey reads first. The other installs a ProxySelector and switches the
 * shadow active network between mobile and Wi-Fi. tearDown undoes the process-wide state both
 * leave behind.
 */
package app.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/** The app's identity for the SDK: its API key, and the system proxy on a mobile network. */
@RunWith(RobolectricTestRunner::class)
class AppIdentityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction so tearDown can put the JVM-wide default back.
     */
    private val systemSelector = ProxySelector.getDefault()

    @After
    fun tearDown() {
        ProxySelector.setDefault(systemSelector)
        // The key is held in a static field; resetting it here and before each read makes
        // getApiKey look it up again.
        AppIdentity.apiKey = ""
        stopKoin()
    }

    @Test
    fun theKeyComesFromTheManifestsMetaDataBeforeTheKeyFile() {
        ApiKeyFileWriter(app, "0123456789abcdef0123456789abcdef").run()
        // This is the live meta-data bundle of the installed package, so edits show up without
        // reinstalling.
        val meta = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
        meta.putString("com.amap.api.v2.apikey", "fedcba9876543210fedcba9876543210")
        AppIdentity.apiKey = ""
        assertEquals("fedcba9876543210fedcba9876543210", AppIdentity.getApiKey(app))

        meta.remove("com.amap.api.v2.apikey")
        AppIdentity.apiKey = ""
        assertEquals("0123456789abcdef0123456789abcdef", AppIdentity.getApiKey(app))
    }

    @Test
    fun theSystemProxyIsUsedOnlyOnAMobileNetwork() {
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("10.0.0.172", 80))
        ProxySelector.setDefault(object : ProxySelector() {
            // The selector offers the proxy for every URI, so only the network type decides the
            // result.
            override fun select(uri: URI) = listOf(proxy)
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        assertEquals(proxy, ProxyUtil.getSystemProxy(app))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // On Wi-Fi the result is null even though the selector still offers the proxy.
        assertNull(ProxyUtil.getSystemProxy(app))
    }
}
