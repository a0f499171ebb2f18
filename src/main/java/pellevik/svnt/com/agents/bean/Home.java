/*
 * Holds one flat record of seven String fields with zero-like defaults and eight Object-typed
 * fields that start null. Each field has a plain getter and setter, with no other logic.
 */
package pellevik.svnt.com.agents.bean;

public class Home {
    /**
     * frzje, zrfrje, jyje and dyjyje start as "0.00", and zrjh, zkzd and wjh start as "0". A
     * record built with new therefore shows zeros rather than null for these until a setter
     * replaces the value.
     */
    private String frzje = "0.00";
    private String zrfrje = "0.00";
    private String zrjh = "0";
    /**
     * zrjybs is typed Object and starts null, unlike the string fields around it; readers must
     * check for null and for the runtime type before using it.
     */
    private Object zrjybs;
    private String jyje = "0.00";
    private String dyjyje = "0.00";
    private String zkzd = "0";
    private String wjh = "0";
    /**
     * These seven fields are typed Object with no default, so any value can be stored and each
     * getter returns null until it is set.
     */
    private Object ttaid;
    private Object yspid;
    private Object mid;
    private Object cid;
    private Object mtime;
    private Object ctime;
    private Object institutionid;

    public String getFrzje() {
        return frzje;
    }

    public void setFrzje(String frzje) {
        this.frzje = frzje;
    }

    public String getDyjyje() {
        return dyjyje;
    }

    public void setDyjyje(String dyjyje) {
        this.dyjyje = dyjyje;
    }

    public String getZkzd() {
        return zkzd;
    }

    public void setZkzd(String zkzd) {
        this.zkzd = zkzd;
    }

    public String getZrfrje() {
        return zrfrje;
    }

    public void setZrfrje(String zrfrje) {
        this.zrfrje = zrfrje;
    }

    public String getZrjh() {
        return zrjh;
    }

    public void setZrjh(String zrjh) {
        this.zrjh = zrjh;
    }

    public Object getZrjybs() {
        return zrjybs;
    }

    public void setZrjybs(Object zrjybs) {
        this.zrjybs = zrjybs;
    }

    public String getJyje() {
        return jyje;
    }

    public void setJyje(String jyje) {
        this.jyje = jyje;
    }

    public String getWjh() {
        return wjh;
    }

    public void setWjh(String wjh) {
        this.wjh = wjh;
    }

    public Object getTtaid() {
        return ttaid;
    }

    public void setTtaid(Object ttaid) {
        this.ttaid = ttaid;
    }

    public Object getYspid() {
        return yspid;
    }

    public void setYspid(Object yspid) {
        this.yspid = yspid;
    }

    public Object getMid() {
        return mid;
    }

    public void setMid(Object mid) {
        this.mid = mid;
    }

    public Object getCid() {
        return cid;
    }

    public void setCid(Object cid) {
        this.cid = cid;
    }

    public Object getMtime() {
        return mtime;
    }

    public void setMtime(Object mtime) {
        this.mtime = mtime;
    }

    public Object getCtime() {
        return ctime;
    }

    public void setCtime(Object ctime) {
        this.ctime = ctime;
    }

    public Object getInstitutionid() {
        return institutionid;
    }

    public void setInstitutionid(Object institutionid) {
        this.institutionid = institutionid;
    }
}
