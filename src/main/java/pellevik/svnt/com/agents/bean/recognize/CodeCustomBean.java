/*
 * Holds one OCR path; the public field can be changed directly as well as through setOcrPath.
 */
package pellevik.svnt.com.agents.bean.recognize;

public class CodeCustomBean {

    public String ocrPath;

    public String getOcrPath() {
        return ocrPath;
    }

    public void setOcrPath(String ocrPath) {
        this.ocrPath = ocrPath;
    }
}
