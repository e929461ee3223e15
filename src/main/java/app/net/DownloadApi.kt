/*
 * Downloads a URL into an app storage directory through its own Retrofit and OkHttp stack.
 * download picks the directory and subscribes a BaseObserver to the service call on the IO
 * scheduler, and that observer writes the response body to a file through FileSaver. A
 * ProgressNotifier bound to the main-thread handler passes start and error events to the request's
 * listener. The returned Cancelable is the observer itself, so cancelling it disposes the
 * subscription.
 */
package app.net

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import android.os.Handler
import android.os.Looper
import app.config.AppConfig
import app.storage.FileUtils
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.storage.StorageDirType
import download.DownloadInterceptor
import download.DownloadRequest
import download.DownloadService
import download.FileSaver
import download.ProgressNotifier
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import io.reactivex.schedulers.Schedulers

/**
 * 下载工具类
 */
object DownloadApi {

    private const val DEFAULT_TIMEOUT = 30L

    /**
     * This Handler is on the main looper and is given to ProgressNotifier as its route to the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Application interceptors run in the order added, so logging sees the request before the
     * download and redirect interceptors handle it.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        addInterceptor(createLoggingInterceptor())
        addInterceptor(DownloadInterceptor())
        addInterceptor(ServerRedirectInterceptor)
    }.build()

    /**
     * Reads ApiConfig.baseUrl once, when the object initializes. No converter factory is added, so
     * the download relies on Retrofit's built-in handling of ResponseBody.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxCallAdapterFactory.create())
        .build()

    private val downloadService: DownloadService = retrofit.create(DownloadService::class.java)

    /**
     * 获取指定的存储目录
     *
     * @param storageDirType 存储目录类型
     * @return 存储目录
     */
    @Suppress("MemberVisibilityCanBePrivate", "DEPRECATION")
    @Deprecated(
            "This fun is not necessary, please use StorageManger.getAppStorageDirectory(type) replaced",
            ReplaceWith(expression = "DownloadManager.getDownloadDirectory", imports = ["StorageManger.getAppStorageDirectory"]),
            level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun getStorageDirectory(storageDirType: StorageDirType = StorageDirType.DOWNLOAD): File? {
        // The when is exhaustive over StorageDirType, so a new enum value needs a branch here and
        // in download.
        return when (storageDirType) {
            StorageDirType.DOWNLOAD -> FileUtils.getDownloadDir(AppConfig.appContext)
            StorageDirType.UPDATE -> FileUtils.getUpdateDir(AppConfig.appContext)
            StorageDirType.CACHE -> FileUtils.getCacheDir(AppConfig.appContext)
            StorageDirType.VOICE -> FileUtils.getVoiceDir(AppConfig.appContext)
        }

    }

    /**
     * 封装 RxJava + Retrofit 下载
     *
     * @param downloadRequest download参数
     */
    @JvmStatic
    fun download(downloadRequest: DownloadRequest): Cancelable {

        // 下载流->主线程Listener，通知主线程更新下载进度
        val notifier = ProgressNotifier(mainHandler, downloadRequest.listener)

        val dir: File = when (downloadRequest.storageDirType) {
            StorageDirType.DOWNLOAD -> FileUtils.getDownloadDir(AppConfig.appContext)
            StorageDirType.UPDATE -> FileUtils.getUpdateDir(AppConfig.appContext)
            StorageDirType.CACHE -> FileUtils.getCacheDir(AppConfig.appContext)
            StorageDirType.VOICE -> FileUtils.getVoiceDir(AppConfig.appContext)
        }

        // 网络流->手机本地文件
        val observer = object : BaseObserver<ResponseBody>() {
            override fun onStart() {
                notifier.notifyStart()
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                notifier.notifyError("download error: $e")
            }

            // When the request gives no file name, one is derived from the URL. Because of
            // observeOn, this write runs on the IO scheduler.
            override fun onNext(t: ResponseBody) {
                val name = downloadRequest.fileName ?: FileSaver.extractFileName(downloadRequest.url)
                FileSaver.saveResponseBody(t, name, dir, notifier)
            }
        }
        // Subscribing, unsubscribing and delivery all stay on the IO scheduler, so the file write
        // in onNext runs off the main thread and only the notifier hands events back.
        downloadService.download(downloadRequest.url)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(observer)
        return observer as Cancelable
    }

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // Headers only in debug and nothing otherwise, so this interceptor never logs download
        // bodies.
        val level = if (AppConfig.isDebugMode) {
            HttpLoggingInterceptor.Level.HEADERS // Log information about the request URL, headers
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        interceptor.level = level
        return interceptor
    }

}
