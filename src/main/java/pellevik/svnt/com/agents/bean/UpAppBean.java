/*
 * Holds the app-update details as strings with plain getters and setters. Every field starts
 * non-null, type as "1" and the rest as empty strings, so a getter read before any setter returns
 * that default instead of null.
 */
package pellevik.svnt.com.agents.bean;

public class UpAppBean {
    /**
     * type	String	升级类型1更新日志提示手动下载升级 2日志提示跳转浏览器下载升级
     * 3日志提示应用市场升级 4强制跳转应用市场升级 2、3、4需要填写qrcodeurl字段
     * info	String	更新日志描述
     * vsn	String	版本号vname
     * qrcodeurl	String	应用市场下载二维码url或应用市场跳转url
     * vcode	String	版本vcode
     * isforce	String	是否强制更新 0否 1是，强制情况下个人不能取消版本更新窗口
     * downloadur	String	新版本下载url
     */
    private String type = "1";
    private String info = "";
    private String vsn = "";
    private String qrcodeurl = "";
    private String vcode = "";
    /**
     * Starts empty, so it matches neither 0 nor 1 from the list above until a setter runs.
     */
    private String isforce = "";
    private String downloadur = "";

    /**
     * Returns "1" if setType was never called.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getVsn() {
        return vsn;
    }

    public void setVsn(String vsn) {
        this.vsn = vsn;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public String getDownloadur() {
        return downloadur;
    }

    public void setDownloadur(String downloadur) {
        this.downloadur = downloadur;
    }
}
