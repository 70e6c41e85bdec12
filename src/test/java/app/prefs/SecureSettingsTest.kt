/*
 * SecureSettings.putSecureValue stores an encrypted string in the "vkeyid_settings" shared prefs,
 * and getSecureValue decrypts it back. Reading the raw pref shows the stored text is not empty and
 * does not contain the plain value; a key that was never stored gives null.
 */
package app.prefs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecureSettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun valuesAreStoredEncryptedAndReadBack() {
        SecureSettings.putSecureValue(context, "apdid", "device-42")
        // Mode 0 is Context.MODE_PRIVATE.
        val stored = context.getSharedPreferences("vkeyid_settings", 0).getString("apdid", "")!!
        assertFalse(stored.isEmpty() || stored.contains("device-42"))
        assertEquals("device-42", SecureSettings.getSecureValue(context, "apdid"))
        assertNull(SecureSettings.getSecureValue(context, "missing"))
    }
}
