/*
 * Stand-in for an internal class of the iPayNow payment plugin (com.ipaynow.plugin), which no
 * package registry this build reaches serves: picks the worker for a plugin task by service code.
 * There is one worker here, which takes no payment.
 */
package factory;

import com.ipaynow.plugin.conf.code.SERVICE_CODE;

import processor.TaskWorker;

public final class TaskWorkerFactory {

    private TaskWorkerFactory() {
    }

    public static TaskWorker create(Object task, SERVICE_CODE serviceCode) {
        return new TaskWorker();
    }
}
