/*
 * Keeps the latest QA result from ScannerRemoteApi for observers of resultLiveData. fetchQaResult
 * starts a request, and its callback posts the data on success or null on failure, so observers
 * must treat null as the failure signal.
 */
package qa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.callback.ResultCallback
import app.network.callback.ScannerRemoteApi
import com.zalnevan.scanner.module.remote.objects.ScannerQAResult

class QaViewModel : ViewModel() {

    private val mutableResultLiveData = MutableLiveData<ScannerQAResult?>()
    val resultLiveData: LiveData<ScannerQAResult?>
        get() = mutableResultLiveData

    fun fetchQaResult() {
        ScannerRemoteApi.fetchQuestions(object : ResultCallback<ScannerQAResult> {

            override fun onSuccess(data: ScannerQAResult) {
                // postValue is safe from any thread, so it does not matter which thread runs the
                // callback.
                mutableResultLiveData.postValue(data)
            }

            override fun onFailure(code: Int, message: String?) {
                mutableResultLiveData.postValue(null)
            }

        })
    }

}
