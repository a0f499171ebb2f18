/*
 * Mutable holder of three strings with plain getters and setters. interval stays a string here and
 * is never parsed into a number.
 */
package pellevik.svnt.com.agents.bean;

/**
 * EventBus 事件：type 类型，interval 周期，message 内容
 */
public class EventMessage {
    private String type;
    private String interval;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
