/*
 * Holds the fields read from a business licence by text recognition, one string per field, plus
 * ocrPath for the image the fields came from. Every field starts null and stays null until set, so
 * a field that was never filled comes back null. No validation or formatting is applied here:
 * dates, capital and codes keep whatever text was stored, so callers parse and check them before
 * use.
 */
package pellevik.svnt.com.agents.bean.recognize;

/**
 * 营业执照识别结果
 */
public class BusinessLicenseBean {
    /**
     * Registered capital as text, not a number, so parse it before comparing amounts.
     */
    private String registeredCapital;
    private String socialCreditCode;
    private String companyName;
    private String legalPerson;
    private String certificateNumber;
    private String organizationForm;
    /**
     * The establishment date and periodValidity are free text. Util.dateStringToStamp can convert
     * them only when they are exactly in yyyy-MM-dd form; otherwise it returns 0.
     */
    private String dateEstablishment;
    private String address;
    private String businessScope;
    private String type;
    private String periodValidity;
    /**
     * Stores whatever path string the caller sets. Nothing here checks that the file exists.
     */
    private String ocrPath;

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getOrganizationForm() {
        return organizationForm;
    }

    public void setOrganizationForm(String organizationForm) {
        this.organizationForm = organizationForm;
    }

    public String getDateEstablishment() {
        return dateEstablishment;
    }

    public void setDateEstablishment(String dateEstablishment) {
        this.dateEstablishment = dateEstablishment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeriodValidity() {
        return periodValidity;
    }

    public void setPeriodValidity(String periodValidity) {
        this.periodValidity = periodValidity;
    }

    public String getOcrPath() {
        return ocrPath;
    }

    public void setOcrPath(String ocrPath) {
        this.ocrPath = ocrPath;
    }
}
