/*
 * Holds one feedback entry as two strings, the text sent and the reply to it, each read and
 * written through plain getters and setters.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 意见反馈：反馈内容与回复
 */
public class FeedBack {
    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
