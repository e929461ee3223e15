/*
 * Stand-in for an internal interface of the iPayNow payment plugin (com.ipaynow.plugin), which no
 * package registry this build reaches serves: told when a plugin task has finished.
 */
package listener;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

public interface TaskCallback {
    void onTaskFinished(TaskMessage message);
}
