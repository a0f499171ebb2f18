/*
 * Holds one merchant type as a key and a display name. The accessors drop the m prefix, so the
 * bean properties are typeKey and typeName.
 */
package pellevik.svnt.com.agents.merchant.model.bean;

import java.io.Serializable;

public class MerchantTypeModel implements Serializable{
    String mTypeKey;        //类型
    String mTypeName;       //类型名

    public String getTypeKey() {
        return mTypeKey;
    }

    public void setTypeKey(String typeKey) {
        mTypeKey = typeKey;
    }

    public String getTypeName() {
        return mTypeName;
    }

    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }
}
