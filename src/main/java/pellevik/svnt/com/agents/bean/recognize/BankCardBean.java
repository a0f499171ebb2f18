/*
 * Mutable holder for recognized bank card data: number, type name, card name and an OCR path. The
 * fields are public as well as having getters and setters, so callers can change them directly
 * without going through the setters.
 */
package pellevik.svnt.com.agents.bean.recognize;

/**
 * 类描述：银行卡实体
 */
public class BankCardBean {
    public String bankCardNumber;
    public String bankCardTypeName;
    public String bankCardName;
    public String ocrPath;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    /**
     * Stores the argument as given, null included, with no format check.
     */
    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankCardTypeName() {
        return bankCardTypeName;
    }

    public void setBankCardTypeName(String bankCardTypeName) {
        this.bankCardTypeName = bankCardTypeName;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getOcrPath() {
        return ocrPath;
    }

    public void setOcrPath(String ocrPath) {
        this.ocrPath = ocrPath;
    }
}
