/*
 * Wraps each remote call used by the scanner features in one method that checks its inputs, builds
 * the request, and subscribes a matching observer that receives the reply. Methods with required
 * inputs report failure at once with code -1 when an input is null or empty, and then send no
 * request. Otherwise the request is built as a JSON body, a form body, a parameter map or a
 * multipart part and handed to ScannerApi.getMainApi() or ScannerApi.getBaiduApi(). Every request
 * is subscribed on the RxJava io scheduler and observed on the Android main thread, so observers
 * run on the UI thread, while validation failures run on whichever thread called the method.
 * Main-API calls that need the signed-in user attach UserCenter.getToken(), while the getBaiduApi
 * image calls take their token from the caller.
 */
package app.network.callback

import app.scanner.api.ScannerApi
import app.usercenter2.UserCenter
import com.zalnevan.scanner.module.basetool.objects.ScannerLanguageData
import com.zalnevan.scanner.module.constant.ScannerConvertType
import com.zalnevan.scanner.module.remote.objects.ScannerAccessToken
import com.zalnevan.scanner.module.remote.objects.ScannerBaiOcrResult
import com.zalnevan.scanner.module.remote.objects.ScannerBaiTransResult
import com.zalnevan.scanner.module.remote.objects.ScannerBannerResult
import com.zalnevan.scanner.module.remote.objects.ScannerCorrectResult
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertQuery
import com.zalnevan.scanner.module.remote.objects.ScannerDocConvertResult
import com.zalnevan.scanner.module.remote.objects.ScannerFileUploadToken
import com.zalnevan.scanner.module.remote.objects.ScannerGenWordResult
import com.zalnevan.scanner.module.remote.objects.ScannerImageRepairResult
import com.zalnevan.scanner.module.remote.objects.ScannerPaperCleanResult
import com.zalnevan.scanner.module.remote.objects.ScannerQAResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedCurrencyResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedLandmarkResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedResult
import com.zalnevan.scanner.module.remote.objects.ScannerRecognizedWineResult
import com.zalnevan.scanner.module.remote.objects.ScannerScanCountResult
import com.zalnevan.scanner.module.remote.objects.ScannerUploadFileResult
import com.dordenia.common.utils.UrlUtils
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds no fields, so each call builds its own request and observer and calls share no state.
 */
object ScannerRemoteApi {

