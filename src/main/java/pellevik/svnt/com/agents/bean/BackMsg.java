/*
 * Immutable holder of one message string, set in the constructor and read through getMsg.
 */
package pellevik.svnt.com.agents.bean;

/**
 * EventBus 返回消息，如 "RESETPWD_SUCCESS"
 */
public class BackMsg {
    private String msg;

    public BackMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
