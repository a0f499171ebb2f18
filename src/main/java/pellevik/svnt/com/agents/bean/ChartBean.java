/*
 * Groups four lists into a single holder, one list per nested record type, and each nested record
 * carries a statdate string. Each nested class is a plain set of fields with getters and setters.
 * Most values are kept as strings, so any arithmetic on them needs parsing first. Defaults differ
 * per class: some fields start as "0" or "0.00", some as an empty string and the rest as null.
 * That default decides what a reader sees for a field that was never set.
 */
package pellevik.svnt.com.agents.bean;

import java.util.List;

public class ChartBean {

    /**
     * All four lists start null and stay null until their setter runs; each getter hands back the
     * stored list itself, not a copy, so callers must check for null and any change made through
     * it reaches this object.
     */
    private List<JyfxBean> jyfx;
    private List<ShfxBean> shfx;
    private List<TradeBean> trade;
    private List<MerchBean> merch;

    public void setJyfx(List<JyfxBean> jyfx) {
        this.jyfx = jyfx;
    }

    public List<JyfxBean> getJyfx() {
        return jyfx;
    }

    public void setShfx(List<ShfxBean> shfx) {
        this.shfx = shfx;
    }

    public List<ShfxBean> getShfx() {
        return shfx;
    }

    public List<TradeBean> getTrade() {
        return trade;
    }

    public void setTrade(List<TradeBean> trade) {
        this.trade = trade;
    }

    public List<MerchBean> getMerch() {
        return merch;
    }

    public void setMerch(List<MerchBean> merch) {
        this.merch = merch;
    }


    /**
     * Every field of this record starts as "0", including statdate and monthDate, so an unset date
     * reads as "0" rather than empty or null.
     */
    public static class JyfxBean {

        private String zyjyje = "0";
        private String zdjyje = "0";
        /**
         * statdate defaults to "0" here, whereas MerchBean and TradeBean start it as an empty
         * string, so an emptiness check alone does not spot an unset date in this class.
         */
        private String statdate = "0";
        private String xfjyje = "0";
        private String wxjyje = "0";
        private String jfbjyje = "0";
        private String yljyje = "0";
        private String monthDate = "0";

        public String getXfjyje() {
            return xfjyje;
        }

        public void setXfjyje(String xfjyje) {
            this.xfjyje = xfjyje;
        }

        public String getWxjyje() {
            return wxjyje;
        }

        public void setWxjyje(String wxjyje) {
            this.wxjyje = wxjyje;
        }

        public String getJfbjyje() {
            return jfbjyje;
        }

        public void setJfbjyje(String jfbjyje) {
            this.jfbjyje = jfbjyje;
        }

        public String getYljyje() {
            return yljyje;
        }

        public void setYljyje(String yljyje) {
            this.yljyje = yljyje;
        }

        public String getMonthDate() {
            return monthDate;
        }

        public void setMonthDate(String monthDate) {
            this.monthDate = monthDate;
        }

        public String getZyjyje() {
            return zyjyje;
        }

        public void setZyjyje(String zyjyje) {
            this.zyjyje = zyjyje;
        }

        public String getZdjyje() {
            return zdjyje;
        }

        public void setZdjyje(String zdjyje) {
            this.zdjyje = zdjyje;
        }

        public String getStatdate() {
            return statdate;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }
    }

    /**
     * Like JyfxBean, every one of its six string fields starts as "0", so no getter here returns
     * null unless a setter stored null.
     */
    public static class ShfxBean {

        private String zyxzshs = "0";
        private String qdxzshs = "0";
        private String statdate = "0";
        private String xzshs = "0";
        private String hyshs = "0";
        private String monthDate = "0";

        public String getXzshs() {
            return xzshs;
        }

        public void setXzshs(String xzshs) {
            this.xzshs = xzshs;
        }

        public String getHyshs() {
            return hyshs;
        }

        public void setHyshs(String hyshs) {
            this.hyshs = hyshs;
        }

        public String getMonthDate() {
            return monthDate;
        }

        public void setMonthDate(String monthDate) {
            this.monthDate = monthDate;
        }

        public void setQdxzshs(String qdxzshs) {
            this.qdxzshs = qdxzshs;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }

        public void setZyxzshs(String zyxzshs) {
            this.zyxzshs = zyxzshs;
        }

