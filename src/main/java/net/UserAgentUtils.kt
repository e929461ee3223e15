/*
 * Builds User-Agent strings for HTTP requests. buildPackageAgent tries the WebView default agent,
 * then the http.agent system property, then a string assembled by buildUserAgent from Build and
 * locale fields. It appends package and version details and passes the result through
 * escapeNonPrintable, so only printable ASCII remains. Exceptions from the two system lookups are
 * caught and become null, which lets the next fallback run.
 */
package net

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import java.util.Locale

object UserAgentUtils {

    /**
     * Fills the parenthesized platform part; for example, release 13 with locale en_GB gives "13;
     * en-gb", then the model and " Build/" plus the build id.
     */
    fun buildUserAgent(): String {
        val sb = StringBuilder()
        val version = Build.VERSION.RELEASE
        if (!TextUtils.isEmpty(version)) {
            sb.append(version)
        } else {
            sb.append("1.0")
        }

        sb.append("; ")
        val current = Locale.getDefault()
        val language = current.language
        if (!TextUtils.isEmpty(language)) {
            sb.append(language.lowercase(current))
            val country = current.country
            if (!TextUtils.isEmpty(country)) {
                sb.append("-").append(country.lowercase(current))
            }
        } else {
            sb.append("en")
        }

        // The model is added only on release builds, where the codename is exactly "REL".
        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (!TextUtils.isEmpty(model)) {
                sb.append("; ")
                sb.append(model)
            }
        }

        val id = Build.ID
        if (!TextUtils.isEmpty(id)) {
            sb.append(" Build/")
            sb.append(id)
        }

        // The assembled fragment fills the first %s, and "Mobile " fills the second; its trailing
        // space separates it from Safari.
        return String.format(
            Locale.getDefault(),
            "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1",
            sb, "Mobile ",
        )
    }

    /**
     * Escapes every character outside printable ASCII as \uXXXX.
     */
    fun escapeNonPrintable(args: String): String {
        if (TextUtils.isEmpty(args)) {
            return args
        }
        val sb = StringBuilder()
        var i = 0
        val length = args.length
        while (i < length) {
            val c = args[i]
            if (c.code > 0x1F && c.code < 0x7F) {
                sb.append(c)
            } else {
                sb.append(
                    String.format(Locale.getDefault(), "\\u%04x", c.code)
                )
            }
            i++
        }
        return sb.toString()
    }

    fun buildPackageAgent(context: Context, packageName: String?, versionName: String?, versionCode: Int): String? {
        var userAgent: String? = getWebViewUserAgent(context)
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = getSystemHttpAgent()
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = buildUserAgent()
        }

        val sb = StringBuilder()
        // Without a package name the builder stays empty, and an empty string is returned rather
        // than null; a null versionName is formatted as the text "null".
        if (!TextUtils.isEmpty(userAgent) && packageName != null) {
            sb.append(userAgent)
            sb.append(
                String.format(
                    Locale.getDefault(), " package/%s versionName/%s versionCode/%d",
                    packageName, versionName, versionCode
                )
            )
        }
        return escapeNonPrintable(sb.toString())
    }

    fun getSystemHttpAgent(): String? {
        return runCatching {
            val agent = System.getProperty("http.agent")
            // " Mobile" is appended only to a non-empty property; a null or empty value passes
            // through, so buildPackageAgent moves on to buildUserAgent.
            if (!TextUtils.isEmpty(agent)) {
                "$agent Mobile"
            } else {
                agent
            }
        }.getOrNull()
    }

    @SuppressLint("ObsoleteSdkInt")
    fun getWebViewUserAgent(context: Context): String? {
        // Any exception thrown while reading the WebView default agent becomes null.
        return runCatching {
            WebSettings.getDefaultUserAgent(context)
        }.getOrNull()
    }

}
