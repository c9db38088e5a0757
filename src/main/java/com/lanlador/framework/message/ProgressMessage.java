/*
 * Holds one progress text, set in the constructor and read through getMessage.
 */
package com.lanlador.framework.message;

/**
 * 任务执行过程中要提示给用户的消息（LoadingTask.onProgressUpdate显示它）
 */
public class ProgressMessage {

    private final String message;

    public ProgressMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