    /**
     * 生成word
     */
    fun genWord(wordText: String?, callback: ResultCallback<ScannerGenWordResult>?) {
        // Null and empty text fail alike; the callback is nullable, so with a null callback an
        // invalid call just returns silently.
        if (wordText.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid word text data")
            return
        }
        val subscriber = GenWordResultObserver(callback)
        // The text is placed under "content" in a JSONObject, which escapes quotes and newlines,
        // so any text yields a valid JSON body.
        val data = JSONObject().also { it.put("content", wordText) }
        val requestBody = data.toString().toRequestBody("application/json".toMediaType())

        // The signed-in user's token goes with the body; subscribeOn moves the network work to io
        // and observeOn hands the result to the observer on the main thread.
        ScannerApi.getMainApi().convertStringToDocx(UserCenter.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 查询文档转换状态
     */
    fun queryDocConvert(taskId: String?, callback: ResultCallback<ScannerDocConvertQuery>?) {
        // The task id comes from an earlier convertDocument result; an empty id fails here without
        // a request.
        if (taskId.isNullOrEmpty()) {
            callback?.onFailure(-1, "taskid is null or empty")
            return
        }
        val queryObserver = DocConvertQueryObserver(callback)
        // Only task_id is sent, and unlike the submit call no user token is passed to
        // queryDocConvertTask.
        val param = LinkedHashMap<String, String>().also {
            it["task_id"] = taskId
        }
        ScannerApi.getMainApi().queryDocConvertTask(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(queryObserver)
    }

    /**
     * 万物识别-识别一般物体
     */
    fun recognizeObject(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        // Both the caller-supplied token and the Base64 image must be non-empty; the same check
        // guards every getBaiduApi image call below.
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        val subscriber = RecognizedResultObserver(callback)
        // FormBody URL-encodes the Base64 text, so its '+', '/' and '=' characters reach the
        // server intact; baike_num is sent as the string "2" in every recognize method here.
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        // The token is passed as its own argument to the Baidu-side call rather than inside the
        // form.
        ScannerApi.getBaiduApi().recognizeIngredient(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-识别货币
     */
    fun recognizeCurrency(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedCurrencyResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // Currency replies use their own result type and observer; object, plant, animal, dish,
        // logo and general all share ScannerRecognizedResult but each uses a different observer
        // class.
        val subscriber = RecognizedCurrencyResultObserver(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeCurrency(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-植物识别
     */
    fun recognizePlant(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // Same form as recognizeObject, but results go through RecognizedResultObserver2.
        val subscriber = RecognizedResultObserver2(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizePlant(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-动物识别
     */
    fun recognizeAnimal(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // Same form again; RecognizedResultObserver3 receives the reply.
        val subscriber = RecognizedResultObserver3(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeAnimal(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-地标识别
     */
    fun recognizeLandmark(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedLandmarkResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // Landmark replies have their own result type, so this observer differs from the shared
        // recognized-result ones.
        val subscriber = RecognizedLandmarkResultObserver(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeLandmark(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-菜品识别
     */
    fun recognizeDish(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // RecognizedResultObserver4 receives the dish reply.
        val subscriber = RecognizedResultObserver4(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeDish(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-Logo识别
     */
    fun recognizeLogo(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // RecognizedResultObserver5 receives the logo reply.
        val subscriber = RecognizedResultObserver5(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeLogo(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-通用物体和场景识别
     */
    fun recognizeGeneral(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // RecognizedResultObserver6 receives the general reply.
        val subscriber = RecognizedResultObserver6(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeGeneral(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 万物识别-酒标识别
     */
    fun recognizeWine(
        token: String?,
        imageBase64: String?,
        callback: ResultCallback<ScannerRecognizedWineResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        // Wine replies use their own result type and the RecognizedWineCallback observer.
        val subscriber = RecognizedWineCallback(callback)
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .add("baike_num", "2")
            .build()
        ScannerApi.getBaiduApi().recognizeWine(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 百度翻译
     */
    fun translateText(
        transText: String?, fromLanguage: String?, toLanguage: String?, callback: ResultCallback<ScannerBaiTransResult>?
    ) {
        // Text, source language and target language are all required; any one null or empty fails
        // before a request is built.
        if (transText.isNullOrEmpty() || fromLanguage.isNullOrEmpty() || toLanguage.isNullOrEmpty()) {
            callback?.onFailure(-1, "trans text is null or empty, or language config failure")
            return
        }
        val subscriber = BaiTransCallback(callback)
        val appId = "YOUR_BAIDU_APP_ID"
        val appSecret = "YOUR_BAIDU_APP_SECRET"
        val param = HashMap<String, String>().also {
            // The salt is the current time in milliseconds as a decimal string, for example
            // "1234567890123", and the same value is used both in the signature and in the salt
            // field.
            val salt = System.currentTimeMillis().toString()
            // The signature input is appId, text, salt and secret concatenated in that order with
            // no separators; with appId "A", text "hi", salt "1" and secret "S" it is "Ahi1S".
            val content = appId + transText + salt + appSecret
            // If md5 returns null the request still goes out, with an empty sign.
            val sign = UrlUtils.md5(content) ?: ""

            // The secret itself is never sent; only the md5 sign derived from it goes to the
            // server.
            it["q"] = transText
            it["from"] = fromLanguage
            it["to"] = toLanguage
            it["appid"] = appId
            it["salt"] = salt
            it["sign"] = sign
        }
        // The parameter map is passed directly to the Baidu-side call, with no user token.
        ScannerApi.getBaiduApi().translateText(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 获取AccessToken
     */
    fun fetchAccessToken(callback: ResultCallback<ScannerAccessToken>?) {
        // No input to check; the only credential sent is the signed-in user's token.
        val subscriber = AccessTokenCallback(callback)
        ScannerApi.getMainApi().requestBaiduToken(UserCenter.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 文档转换
     */
    fun convertDocument(
        fileUrls: List<String>?,
        type: ScannerConvertType,
        callback: ResultCallback<ScannerDocConvertResult>?,
    ) {
        // A null or empty list fails here; individual URLs are not checked.
        if (fileUrls.isNullOrEmpty()) {
            callback?.onFailure(-1, "pdfPath is null or empty")
            return
        }
        val subscriber = DocConvertCallback(callback)
        val urlBuilder = StringBuilder()
        // URLs are joined with commas, so ["a","b","c"] becomes "a,b,c"; because the test is on
        // the builder being empty, ["", "b"] becomes "b" with no leading comma.
        for (url in fileUrls) {
            if (urlBuilder.isEmpty()) {
                urlBuilder.append(url)
            } else {
                urlBuilder.append(",").append(url)
            }
        }
        val param = LinkedHashMap<String, String>()
        // Only the two image conversion types send the joined list as img_url; every other type
        // sends it as pdf_url.
        if (type == ScannerConvertType.IMG2WORD || type == ScannerConvertType.IMG2EXCEL) {
            param["img_url"] = urlBuilder.toString()
        } else {
            param["pdf_url"] = urlBuilder.toString()
        }
        // The type's string value is sent alongside the URL list, and the user token is attached
        // to the submit call.
        param["type"] = type.type
        ScannerApi.getMainApi().submitDocConvertTask(UserCenter.getToken(), param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 获取上传签名
     */
    fun fetchUploadToken(
        contentMd5: String?, contentType: String?, extensionWithoutDot: String?, callback: ResultCallback<ScannerFileUploadToken>?
    ) {
        // MD5, content type and extension are all required; an extension like "png" is expected
        // without its dot.
        if (contentMd5.isNullOrEmpty() || contentType.isNullOrEmpty() || extensionWithoutDot.isNullOrEmpty()) {
            callback?.onFailure(-1, "params is error")
            return
        }
        val subscriber = FileUploadTokenCallback(callback)
        // The three values are sent as a parameter map together with the user token, and the reply
        // is a ScannerFileUploadToken that uploadFile consumes.
        val param = HashMap<String, String>().also {
            it["content_md5"] = contentMd5
            it["content_type"] = contentType
            it["extension"] = extensionWithoutDot
        }
        ScannerApi.getMainApi().requestUploadToken(UserCenter.getToken(), param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 获取banner信息
     */
    fun fetchBanners(callback: ResultCallback<ScannerBannerResult>?) {
        // Needs no input and sends no user token.
        val subscriber = BannerCallback(callback)
        ScannerApi.getMainApi().requestBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 百度图片处理-纸张清理
     */
    fun cleanPaper(token: String?, imageBase64: String?, callback: ResultCallback<ScannerPaperCleanResult>?) {
        // Same token and image check as the recognize calls.
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        val subscriber = PaperCleanCallback(callback)
        // Only the image is sent here, with no baike_num field.
        val params = FormBody.Builder()
            .add("image", imageBase64)
            .build()
        // The cleaning request goes to the Baidu-side removeHandwriting call.
        ScannerApi.getBaiduApi().removeHandwriting(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 百度图片文字识别
     */
    fun recognizeText(
        token: String?, imageBase64: String?, from: ScannerLanguageData,
        callback: ResultCallback<ScannerBaiOcrResult>?
    ) {
        if (token.isNullOrEmpty() || imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        val subscriber = BaiOcrCallback(callback)
        // Exactly one of detect_language or language_type is added, never both.
        val params = FormBody.Builder().also {
            it.add("image", imageBase64)
            // language_type 与 detect_language 两者选其一
            if (from.isAutoDetect) {
                // Auto-detect sends the string "true" and ignores any language type.
                it.add("detect_language", "true")
            } else {
                val languageType = from.languageType()
                // When auto-detect is off and languageType() is null or empty, neither field is
                // added and the request carries only the image.
                if (!languageType.isNullOrEmpty()) {
                    it.add("language_type", languageType)
                }
            }
        }.build()
        ScannerApi.getBaiduApi().recognizeText(token, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 图像修复
     */
    fun repairImage(imageBase64: String?, callback: ResultCallback<ScannerImageRepairResult>?) {
        // Only the image is checked; no caller token is involved, since the user token comes from
        // UserCenter.
        if (imageBase64.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        val subscriber = ImageRepairCallback(callback)
        // The Base64 image is sent under image_base64 in a JSON body, like countScans below.
        val data = JSONObject().also { it.put("image_base64", imageBase64) }
        val requestBody = data.toString().toRequestBody("application/json".toMediaType())
        ScannerApi.getMainApi().repairOldPhoto(UserCenter.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 图像矫正
     */
    fun correctImage(imagePath: String?, callback: ResultCallback<ScannerCorrectResult>?) {
        // Only the path string is checked here; the file is not checked for existence.
        if (imagePath.isNullOrEmpty()) {
            callback?.onFailure(-1, "imagePath is null or empty")
            return
        }
        val subscriber = CorrectCallback(callback)
        val file = File(imagePath)
        // asRequestBody reads the file only when the request body is written, so an unreadable or
        // missing file fails during the request rather than at this check; the media type is
        // always image/jpeg whatever the file's extension.
        val fileBody = file.asRequestBody("image/jpeg".toMediaType())
        // The multipart field is named "image" and carries the file's own name.
        val fileBodyPart = MultipartBody.Part.createFormData("image", file.name, fileBody)
        ScannerApi.getMainApi().correctOralCalculation(UserCenter.getToken(), fileBodyPart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 问答列表
     */
    fun fetchQuestions(callback: ResultCallback<ScannerQAResult>?) {
        // Needs no input and sends no user token.
        val subscriber = QaResultCallback(callback)
        ScannerApi.getMainApi().requestQA()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 扫描次数统计
     */
    fun countScans(imageBase64: String?, type: String?, callback: ResultCallback<ScannerScanCountResult>?) {
        // Both the image and the type string are required.
        if (imageBase64.isNullOrEmpty() || type.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }
        val subscriber = ScanCountCallback(callback)
        // The image and the type go into one JSON object, which is sent with the user token.
        val data = JSONObject().also {
            it.put("image_base64", imageBase64)
            it.put("type", type)
        }
        val requestBody = data.toString().toRequestBody("application/json".toMediaType())
        ScannerApi.getMainApi().requestScanCount(UserCenter.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 使用上传签名将文件上传到 token 指定的地址
     */
    fun uploadFile(file: File?, mimeType: String?, token: ScannerFileUploadToken, callback: ResultCallback<String>?) {
        // Needs the file, a MIME type and a token whose authorization and securityToken are
        // non-empty; the token normally comes from fetchUploadToken.
        if (file == null || mimeType.isNullOrEmpty() || token.authorization.isNullOrEmpty() || token.securityToken.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid file or token")
            return
        }
        val subscriber = StringCallback(callback)
        // The target URL is host and objectKey joined by a slash, so host "h1" and objectKey "o1"
        // give "h1/o1".
        val requestUrl = "${token.host}/${token.objectKey}"
        val header = HashMap<String, String>().also {
            it["Content-Type"] = mimeType
            it["Accept"] = "*/*"
            // Content-Length is taken from File.length(), which returns 0 for a missing file.
            it["Content-Length"] = file.length().toString()
            // Null Date and null fileMd5 results are sent as empty header values rather than
            // omitting the headers.
            it["Date"] = token.date ?: ""
            it["Content-MD5"] = UrlUtils.fileMd5(file.absolutePath) ?: ""
            it["authorization"] = token.authorization ?: ""
        }
        // The body streams the file with the caller's MIME type; toMediaType throws
        // IllegalArgumentException for a malformed type string.
        val requestBody = file.asRequestBody(mimeType.toMediaType())
        // The full URL, the headers and the body go to putToUrl on the Baidu-side API, and the
        // reply is delivered as a String to the StringCallback observer.
        ScannerApi.getBaiduApi().putToUrl(requestUrl, header, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 文件上传
     */
    fun uploadImage(imagePath: String?, cat: String?, callback: ResultCallback<ScannerUploadFileResult>?) {
        // Path and category are both required, though the failure message names only the path.
        if (imagePath.isNullOrEmpty() || cat.isNullOrEmpty()) {
            callback?.onFailure(-1, "imagePath is null or empty")
            return
        }
        val subscriber = UploadFileCallback(callback)
        // The category is sent as a plain multipart field named "type" next to the image part.
        val typePart = MultipartBody.Part.createFormData("type", cat)
        val file = File(imagePath)
        // As in correctImage, the body is labelled image/jpeg and the file is read only when the
        // request is sent.
        val fileBody = file.asRequestBody("image/jpeg".toMediaType())
        val fileBodyPart = MultipartBody.Part.createFormData("image", file.name, fileBody)
        // Both parts go to the main API's uploadFile call together with the user token.
        ScannerApi.getMainApi().uploadFile(UserCenter.getToken(), typePart, fileBodyPart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

}
