/*
 * Holds the fields recognised from the back of an identity card: issue date, expiry date and
 * issuing authority, plus ocrPath for the source image. All are strings that stay null until set.
 */
package pellevik.svnt.com.agents.bean.recognize;

/**
 * 身份证反面识别结果
 */
public class IdCardBack {
    private String signDate;
    /**
     * Stored as text with no format guarantee, so check that it is a parseable date before
     * converting it.
     */
    private String expiryDate;
    private String issueAuthority;
    private String ocrPath;

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public String getOcrPath() {
        return ocrPath;
    }

    public void setOcrPath(String ocrPath) {
        this.ocrPath = ocrPath;
    }
}
