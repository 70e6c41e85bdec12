/*
 * Checks that RomHelper.getRomInstance picks a DeviceIdProvider from the Build manufacturer or
 * brand set through ShadowBuild, and which OAID each provider answers with. The chosen provider is
 * kept in RomHelper.sInstance and returned again on later calls. tearDown therefore nulls it, or a
 * provider picked in one test would answer the next. oaidOf reads the answer right after
 * requestOaid returns, so it only sees answers given synchronously.
 */
package rom

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import app.device.rom.RomDetector
import app.net.OaidProvider
import deviceid.DeviceIdProvider
import oaidapi.OaidCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import vendorid.LenovoIdProvider
import vendorid.NubiaIdProvider
import vendorid.XiaomiIdProvider

@RunWith(RobolectricTestRunner::class)
class RomHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Nubia's device id content provider: one row with the OAID. */
    class NubiaIds : ContentProvider() {
        override fun onCreate() = true
        // Every query returns the same single row in column device_ids_grndid, whatever the uri,
        // projection or selection.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("device_ids_grndid")).apply { addRow(arrayOf("oaid-nubia")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @After
    fun tearDown() {
        RomHelper.sInstance = null
        stopKoin()
    }

    /** The OAID that the provider hands to its callback; null on onError. */
    private fun oaidOf(provider: DeviceIdProvider): String? {
        // This marker stays if no callback ran before requestOaid returned, which keeps that case
        // apart from onError's null.
        var oaid: String? = "no answer"
        provider.requestOaid(object : OaidCallback {
            override fun onOaid(value: String) { oaid = value }
            override fun onError() { oaid = null }
        })
        return oaid
    }

    @Test
    fun nubiaIsPickedByManufacturerAndReadsItsContentProvider() {
        ShadowBuild.setManufacturer("nubia")
        // The provider is registered under the authority that the Nubia provider queries.
        Robolectric.setupContentProvider(NubiaIds::class.java, "cn.nubia.provider.deviceid.dataid")
        val provider = RomHelper.getRomInstance(app)
        assertTrue(provider is NubiaIdProvider)
        assertEquals("oaid-nubia", oaidOf(provider))
        // A second call returns the same object.
        assertSame(provider, RomHelper.getRomInstance(app))
    }

    @Test
    fun xiaomiIsPickedByBrandAndAnswersThroughTheSystemClass() {
        ShadowBuild.setBrand("Redmi")
        val provider = RomHelper.getRomInstance(app)
        assertTrue(provider is XiaomiIdProvider)
        // The Xiaomi answer is "oaid-miui-" followed by the package name.
        assertEquals("oaid-miui-" + app.packageName, oaidOf(provider))
    }

    @Test
    fun motorolaGetsTheLenovoProvider() {
        ShadowBuild.setManufacturer("motorola")
        // With this service component present, a motorola manufacturer yields LenovoIdProvider.
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"))
        assertTrue(RomHelper.getRomInstance(app) is LenovoIdProvider)
    }

    @Test
    fun vivoWithoutItsSystemPropertyEndsOnTheUnsupportedSource() {
        ShadowBuild.setBrand("vivo")
        val provider = RomHelper.getRomInstance(app)
        assertTrue(provider is OaidProvider)
        // The vivo brand with no system property set falls back to OaidProvider, which reports
        // itself unsupported and answers through onError.
        assertFalse(provider.isSupported)
        assertNull(oaidOf(provider))
    }

    @Test
    fun emuiIsTheVersionPrefixOrAHuaweiBuild() {
        // Worked example: "EmotionUI_10.1" counts as EMUI by its prefix, while "MagicUI_4.0" does
        // not until the manufacturer is HUAWEI.
        assertTrue(RomDetector.isEmui("EmotionUI_10.1"))
        assertFalse(RomDetector.isEmui("MagicUI_4.0"))
        ShadowBuild.setManufacturer("HUAWEI")
        // The same Huawei build is not reported as MIUI.
        assertTrue(RomDetector.isEmui("MagicUI_4.0"))
        assertFalse(RomDetector.isMiui())
    }
}
