/*
 * Holds one operations message as strings: an id, a read-state code, a title, a short description
 * and the full detail text.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 运营消息，status "1" 已读 / "2" 未读
 */
public class Message {
    private String omid;
    /**
     * This is a string code, not a boolean, so null or any value other than the two listed matches
     * neither state.
     */
    private String status;
    private String title;
    private String des;
    private String detail;

    public String getOmid() {
        return omid;
    }

    public void setOmid(String omid) {
        this.omid = omid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
