/*
 * Carries one result as a success flag and five strings: title, result title, result content,
 * button title and merchant id. It implements Parcelable so it can be written to a Parcel and
 * rebuilt from one, for example when passed inside a Bundle. writeToParcel and the Parcel
 * constructor must agree on the order of these six values.
 */
package pellevik.svnt.com.agents.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：商户进件结果实体
 */
public class MerchantResultBean implements Parcelable{

    private boolean success;
    private String title;
    private String resultTitle;
    private String resultContent;
    private String btnTitle;
    private String mercId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    public String getResultContent() {
        return resultContent;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }


    /**
     * The write order here must match the Parcel constructor exactly; a new field has to go at the
     * same position in both, or later values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success travels as one byte, 1 for true and 0 for false; reading treats any nonzero byte
        // as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.resultTitle);
        dest.writeString(this.resultContent);
        dest.writeString(this.btnTitle);
        dest.writeString(this.mercId);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public MerchantResultBean() {
    }

    protected MerchantResultBean(Parcel in) {
        this.success = in.readByte() != 0;
        this.title = in.readString();
        this.resultTitle = in.readString();
        this.resultContent = in.readString();
        this.btnTitle = in.readString();
        this.mercId = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Creator<MerchantResultBean> CREATOR = new Creator<MerchantResultBean>() {
        @Override
        public MerchantResultBean createFromParcel(Parcel source) {
            return new MerchantResultBean(source);
        }

        @Override
        public MerchantResultBean[] newArray(int size) {
            return new MerchantResultBean[size];
        }
    };
}
