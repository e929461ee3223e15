/*
 * Keeps per-host signing secrets in one process-wide map that RequestSigner reads. addSecrets
 * merges entries, skipping empty hosts or keys and replacing existing hosts. getSecret returns an
 * empty string for unknown or empty hosts.
 */
package app.signing

object SecretMapStore {
    // Signing keys by host
    val secrets: MutableMap<String, String> = LinkedHashMap<String, String>()

    fun addSecrets(secretMap: Map<String, String>?) {
        if (secretMap == null) return
        if (secretMap.isNotEmpty()) {
            for (entry in secretMap.entries) {
                val host = entry.key
                val key = entry.value
                if (!host.isNullOrEmpty() && !key.isNullOrEmpty()) {
                    SecretMapStore.secrets.put(host, key)
                }
            }
        }
    }

    fun getSecret(host: String?): String {
        if (host.isNullOrEmpty()) return EMPTY_VALUE
        return secrets[host] ?: EMPTY_VALUE
    }

    private val EMPTY_VALUE = ""
}
