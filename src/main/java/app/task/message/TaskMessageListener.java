package app.task.message;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * 任务消息监听器
 */
public interface TaskMessageListener {
    /**
     * 接收任务相关消息
     */
    void onTaskMessage(TaskMessage message);
}
