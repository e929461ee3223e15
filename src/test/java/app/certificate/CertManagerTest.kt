package app.certificate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CertManagerTest {

    @Ignore("loadCert reads an empty text: the asset is not found under Robolectric yet")
    @Test
    fun theDownloadedCertificateWinsOverTheAsset() {
        val file = CertManager.getCertFile()!!
        file.delete()
        val asset = CertManager.loadCert()
        assertTrue(asset, asset.startsWith("-----BEGIN CERTIFICATE-----\n"))
        file.parentFile?.mkdirs()
        file.writeText("downloaded\r\ncert")
        assertEquals("downloaded\ncert\n", CertManager.loadCert())
        file.delete()
    }
}
