/*
 * Holds two push-notification status codes as strings, not booleans, so callers must compare them
 * with the code values in the class note. A null value matches neither.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 推送开关，"00" 开 / "01" 关
 */
public class JPushSwitch {
    private String pushStatus;
    private String receiveStatus;

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
