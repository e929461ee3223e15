/*
 * Supplies the certificate PEM text for the OAID setup. downloadCert fetches a copy from a fixed
 * URL into download storage, and when that completes the listener calls OaidStarter.init again
 * with true. loadCert reads the downloaded file first, then the copy bundled in assets, then falls
 * back to an empty string.
 */
package app.certificate

import app.config.CommonManager
import app.init.OaidStarter
import app.net.DownloadApi
import app.storage.FileUtils
import com.dordenia.common.storage.StorageDirType
import download.DownloadRequest
import download.ProgressListener
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object CertManager {

    private const val ASSET_FILE_NAME_CERT = "sc_oaid_cert.pem"
    private const val CERT_URL =
        "https://cdn.vendor.example/analytics/certs/com.example.scanner.cert.pem"

    private val downloadListener = object : ProgressListener {
        override fun onComplete(downloadFile: File) {
            OaidStarter.init(CommonManager.getBaseContext(), true)
        }
    }

    /**
     * Only builds the path, so the file may not exist yet; readDownloadedCert checks that before
     * reading.
     */
    fun getCertFile(): File? {
        FileUtils.getDownloadDir(CommonManager.getBaseContext())?.let { cacheDir ->
            return File(cacheDir, ASSET_FILE_NAME_CERT)
        }
        return null
    }

    private fun readAssetCert(): String? {
        try {
            CommonManager.getBaseContext().assets.open(ASSET_FILE_NAME_CERT).use { inputStream ->
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                // Lines are rejoined with '\n', so CRLF endings become LF and a trailing newline
                // is always added: "A\r\nB" becomes "A\nB\n".
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                    builder.append('\n')
                }
                return builder.toString()
            }
        } catch (e: Throwable) {
        }
        return ""
    }

    private fun readDownloadedCert(): String? {
        val certFile = getCertFile() ?: return null
        // Returning null here, not "", is what lets loadCert fall back to the asset copy.
        if (!certFile.exists() || !certFile.isFile) {
            return null
        }
        try {
            FileInputStream(certFile).use { inputStream ->
                val reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                    builder.append('\n')
                }
                return builder.toString()
            }
        } catch (e: Throwable) {
        }
        return ""
    }

    fun downloadCert() {
        val request = DownloadRequest(
            CERT_URL,
            ASSET_FILE_NAME_CERT,
            downloadListener,
            StorageDirType.DOWNLOAD
        )
        DownloadApi.download(request)
    }

    /**
     * A failed read returns "", not null, so an unreadable downloaded file gives "" without trying
     * the asset.
     */
    fun loadCert(): String = readDownloadedCert() ?: readAssetCert() ?: ""
}
