/*
 * Mutable holder of a name, telephone and idnumber, each with a plain getter and setter. Nothing
 * here validates or converts the values.
 */
package pellevik.svnt.com.agents.bean;

/**
 * 实名认证信息
 */
public class Authentication {
    private String name;
    private String telephone;
    private String idnumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }
}
