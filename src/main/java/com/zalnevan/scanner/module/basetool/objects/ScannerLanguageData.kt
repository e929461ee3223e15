package com.zalnevan.scanner.module.basetool.objects

/**
 * One language of the translation and text-recognition lists. The one-letter setters are the
 * names the language tables call.
 */
class ScannerLanguageData {
    /** The language's own name, e.g. "English". */
    var name: String? = null
    /** The Chinese name, e.g. "英语". */
    var cnName: String? = null
    /** Translation code, e.g. "en"; "auto" for detection. */
    var code: String? = null
    /** Text-recognition language_type, e.g. "ENG"; null where recognition has none. */
    var ocrType: String? = null
    var ttsKey: String? = null
    var voice: String? = null
    var iconRes: Int = 0

    val isAutoDetect: Boolean
        get() = code == AUTO_CODE

    fun languageType(): String? = ocrType

    fun n(value: String?) { name = value }
    fun j(value: String?) { cnName = value }
    fun k(value: String?) { code = value }
    fun i(value: String?) { ocrType = value }
    fun m(value: String?) { ttsKey = value }
    fun o(value: String?) { voice = value }
    fun l(value: Int) { iconRes = value }

    fun c(): String? = code

    override fun equals(other: Any?): Boolean = other is ScannerLanguageData && other.code == code

    override fun hashCode(): Int = code?.hashCode() ?: 0

    companion object {
        const val AUTO_CODE = "auto"
    }
}
