/*
 * Holds the user's profile text: nickname, phone number, description and avatar path. Only the
 * path is stored, so showing the image needs the interface base address put in front of it.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 我的信息；headurl 相对于接口地址
 */
public class MyInfo {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter has explicitly stored null.
     */
    private String nickname = "";
    private String telephone = "";
    private String des = "";
    private String headurl = "";

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
}
