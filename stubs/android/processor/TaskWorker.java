/*
 * Stand-in for an internal class of the iPayNow payment plugin (com.ipaynow.plugin), which no
 * package registry this build reaches serves: the worker a plugin task (app.pay.task.PaymentTask)
 * runs in the background. A billing service: this one does no network call and takes no payment;
 * it answers a message with unknown codes, which the task fills in.
 */
package processor;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

public class TaskWorker {

    public Object execute(FUNCODE_CODE funcode, String[] params) {
        return new TaskMessage();
    }
}
