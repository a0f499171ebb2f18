/*
 * Holds one flat record of fields, each with a plain getter and setter and no logic between them.
 * Every String field starts with a non-null default, either "" or "0.00". The two Object-typed
 * fields start holding an empty String. A fresh instance therefore returns no null from any getter
 * until a setter stores one.
 */
package pellevik.svnt.com.agents.bean;

public class Channel {

    /**
     * instaddr :
     * instcode :
     * instname :
     * xzshbfb : 0.00
     * xzshhb : 0.00
     * jyjehb : 0.00
     * cmaid :
     * jylbfb : 0.00
     * xzsh :
     * jyl :
     * institutionid :
     * jyje :
     * xzshs :
     * sinstitutionid :
     */

    private Object instaddr = "";
    private String instcode = "";
    private String instname = "";
    /**
     * xzshbfb, xzshhb, jyjehb and jylbfb default to "0.00" while the other strings default to "",
     * so an unset value in this group reads as a two-decimal zero rather than empty.
     */
    private String xzshbfb = "0.00";
    private String xzshhb = "0.00";
    private String jyjehb = "0.00";
    private String cmaid = "";
    private String jylbfb = "0.00";
    private String xzsh = "";
    private String jyl = "";
    private String institutionid = "";
    private String jyje = "";
    private String xzshs = "";
    /**
     * Declared Object but initialised with a String, like instaddr; a setter may store any type,
     * so callers must check the runtime type before casting what the getter returns.
     */
    private Object sinstitutionid = "";

    /**
     * Setters store the argument unchanged, including null, which replaces the non-null default.
     */
    public void setJyje(String jyje) {
        this.jyje = jyje;
    }

    public String getJyje() {
        return jyje;
    }

    public void setXzshs(String xzshs) {
        this.xzshs = xzshs;
    }

    public String getXzshs() {
        return xzshs;
    }

    public void setJyjehb(String jyjehb) {
        this.jyjehb = jyjehb;
    }

    public void setXzshhb(String xzshhb) {
        this.xzshhb = xzshhb;
    }

    public String getJyjehb() {
        return jyjehb;
    }

    public String getXzshhb() {
        return xzshhb;
    }

    public Object getInstaddr() {
        return instaddr;
    }

    public void setInstaddr(Object instaddr) {
        this.instaddr = instaddr;
    }

    public String getInstcode() {
        return instcode;
    }

    public void setInstcode(String instcode) {
        this.instcode = instcode;
    }

    public String getInstname() {
        return instname;
    }

    public void setInstname(String instname) {
        this.instname = instname;
    }

    public String getXzshbfb() {
        return xzshbfb;
    }

    public void setXzshbfb(String xzshbfb) {
        this.xzshbfb = xzshbfb;
    }

    public String getCmaid() {
        return cmaid;
    }

    public void setCmaid(String cmaid) {
        this.cmaid = cmaid;
    }

    public String getJylbfb() {
        return jylbfb;
    }

    public void setJylbfb(String jylbfb) {
        this.jylbfb = jylbfb;
    }

    public String getXzsh() {
        return xzsh;
    }

    public void setXzsh(String xzsh) {
        this.xzsh = xzsh;
    }

    public String getJyl() {
        return jyl;
    }

    public void setJyl(String jyl) {
        this.jyl = jyl;
    }

    public String getInstitutionid() {
        return institutionid;
    }

    public void setInstitutionid(String institutionid) {
        this.institutionid = institutionid;
    }

    public Object getSinstitutionid() {
        return sinstitutionid;
    }

    public void setSinstitutionid(Object sinstitutionid) {
        this.sinstitutionid = sinstitutionid;
    }
}
