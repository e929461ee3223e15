/*
 * Gson models of several image recognition replies. Each reply class carries a log id and
 * error_code/error_msg beside its result. The classification reply holds a list of RecognizedItem,
 * while the currency, landmark and wine replies each hold one nested info object under the same
 * result key. Property names often differ from the JSON keys, so the SerializedName values are the
 * ones that must match the service.
 */
package com.zalnevan.scanner.module.remote.objects

import com.google.gson.annotations.SerializedName

/**
 * Reply of the image classification services (general, animal, plant, ingredient, dish, logo):
 * the candidates, best first, or error_code/error_msg.
 */
class ScannerRecognizedResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("result_num") var resultNum: Int = 0,
    @SerializedName("result") var items: List<RecognizedItem>? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /**
     * title reads keyword first and falls back to name: a candidate with keyword "cat" and name
     * "animal" gives "cat", one with only name gives name, and one with neither gives null.
     */
    class RecognizedItem(
        @SerializedName("name") var name: String? = null,
        @SerializedName("keyword") var keyword: String? = null,
        @SerializedName("score") var score: Double = 0.0,
        @SerializedName("probability") var probability: Double = 0.0,
        @SerializedName("root") var root: String? = null,
        @SerializedName("has_calorie") var hasCalorie: Boolean = false,
        @SerializedName("calorie") var calorie: String? = null,
        @SerializedName("baike_info") var baike: BaikeInfo? = null,
    ) {
        /** The general service names its candidates "keyword", the others "name". */
        val title: String?
            get() = keyword ?: name
    }

    /**
     * Reached from a candidate through its baike field; any of its three strings may be null.
     */
    class BaikeInfo(
        @SerializedName("baike_url") var baikeUrl: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("description") var description: String? = null,
    )
}

/**
 * Reply of the currency recognition service.
 */
class ScannerRecognizedCurrencyResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("result") var currency: CurrencyInfo? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /**
     * Several properties are renamed from their keys: currencyName becomes name, currencyCode
     * becomes code, hasdetail becomes status and currencyDenomination becomes faceValue.
     */
    class CurrencyInfo(
        @SerializedName("currencyName") var name: String? = null,
        @SerializedName("currencyCode") var code: String? = null,
        /** 1 when the details below are filled. */
        @SerializedName("hasdetail") var status: Int = 0,
        @SerializedName("currencyDenomination") var faceValue: String? = null,
        @SerializedName("year") var year: String? = null,
    )
}

/**
 * Reply of the landmark recognition service.
 */
class ScannerRecognizedLandmarkResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("result") var landmark: LandmarkInfo? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /**
     * The only field read; it comes from the landmark key.
     */
    class LandmarkInfo(
        @SerializedName("landmark") var name: String? = null,
    )
}

/**
 * Reply of the wine label recognition service.
 */
class ScannerRecognizedWineResult(
    @SerializedName("log_id") var logId: Long = 0,
    @SerializedName("result") var wine: WineInfo? = null,
    @SerializedName("error_code") var errorCode: Int = 0,
    @SerializedName("error_msg") var errorMsg: String? = null,
) {
    /**
     * Keys map to shorter names: wineNameCn to name, wineNameEn to nameEn, subRegionCn to area,
     * classifyByColor to type, classifyBySugar to sugar and tasteTemperature to servingTemp.
     */
    class WineInfo(
        @SerializedName("wineNameCn") var name: String? = null,
        @SerializedName("wineNameEn") var nameEn: String? = null,
        /** 1 when the details below are filled. */
        @SerializedName("hasdetail") var status: Int = 0,
        @SerializedName("countryCn") var country: String? = null,
        @SerializedName("regionCn") var region: String? = null,
        @SerializedName("subRegionCn") var area: String? = null,
        @SerializedName("wineryCn") var winery: String? = null,
        @SerializedName("classifyByColor") var type: String? = null,
        @SerializedName("classifyBySugar") var sugar: String? = null,
        @SerializedName("grapeCn") var grape: String? = null,
        @SerializedName("tasteTemperature") var servingTemp: String? = null,
        @SerializedName("description") var description: String? = null,
    )
}