        public String getQdxzshs() {
            return qdxzshs;
        }

        public String getStatdate() {
            return statdate;
        }

        public String getZyxzshs() {
            return zyxzshs;
        }

    }

    /**
     * Only three fields have defaults: statdate starts empty, and xzqdshs and xzzyshs start as
     * "0.00"; zyzshs, qdzshs, zyhyshs, zyxzshs, maid and institutionid start null.
     */
    public static class MerchBean {

        private String statdate = "";
        /**
         * maid and institutionid are typed Object, so they accept any value and readers must check
         * the runtime type before casting.
         */
        private Object maid;
        private String zyzshs;
        private String qdzshs;
        private String zyhyshs;
        private Object institutionid;
        private String zyxzshs;
        private String xzqdshs = "0.00";
        private String xzzyshs = "0.00";

        public void setXzqdshs(String xzqdshs) {
            this.xzqdshs = xzqdshs;
        }

        public void setXzzyshs(String xzzyshs) {
            this.xzzyshs = xzzyshs;
        }

        public String getXzqdshs() {
            return xzqdshs;
        }

        public String getXzzyshs() {
            return xzzyshs;
        }

        public String getZyzshs() {
            return zyzshs;
        }

        public void setZyzshs(String zyzshs) {
            this.zyzshs = zyzshs;
        }

        public String getStatdate() {
            return statdate;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }

        public String getZyhyshs() {
            return zyhyshs;
        }

        public void setZyhyshs(String zyhyshs) {
            this.zyhyshs = zyhyshs;
        }

        public Object getMaid() {
            return maid;
        }

        public void setMaid(Object maid) {
            this.maid = maid;
        }

        public String getQdzshs() {
            return qdzshs;
        }

        public void setQdzshs(String qdzshs) {
            this.qdzshs = qdzshs;
        }

        public String getZyxzshs() {
            return zyxzshs;
        }

        public void setZyxzshs(String zyxzshs) {
            this.zyxzshs = zyxzshs;
        }

        public Object getInstitutionid() {
            return institutionid;
        }

        public void setInstitutionid(Object institutionid) {
            this.institutionid = institutionid;
        }
    }

    /**
     * statdate starts empty; xf, wx, zfb, ylewm, xzqdshjyje and xzzyshjyje start as "0.00"; zyzje,
     * qdzje, taid and institutionid start null.
     */
    public static class TradeBean {

        /**
         * taid is typed Object like institutionid, so any value fits and a reader must check its
         * type before casting.
         */
        private Object taid;
        private String statdate = "";
        private String xf = "0.00";
        /**
         * zyzje and qdzje have no default, so their getters return null until set, unlike the
         * "0.00" fields around them.
         */
        private String zyzje;
        private String qdzje;
        private String wx = "0.00";
        private String zfb = "0.00";
        private Object institutionid;
        private String xzqdshjyje = "0.00";
        private String xzzyshjyje = "0.00";
        private String ylewm = "0.00";

        public void setXzqdshjyje(String xzqdshjyje) {
            this.xzqdshjyje = xzqdshjyje;
        }

        public void setXzzyshjyje(String xzzyshjyje) {
            this.xzzyshjyje = xzzyshjyje;
        }

        public String getXzqdshjyje() {
            return xzqdshjyje;
        }

        public String getXzzyshjyje() {
            return xzzyshjyje;
        }

        public String getStatdate() {
            return statdate;
        }

        public void setStatdate(String statdate) {
            this.statdate = statdate;
        }

        public Object getTaid() {
            return taid;
        }

        public void setTaid(Object taid) {
            this.taid = taid;
        }

        public String getXf() {
            return xf;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public String getZyzje() {
            return zyzje;
        }

        public void setZyzje(String zyzje) {
            this.zyzje = zyzje;
        }

        public String getQdzje() {
            return qdzje;
        }

        public void setQdzje(String qdzje) {
            this.qdzje = qdzje;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getZfb() {
            return zfb;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public String getYlewm() {
            return ylewm;
        }

        public void setYlewm(String ylewm) {
            this.ylewm = ylewm;
        }

        public Object getInstitutionid() {
            return institutionid;
        }

        public void setInstitutionid(Object institutionid) {
            this.institutionid = institutionid;
        }
    }
}
