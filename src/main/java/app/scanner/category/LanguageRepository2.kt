/*
 * Builds fixed in-memory catalogues of ScannerLanguageData entries for language pickers and code
 * lookups. A standalone auto entry, a nineteen-entry general list and a ten-entry list for image
 * detection are created once, in declaration order, when the object is first accessed.
 * getLanguageOptions puts the auto entry in front of one of the two lists, and findByCode resolves
 * a code against the auto entry and the general list. The entries are shared instances, so a
 * change to one shows up in every list that holds it.
 */
package app.scanner.category

import com.zalnevan.scanner.R
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData

object LanguageRepository2 {
    
    /**
     * Kept outside both lists so that getLanguageOptions can put it first in either one; unlike
     * the list entries, it gets no m, o or i call.
     */
    val autoLanguage = ScannerLanguageData().apply {
        n("自动检测")
        j("自动检测")
        k("auto")
        l(R.mipmap.scanner_language_auto)
    }

    /**
     * Positions follow the numbered comments, 0 through 18, and firstLanguage depends on position
     * 0. The list is public and mutable, so any add or remove changes what
     * getLanguageOptions(false) and findByCode return from then on.
     */
    val languages=  mutableListOf<ScannerLanguageData>().apply {
    // 0. 中文
    add(ScannerLanguageData().apply {
        n("中文")
        j("中文")
        k("zh")
        m("YOUR_TTS_APP_KEY_ZH")
        o("xiaoyun")
        l(R.mipmap.scanner_language_chinese)
    })
    // 1. 英语
    add(ScannerLanguageData().apply {
        n("English")
        j("英语")
        k("en")
        m("YOUR_TTS_APP_KEY_EN")
        o("lydia")
        l(R.mipmap.scanner_language_english)
    })
    // 2. 日本語
    add(ScannerLanguageData().apply {
        n("日本語")
        j("日语")
        k("jp")
        m("YOUR_TTS_APP_KEY_JP")
        o("tomoka")
        l(R.mipmap.scanner_language_japanese)
    })
    // 3. 한국어
    add(ScannerLanguageData().apply {
        n("한국어")
        j("韩语")
        k("kor")
        m("YOUR_TTS_APP_KEY_KOR")
        o("")
        l(R.mipmap.scanner_language_korean)
    })
    // 4. Français
    add(ScannerLanguageData().apply {
        n("Français")
        j("法语")
        k("fra")
        m("YOUR_TTS_APP_KEY_FRA")
        o("")
        l(R.mipmap.scanner_language_french)
    })
    // 5. Deutsch
    add(ScannerLanguageData().apply {
        n("Deutsch")
        j("德语")
        k("de")
        m("YOUR_TTS_APP_KEY_DE")
        o("")
        l(R.mipmap.scanner_language_german)
    })
    // 6. Português
    add(ScannerLanguageData().apply {
        n("Português")
        j("葡萄牙语")
        k("pt")
        m("YOUR_TTS_APP_KEY_PT")
        o("")
        l(R.mipmap.scanner_language_portuguese)
    })
    // 7. Italiano
    add(ScannerLanguageData().apply {
        n("Italiano")
        j("意大利语")
        k("it")
        m("YOUR_TTS_APP_KEY_IT")
        o("")
        l(R.mipmap.scanner_language_italian)
    })
    // 8. Español
    add(ScannerLanguageData().apply {
        n("Español")
        j("西班牙语")
        k("spa")
        m("YOUR_TTS_APP_KEY_SPA")
        o("")
        l(R.mipmap.scanner_language_spanish)
    })
    // 9. русский
    add(ScannerLanguageData().apply {
        n("русский")
        j("俄语")
        k("ru")
        m("YOUR_TTS_APP_KEY_RU")
        o("")
        l(R.mipmap.scanner_language_ussian)
    })
    // 10. ภาษาไทย
    add(ScannerLanguageData().apply {
        n("ภาษาไทย")
        j("泰语")
        k("th")
        m("YOUR_TTS_APP_KEY_TH")
        o("")
        l(R.mipmap.scanner_language_thai)
    })
    // 11. 粤语
    add(ScannerLanguageData().apply {
        n("粤语")
        j("粤语")
        k("yue")
        m("YOUR_TTS_APP_KEY_YUE")
        o("")
        l(R.mipmap.scanner_language_chinese) // 借用中文图标
    })
    // 12. Tiếng Việt
    add(ScannerLanguageData().apply {
        n("Tiếng Việt")
        j("越南语")
        k("vie")
        m("YOUR_TTS_APP_KEY_VIE")
        o("tien")
        l(R.mipmap.scanner_language_vietnamese)
    })
    // 13. Pilipino
    add(ScannerLanguageData().apply {
        n("Pilipino")
        j("菲律宾语")
        k("fil")
        m("YOUR_TTS_APP_KEY_FIL")
        o("tala")
        l(R.mipmap.scanner_language_filipino)
    })
    // 14. Melayu
    add(ScannerLanguageData().apply {
        n("Melayu")
        j("马来语")
        k("may")
        m("YOUR_TTS_APP_KEY_MAY")
        o("farah")
        l(R.mipmap.scanner_language_malaysian)
    })
    // 15. عربي
    add(ScannerLanguageData().apply {
        n("عربي")
        j("阿拉伯语")
        k("ara")
        m("YOUR_TTS_APP_KEY_ARA")
        o("")
        l(R.mipmap.scanner_language_arabic)
    })
    // 16. Indonesia
    add(ScannerLanguageData().apply {
        n("Indonesia")
        j("印尼语")
        k("id")
        m("YOUR_TTS_APP_KEY_ID")
        o("indah")
        l(R.mipmap.scanner_language_indonesian)
    })
    // 17. हिन्दी
    add(ScannerLanguageData().apply {
        n("हिन्दी")
        j("印地语（北印度）")
        k("hi")
        m("YOUR_TTS_APP_KEY_HI")
        o("")
        l(R.mipmap.scanner_language_hindi)
    })
    // 18. 高棉语 (Khmer)
    add(ScannerLanguageData().apply {
        n("ភាសាខ្មែរ")
        j("高棉语")
        k("hkm")
        m("gaomianyu")
        o("")
        l(R.mipmap.scanner_language_hkmer)
    })
    }

