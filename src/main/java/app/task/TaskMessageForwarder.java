/*
 * Passes each task message to the listener held by the base class, and drops it when that listener
 * is null; status updates go to the base handling unchanged.
 */
package app.task;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

import taskbase.TaskMessageBase;
import taskconfig.TaskConfig;
import app.task.message.TaskMessageListener;

public class TaskMessageForwarder extends TaskMessageBase {

    public TaskMessageForwarder(TaskMessageListener listener, TaskConfig config) {
        super(listener, config);
    }

    @Override
    public void deliver(TaskMessage msg) {
        // A null listener means messages are silently discarded instead of failing.
        if (listener != null) {
            listener.onTaskMessage(msg);
        }
    }

    @Override
    public void onStatus(String status, String errorCode) {
        super.onStatus(status, errorCode);
    }
}
