/*
 * Runs one payment service call off the main thread: the constructor picks a worker for the
 * service code, doInBackground passes the function code and arguments to that worker, and
 * onPostExecute hands the resulting TaskMessage to the callback. The optional loading dialog is
 * shown before the work starts and receives the progress text the worker reports through
 * reportProgress.
 */
package app.pay.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

import factory.TaskWorkerFactory;
import listener.TaskCallback;
import processor.TaskWorker;
import widget.LoadingDialog;

public final class PaymentTask extends AsyncTask {
    public FUNCODE_CODE funcode;
    public SERVICE_CODE serviceCode;
    public LoadingDialog dialog;
    public TaskCallback callback;
    public TaskWorker worker = null;

    public PaymentTask(TaskCallback callback, SERVICE_CODE serviceCode, FUNCODE_CODE funcode, LoadingDialog dialog) {
        this.callback = callback;
        this.serviceCode = serviceCode;
        this.funcode = funcode;
        this.dialog = dialog;
        worker = TaskWorkerFactory.create(this, serviceCode);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static LoadingDialog getDialog(PaymentTask task) {
        return task.dialog;
    }

    public final void reportProgress(String message) {
        // Wrapping the message in a String[] makes the cast to String[] in onProgressUpdate
        // succeed.
        this.publishProgress(new String[]{message});
    }

    @Override
    public final Object doInBackground(Object... params) {
        // params must be a String[] at runtime, as with execute(new String[]{...}); an Object[]
        // would make the cast throw ClassCastException.
        return this.worker.execute(this.funcode, (String[]) params);
    }

    @Override
    public final void onPostExecute(Object res) {
        super.onPostExecute(res);
        // The worker must return a non-null TaskMessage, or this cast or the funcode check below
        // fails.
        TaskMessage msg = (TaskMessage) res;
        // When the worker could not tell the codes, report the ones this task ran with
        if (FUNCODE_CODE.UNKNOWN_FUNCODE == msg.funcode) {
            msg.service_code = this.serviceCode;
            msg.funcode = this.funcode;
        }
        this.callback.onTaskFinished((TaskMessage) res);
    }

    @Override
    public final void onProgressUpdate(Object... progess) {
        String[] progressMessage = (String[]) progess;
        if (this.dialog != null) {
            (new Handler(Looper.getMainLooper())).post(new ProgressRunnable(this, progressMessage));
        }

        super.onProgressUpdate(progressMessage);
    }
}