    /**
     * Evaluated on every read instead of being stored, so it follows later changes to languages;
     * reading it after the list has been emptied throws IndexOutOfBoundsException.
     */
    val firstLanguage: ScannerLanguageData get() = languages[0]

    /**
     * Repeats the first ten languages entries with the same n, j, k, m, o and l arguments and adds
     * one i call to each; these are new objects, not the instances held in languages.
     */
    val ocrLanguages= mutableListOf<ScannerLanguageData>().apply {
        // 0. 中文
        add(ScannerLanguageData().apply {
            n("中文")
            j("中文")
            k("zh")
            i("CHN_ENG")
            m("YOUR_TTS_APP_KEY_ZH")
            o("xiaoyun")
            l(R.mipmap.scanner_language_chinese)
        })
        // 1. 英语
        add(ScannerLanguageData().apply {
            n("English")
            j("英语")
            k("en")
            i("ENG")
            m("YOUR_TTS_APP_KEY_EN")
            o("lydia")
            l(R.mipmap.scanner_language_english)
        })
        // 2. 日本語
        add(ScannerLanguageData().apply {
            n("日本語")
            j("日语")
            k("jp")
            i("JAP")
            m("YOUR_TTS_APP_KEY_JP")
            o("tomoka")
            l(R.mipmap.scanner_language_japanese)
        })
        // 3. 한국어
        add(ScannerLanguageData().apply {
            n("한국어")
            j("韩语")
            k("kor")
            i("KOR")
            m("YOUR_TTS_APP_KEY_KOR")
            o("")
            l(R.mipmap.scanner_language_korean)
        })
        // 4. Français
        add(ScannerLanguageData().apply {
            n("Français")
            j("法语")
            k("fra")
            i("FRE")
            m("YOUR_TTS_APP_KEY_FRA")
            o("")
            l(R.mipmap.scanner_language_french)
        })
        // 5. Deutsch
        add(ScannerLanguageData().apply {
            n("Deutsch")
            j("德语")
            k("de")
            i("GER")
            m("YOUR_TTS_APP_KEY_DE")
            o("")
            l(R.mipmap.scanner_language_german)
        })
        // 6. Português
        add(ScannerLanguageData().apply {
            n("Português")
            j("葡萄牙语")
            k("pt")
            i("POR")
            m("YOUR_TTS_APP_KEY_PT")
            o("")
            l(R.mipmap.scanner_language_portuguese)
        })
        // 7. Italiano
        add(ScannerLanguageData().apply {
            n("Italiano")
            j("意大利语")
            k("it")
            i("ITA")
            m("YOUR_TTS_APP_KEY_IT")
            o("")
            l(R.mipmap.scanner_language_italian)
        })
        // 8. Español
        add(ScannerLanguageData().apply {
            n("Español")
            j("西班牙语")
            k("spa")
            i("SPA")
            m("YOUR_TTS_APP_KEY_SPA")
            o("")
            l(R.mipmap.scanner_language_spanish)
        })
        // 9. русский
        add(ScannerLanguageData().apply {
            n("русский")
            j("俄语")
            k("ru")
            i("RUS")
            m("YOUR_TTS_APP_KEY_RU")
            o("")
            l(R.mipmap.scanner_language_ussian)
        })
    }

    /**
     * Builds a new list on every call, so callers can add, remove or reorder items without
     * touching the repository lists, but the elements are the same shared objects. With the lists
     * as built, the default call returns 20 items and isImgDetect = true returns 11. In both cases
     * index 0 is autoLanguage and index n+1 is entry n of the chosen list, so the "English" entry
     * sits at index 2.
     */
    fun getLanguageOptions(isImgDetect: Boolean = false): MutableList<ScannerLanguageData> {
        val list = mutableListOf<ScannerLanguageData>()
        list.add(autoLanguage)
        if (isImgDetect) {
            list.addAll(ocrLanguages)
        } else {
            list.addAll(languages)
        }
        return list
    }


    /**
     * Null or empty input gives null, then autoLanguage.c() is checked, then the first languages
     * entry whose c() equals code, else null. ocrLanguages is never searched, so an entry picked
     * from getLanguageOptions(true) comes back, if it matches at all, as a different object taken
     * from languages.
     */
    fun findByCode(code: String?): ScannerLanguageData? {
        if (code.isNullOrEmpty()) return null
        if (code == autoLanguage.c()) return autoLanguage
        // find stops at the first match, so if two entries gave the same c() value, the one
        // earlier in the list would always win.
        return languages.find { it.c() == code }
    }

}
