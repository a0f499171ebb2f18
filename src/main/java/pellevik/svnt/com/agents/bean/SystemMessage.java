/*
 * Holds the system message shown on the home page: its text, a message count and a type. All three
 * are strings, so the count must be parsed before any arithmetic.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 首页系统消息
 */
public class SystemMessage {
    private String content;
    private String msgNum;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
