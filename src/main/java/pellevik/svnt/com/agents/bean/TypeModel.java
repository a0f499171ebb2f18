/*
 * One dictionary entry that maps a code to its display name. It is Serializable, so lists of
 * entries can travel in an Intent.
 */
package pellevik.svnt.com.agents.bean;

import java.io.Serializable;

/**
 * 字典项：dkey 编码，dvalue 名称
 */
public class TypeModel implements Serializable {
    private String dkey;
    private String dvalue;

    /**
     * Leaves both fields null, for code that fills them through the setters.
     */
    public TypeModel() {
    }

    public TypeModel(String dkey, String dvalue) {
        this.dkey = dkey;
        this.dvalue = dvalue;
    }

    public String getDkey() {
        return dkey;
    }

    public void setDkey(String dkey) {
        this.dkey = dkey;
    }

    public String getDvalue() {
        return dvalue;
    }

    public void setDvalue(String dvalue) {
        this.dvalue = dvalue;
    }
}
