/*
 * Describes the result of binding one terminal: its serial number, a status and a message. It is
 * Serializable, so a list of results can be put into an Intent or Bundle. As a MultiItemEntity it
 * can feed a multi-type list adapter.
 */
package pellevik.svnt.com.agents.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 终端绑定结果，每个 SN 一条
 */
public class MerchantTerminalResult implements MultiItemEntity, Serializable {
    private String sno;
    private String status;
    private String message;

    /**
     * Always reports view type 0, so every result row uses the same layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
