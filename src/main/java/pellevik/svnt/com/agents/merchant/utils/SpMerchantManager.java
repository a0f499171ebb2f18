/*
 * Keeps the in-progress fields of a merchant application as string entries in one private
 * SharedPreferences file named after the app package, so they persist across process restarts.
 * Every setter opens its own editor, puts a single key and calls apply(). Every getter reads that
 * key back with an empty-string default. Keys are grouped by the prefixes merOne through merFive
 * plus merEnd, and removeAllMerchantData wipes the whole file at once.
 */
package pellevik.svnt.com.agents.merchant.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.gartevik.corelib.CoreApplication;

/**
 * 商户进件数据的sp管理类
 */

public class SpMerchantManager{

    /**
     * Assigned only inside removeAllMerchantData. Every setter builds a throwaway editor with
     * edit() instead, so this field holds whichever editor last cleared the file.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * Looks the file up on every call rather than holding it in a field. The name is the package
     * name, and MODE_PRIVATE limits access to this app. Android caches one SharedPreferences
     * object per name within a process, so all accessors here share one in-memory map.
     */
    private static SharedPreferences getSharedPreferences() {
        return CoreApplication.instance().getSharedPreferences(
                CoreApplication.instance().getPackageName(), Context.MODE_PRIVATE);
    }

    /***********************************************************基础数据*******************************************************/
    /**
     * 新注册的商户信息
     */
    public static void setMerOneName(String name) {
        // apply() updates the in-memory map at once, so getMerOneName called straight after
        // returns the new value while the disk write finishes in the background. Passing null
        // removes the key instead of storing it, and the getter then falls back to an empty
        // string.
        getSharedPreferences().edit().putString("merOneName", name).apply();
    }

    public static String getMerOneName() {
        // An empty string comes back both before the first save and after removeAllMerchantData,
        // so this value alone cannot tell a blank entry from a missing one.
        return getSharedPreferences().getString("merOneName", "");
    }

    public static void setMerOneBusiness(String business) {
        // Each setter applies its own editor, so saving a whole form field by field queues one
        // write per field rather than one combined write. Nothing here groups several keys into a
        // single edit.
        getSharedPreferences().edit().putString("merOneBusiness", business).apply();
    }

    public static String getMerOneBusiness() {
        return getSharedPreferences().getString("merOneBusiness", "");
    }

    public static void setMerOneTypeName(String type) {
        // The display name and its code, set by setMerOneTypeNameCode, live under separate keys
        // and are written independently. They only match if the caller sets both in the same pass.
        getSharedPreferences().edit().putString("merOneTypeName", type).apply();
    }

    public static String getMerOneTypeName() {
        return getSharedPreferences().getString("merOneTypeName", "");
    }

    public static void setMerOneTypeNameCode(String type) {
        getSharedPreferences().edit().putString("merOneTypeNameCode", type).apply();
    }

    public static String getMerOneTypeNameCode() {
        return getSharedPreferences().getString("merOneTypeNameCode", "");
    }

    public static void setMerOneProName(String proName) {
        getSharedPreferences().edit().putString("merOneProName", proName).apply();
    }

    public static String getMerOneProName() {
        return getSharedPreferences().getString("merOneProName", "");
    }

    public static void setMerOneProNameCode(String code) {
        // The stored key is merOneProNameCodee, ending in a double e. getMerOneProNameCode reads
        // the same spelling, so any code that reads this entry by key rather than through these
        // methods must match it.
        getSharedPreferences().edit().putString("merOneProNameCodee", code).apply();
    }

    public static String getMerOneProNameCode() {
        return getSharedPreferences().getString("merOneProNameCodee", "");
    }

    public static void setMerOneUser(String user) {
        getSharedPreferences().edit().putString("merOneUser", user).apply();
    }

    public static String getMerOneUser() {
        return getSharedPreferences().getString("merOneUser", "");
    }

    public static void setMerOnePhone(String phone) {
        // No format check is done on the phone number. Whatever string the caller passes,
        // including one with spaces or a country prefix, is stored and returned unchanged.
        getSharedPreferences().edit().putString("merOnePhone", phone).apply();
    }

    public static String getMerOnePhone() {
        return getSharedPreferences().getString("merOnePhone", "");
    }

    public static void setMerOnePhoneUrgent(String urgentPhone) {
        // The urgent contact number has its own key, so setting it never alters merOnePhone, and
        // the two may hold the same value.
        getSharedPreferences().edit().putString("merOnePhoneUrgent", urgentPhone).apply();
    }

    public static String getMerOnePhoneUrgent() {
        return getSharedPreferences().getString("merOnePhoneUrgent", "");
    }

    public static void setMerOneAddress(String address) {
        // merOneAddress is independent of the code fields below. Storing new address text does not
        // clear or update the province, city or town codes.
        getSharedPreferences().edit().putString("merOneAddress", address).apply();
    }

    public static String getMerOneAddress() {
        return getSharedPreferences().getString("merOneAddress", "");
    }

    public static void setMerOneCodeProvince(String province) {
        // Province, city and town codes are three separate keys with no link enforced here.
        // Changing the province leaves a previously saved city and town code in place until their
        // own setters are called.
        getSharedPreferences().edit().putString("merOneCodeProvince", province).apply();
    }

    public static String getMerOneCodeProvince() {
        return getSharedPreferences().getString("merOneCodeProvince", "");
    }

    public static void setMerOneCodeCity(String city) {
        getSharedPreferences().edit().putString("merOneCodeCity", city).apply();
    }

    public static String getMerOneCodeCity() {
        return getSharedPreferences().getString("merOneCodeCity", "");
    }

    public static void setMerOneCodeTown(String town) {
        getSharedPreferences().edit().putString("merOneCodeTown", town).apply();
    }

    public static String getMerOneCodeTown() {
        return getSharedPreferences().getString("merOneCodeTown", "");
    }

    public static void setMerOneDetail(String detail) {
        // The detail text is stored beside merOneAddress, not inside it, so a reader that needs
        // both has to call both getters.
        getSharedPreferences().edit().putString("merOneDetail", detail).apply();
    }

    public static String getMerOneDetail() {
        return getSharedPreferences().getString("merOneDetail", "");
    }

    public static void setMerOneLink(String link) {
        // merOneLink and merOneLinkCode form another name/code pair written by two separate calls;
        // neither setter updates the other.
        getSharedPreferences().edit().putString("merOneLink", link).apply();
    }

    public static String getMerOneLink() {
        return getSharedPreferences().getString("merOneLink", "");
    }

    public static void setMerOneLinkCode(String linkCode) {
        getSharedPreferences().edit().putString("merOneLinkCode", linkCode).apply();
    }

    public static String getMerOneLinkCode() {
        return getSharedPreferences().getString("merOneLinkCode", "");
    }

    public static void setMerOneArea(String area) {
        getSharedPreferences().edit().putString("merOneArea", area).apply();
    }

    public static String getMerOneArea() {
        return getSharedPreferences().getString("merOneArea", "");
    }

    public static void setMerOneDeviceNum(String num) {
        // The device count is kept as text. A caller that needs a number has to parse the getter's
        // result and handle its empty default, which Integer.parseInt rejects with a
        // NumberFormatException.
        getSharedPreferences().edit().putString("merOneDeviceNum", num).apply();
    }

    public static String getMerOneDeviceNum() {
        return getSharedPreferences().getString("merOneDeviceNum", "");
    }

    public static void setMerOneOrderNo(String no) {
        // Overwrites any earlier order number, so only the most recent one is kept at a time.
        getSharedPreferences().edit().putString("merOneOrderNo", no).apply();
    }

    public static String getMerOneOrderNo() {
        return getSharedPreferences().getString("merOneOrderNo", "");
    }

    public static void setMerTwoBusiness(String business) {
        // merTwoBusiness is a different key from merOneBusiness, so the two prefixed groups can
        // hold different business values without overwriting each other.
        getSharedPreferences().edit().putString("merTwoBusiness", business).apply();
    }

    public static String getMerTwoBusiness() {
        return getSharedPreferences().getString("merTwoBusiness", "");
    }

    public static void setMerTwoCode(String code) {
        getSharedPreferences().edit().putString("merTwoCode", code).apply();
    }

    public static String getMerTwoCode() {
        return getSharedPreferences().getString("merTwoCode", "");
    }

    public static void setMerTwoLegType(String code) {
        // The method name says LegType, but the stored key is merTwoLegalType. getMerTwoLegType
        // reads that same key, so the pair stays consistent.
        getSharedPreferences().edit().putString("merTwoLegalType", code).apply();
    }

    public static String getMerTwoLegType() {
        return getSharedPreferences().getString("merTwoLegalType", "");
    }

    public static void setMerTwoIdName(String name) {
        getSharedPreferences().edit().putString("merTwoIdName", name).apply();
    }

    public static String getMerTwoIdName() {
        return getSharedPreferences().getString("merTwoIdName", "");
    }

    public static void setMerTwoIdNumber(String idNumber) {
        // Kept as a String, so leading zeros or a trailing letter in the number survive unchanged,
        // which an integer type would not allow.
        getSharedPreferences().edit().putString("merTwoIdNumber", idNumber).apply();
    }

    public static String getMerTwoIdNumber() {
        return getSharedPreferences().getString("merTwoIdNumber", "");
    }

    public static void setMerTwoAddress(String address) {
        getSharedPreferences().edit().putString("merTwoAddress", address).apply();
    }

    public static String getMerTwoAddress() {
        return getSharedPreferences().getString("merTwoAddress", "");
    }

    public static void setMerTwoAddressPro(String proName) {
        // merTwoAddressPro, merTwoAddressCity and merTwoAddressTown hold this group's region
        // values under their own keys, separate from the merOneCode keys.
        getSharedPreferences().edit().putString("merTwoAddressPro", proName).apply();
    }

    public static String getMerTwoAddressPro() {
        return getSharedPreferences().getString("merTwoAddressPro", "");
    }

    public static void setMerTwoAddressCity(String name) {
        getSharedPreferences().edit().putString("merTwoAddressCity", name).apply();
    }

    public static String getMerTwoAddressCity() {
        return getSharedPreferences().getString("merTwoAddressCity", "");
    }

    public static void setMerTwoAddressTown(String name) {
        getSharedPreferences().edit().putString("merTwoAddressTown", name).apply();
    }

    public static String getMerTwoAddressTown() {
        return getSharedPreferences().getString("merTwoAddressTown", "");
    }

    public static void setMerTwoAddressDetail(String address) {
        getSharedPreferences().edit().putString("merTwoAddressDetail", address).apply();
    }

    public static String getMerTwoAddressDetail() {
        return getSharedPreferences().getString("merTwoAddressDetail", "");
    }

    public static void setMerTwoCapital(String capital) {
        // Capital is stored as text exactly as given, so units and decimal places are whatever the
        // caller supplied; no numeric conversion happens here.
        getSharedPreferences().edit().putString("merTwoCapital", capital).apply();
    }

    public static String getMerTwoCapital() {
        return getSharedPreferences().getString("merTwoCapital", "");
    }

    public static void setMerTwoBusinessStart(String startBusiness) {
        // Start and end dates use keys ending in Time, merTwoBusinessStartTime and
        // merTwoBusinessEndTime. Nothing here checks that the end comes after the start.
        getSharedPreferences().edit().putString("merTwoBusinessStartTime", startBusiness).apply();
    }

    public static String getMerTwoBusinessStart() {
        return getSharedPreferences().getString("merTwoBusinessStartTime", "");
    }

    public static void setMerTwoBusinessEnd(String endBusiness) {
        getSharedPreferences().edit().putString("merTwoBusinessEndTime", endBusiness).apply();
    }

    public static String getMerTwoBusinessEnd() {
        return getSharedPreferences().getString("merTwoBusinessEndTime", "");
    }

    public static void setMerTwoBIdStart(String startId) {
        // setMerTwoBIdStart, with a B in its name, pairs with getMerTwoIdStart. Both use
        // merTwoIdStartTime, so a value saved by one is what the other returns.
        getSharedPreferences().edit().putString("merTwoIdStartTime", startId).apply();
    }

    public static String getMerTwoIdStart() {
        return getSharedPreferences().getString("merTwoIdStartTime", "");
    }

    public static void setMerTwoIdEnd(String endId) {
        getSharedPreferences().edit().putString("merTwoIdEndTime", endId).apply();
    }

    public static String getMerTwoIdEnd() {
        return getSharedPreferences().getString("merTwoIdEndTime", "");
    }

    public static void setMerTwoImageBusiness(String business) {
        // The three merTwo image getters drop Two from their names (getMerImageBusiness,
        // getMerImageIdHead, getMerImageIdTail). They still read the merTwoImage keys, so each
        // returns what its matching setter stored.
        getSharedPreferences().edit().putString("merTwoImageBusiness", business).apply();
    }

    public static String getMerImageBusiness() {
        return getSharedPreferences().getString("merTwoImageBusiness", "");
    }

    public static void setMerTwoImageIdHead(String idHead) {
        getSharedPreferences().edit().putString("merTwoImageIdHead", idHead).apply();
    }

    public static String getMerImageIdHead() {
        return getSharedPreferences().getString("merTwoImageIdHead", "");
    }

    public static void setMerTwoImageIdTail(String idTail) {
        getSharedPreferences().edit().putString("merTwoImageIdTail", idTail).apply();
    }

    public static String getMerImageIdTail() {
        return getSharedPreferences().getString("merTwoImageIdTail", "");
    }

    public static void setMerThreeImageBank(String card) {
        getSharedPreferences().edit().putString("merThreeImageBank", card).apply();
    }

    public static String getMerThreeImageBank() {
        return getSharedPreferences().getString("merThreeImageBank", "");
    }

    public static void setMerThreeImageIdHead(String id) {
        // merThreeImageIdHead is a separate key from merTwoImageIdHead, so the two groups'
        // identity images are stored independently even when callers pass the same value.
        getSharedPreferences().edit().putString("merThreeImageIdHead", id).apply();
    }

    public static String getMerThreeImageIdHead() {
        return getSharedPreferences().getString("merThreeImageIdHead", "");
    }

    public static void setMerThreeImageIdTail(String id) {
        getSharedPreferences().edit().putString("merThreeImageIdTail", id).apply();
    }

    public static String getMerThreeImageIdTail() {
        return getSharedPreferences().getString("merThreeImageIdTail", "");
    }

    public static void setMerThreeSettleName(String name) {
        // The settlement name and its code, set by setMerThreeSettleCode, are written by separate
        // calls and are not checked against each other.
        getSharedPreferences().edit().putString("merThreeSettleName", name).apply();
    }

    public static String getMerThreeSettleName() {
        return getSharedPreferences().getString("merThreeSettleName", "");
    }

    public static void setMerThreeSettleCode(String settleCode) {
        getSharedPreferences().edit().putString("merThreeSettleCode", settleCode).apply();
    }

    public static String getMerThreeSettleCode() {
        return getSharedPreferences().getString("merThreeSettleCode", "");
    }

    public static void setMerThreeType(String type) {
        getSharedPreferences().edit().putString("merThreeType", type).apply();
    }

    public static String getMerThreeType() {
        return getSharedPreferences().getString("merThreeType", "");
    }

    public static void setMerThreeName(String merName) {
        getSharedPreferences().edit().putString("merThreeName", merName).apply();
    }

    public static String getMerThreeName() {
        return getSharedPreferences().getString("merThreeName", "");
    }

    public static void setMerThreeNumber(String number) {
        getSharedPreferences().edit().putString("merThreeNumber", number).apply();
    }

    public static String getMerThreeNumber() {
        return getSharedPreferences().getString("merThreeNumber", "");
    }

    public static void setMerThreeCardNum(String cardNum) {
        // The key is merThreeCard rather than merThreeCardNum. getMerThreeCardNum reads the same
        // key, so the pair agrees.
        getSharedPreferences().edit().putString("merThreeCard", cardNum).apply();
    }

    public static String getMerThreeCardNum() {
        return getSharedPreferences().getString("merThreeCard", "");
    }

    public static void setMerThreeBank(String code) {
        // Bank name, bank code, branch and branch code are four separate keys that a caller has to
        // keep in step.
        getSharedPreferences().edit().putString("merThreeBank", code).apply();
    }

    public static String getMerThreeBank() {
        return getSharedPreferences().getString("merThreeBank", "");
    }

    public static void setMerThreeBankCode(String code) {
        getSharedPreferences().edit().putString("merThreeBankCode", code).apply();
    }

    public static String getMerThreeBankCode() {
        return getSharedPreferences().getString("merThreeBankCode", "");
    }

    public static void setMerThreeBankBranch(String branch) {
        getSharedPreferences().edit().putString("merThreeBankBranch", branch).apply();
    }

    public static String getMerThreeBankBranch() {
        return getSharedPreferences().getString("merThreeBankBranch", "");
    }

    public static void setMerThreeBankBranchCode(String code) {
        getSharedPreferences().edit().putString("merThreeBankBranchCode", code).apply();
    }

    public static String getMerThreeBankBranchCode() {
        return getSharedPreferences().getString("merThreeBankBranchCode", "");
    }

    public static void setMerThreeAddress(String address) {
        // merThreeAddress, merThreeAddressPro and merThreeAddressCity are separate keys, and this
        // group has no town key.
        getSharedPreferences().edit().putString("merThreeAddress", address).apply();
    }

    public static String getMerThreeAddress() {
        return getSharedPreferences().getString("merThreeAddress", "");
    }

    public static void setMerThreeAddressPro(String merThreeIdPro) {
        // The parameter is named merThreeIdPro, but the value goes under merThreeAddressPro, which
        // getMerThreeAddressPro reads.
        getSharedPreferences().edit().putString("merThreeAddressPro", merThreeIdPro).apply();
    }

    public static String getMerThreeAddressPro() {
        return getSharedPreferences().getString("merThreeAddressPro", "");
    }

    public static void setMerThreeAddressCity(String merThreeIdCity) {
        getSharedPreferences().edit().putString("merThreeAddressCity", merThreeIdCity).apply();
    }

    public static String getMerThreeAddressCity() {
        return getSharedPreferences().getString("merThreeAddressCity", "");
    }

    public static void setMerThreeStartCash(String startCash) {
        getSharedPreferences().edit().putString("merThreeStartCash", startCash).apply();
    }

    public static String getMerThreeStartCash() {
        return getSharedPreferences().getString("merThreeStartCash", "");
    }

    public static void setMerThreeStartTime(String startTime) {
        // Saved under merThreeIdStartTime, which is distinct from the merTwoIdStartTime key used
        // by setMerTwoBIdStart, so the two groups' start dates never overwrite each other.
        getSharedPreferences().edit().putString("merThreeIdStartTime", startTime).apply();
    }

    public static String getMerThreeStartTime() {
        return getSharedPreferences().getString("merThreeIdStartTime", "");
    }

    public static void setMerThreeEndTime(String endTime) {
        getSharedPreferences().edit().putString("merThreeIdEndTime", endTime).apply();
    }

    public static String getMerThreeEndTime() {
        return getSharedPreferences().getString("merThreeIdEndTime", "");
    }

    public static void setMerFourT1Deb(String t1Deb) {
        // Rates and caps such as this one are stored as the exact strings passed, with no parsing
        // or range check. A value of 0.6 and one of 0.60 are therefore kept as different text.
        getSharedPreferences().edit().putString("merFourT1Deb", t1Deb).apply();
    }

    public static String getMerFourT1Deb() {
        return getSharedPreferences().getString("merFourT1Deb", "");
    }

    public static void setMerFourT1Cre(String t1Cre) {
        getSharedPreferences().edit().putString("merFourT1Cre", t1Cre).apply();
    }

    public static String getMerFourT1Cre() {
        return getSharedPreferences().getString("merFourT1Cre", "");
    }

    public static void setMerFourT1Top(String t1Top) {
        getSharedPreferences().edit().putString("merFourT1Top", t1Top).apply();
    }

    public static String getMerFourT1Top() {
        return getSharedPreferences().getString("merFourT1Top", "");
    }

    public static void setMerFourD0Deb(String D0Deb) {
        // The D0 entries mirror the three T1 keys above under their own names, so changing one set
        // never alters the other.
        getSharedPreferences().edit().putString("merFourD0Deb", D0Deb).apply();
    }

    public static String getMerFourD0Deb() {
        return getSharedPreferences().getString("merFourD0Deb", "");
    }

    public static void setMerFourD0Cre(String D0Cre) {
        getSharedPreferences().edit().putString("merFourD0Cre", D0Cre).apply();
    }

    public static String getMerFourD0Cre() {
        return getSharedPreferences().getString("merFourD0Cre", "");
    }

    public static void setMerFourD0Top(String D0Top) {
        getSharedPreferences().edit().putString("merFourD0Top", D0Top).apply();
    }

    public static String getMerFourD0Top() {
        return getSharedPreferences().getString("merFourD0Top", "");
    }

    public static void setMerFourUn(String Un) {
        getSharedPreferences().edit().putString("merFourUn", Un).apply();
    }

    public static String getMerFourUn() {
        return getSharedPreferences().getString("merFourUn", "");
    }

    public static void setMerFourCloud(String cloud) {
        getSharedPreferences().edit().putString("merFourCloud", cloud).apply();
    }

    public static String getMerFourCloud() {
        return getSharedPreferences().getString("merFourCloud", "");
    }

    public static void setMerFourSma(String sma) {
        getSharedPreferences().edit().putString("merFourSma", sma).apply();
    }

    public static String getMerFourSma() {
        return getSharedPreferences().getString("merFourSma", "");
    }

    public static void setMerFourWechart(String wechart) {
        // The key is merFourWechart, spelled as in the method name, so any other reader of this
        // entry must use that spelling.
        getSharedPreferences().edit().putString("merFourWechart", wechart).apply();
    }

    public static String getMerFourWechart() {
        return getSharedPreferences().getString("merFourWechart", "");
    }

    public static void setMerFourAlipay(String alipay) {
        getSharedPreferences().edit().putString("merFourAlipay", alipay).apply();
    }

    public static String getMerFourAlipay() {
        return getSharedPreferences().getString("merFourAlipay", "");
    }

    public static void setMerFiveImageOne(String one) {
        // Five numbered image slots, plus head, cash and three other slots below, each have a
        // fixed key. There is no list or count, so a further image needs its own new key and
        // accessor pair.
        getSharedPreferences().edit().putString("merFiveImageOne", one).apply();
    }

    public static String getMerFiveImageOne() {
        return getSharedPreferences().getString("merFiveImageOne", "");
    }

    public static void setMerFiveImageTwo(String two) {
        getSharedPreferences().edit().putString("merFiveImageTwo", two).apply();
    }

    public static String getMerFiveImageTwo() {
        return getSharedPreferences().getString("merFiveImageTwo", "");
    }

    public static void setMerFiveImageThree(String three) {
        getSharedPreferences().edit().putString("merFiveImageThree", three).apply();
    }

    public static String getMerFiveImageThree() {
        return getSharedPreferences().getString("merFiveImageThree", "");
    }

    public static void setMerFiveImageFour(String four) {
        getSharedPreferences().edit().putString("merFiveImageFour", four).apply();
    }

    public static String getMerFiveImageFour() {
        return getSharedPreferences().getString("merFiveImageFour", "");
    }

    public static void setMerFiveImageFive(String five) {
        getSharedPreferences().edit().putString("merFiveImageFive", five).apply();
    }

    public static String getMerFiveImageFive() {
        return getSharedPreferences().getString("merFiveImageFive", "");
    }

    public static void setMerFiveImageHead(String head) {
        getSharedPreferences().edit().putString("merFiveImageHead", head).apply();
    }

    public static String getMerFiveImageHead() {
        return getSharedPreferences().getString("merFiveImageHead", "");
    }

    public static void setMerFiveImageCash(String cash) {
        getSharedPreferences().edit().putString("merFiveImageCash", cash).apply();
    }

    public static String getMerFiveImageCash() {
        return getSharedPreferences().getString("merFiveImageCash", "");
    }

    public static void setMerFiveImageOtherOne(String otherOne) {
        getSharedPreferences().edit().putString("merFiveImageOtherOne", otherOne).apply();
    }

    public static String getMerFiveImageOtherOne() {
        return getSharedPreferences().getString("merFiveImageOtherOne", "");
    }

    public static void setMerFiveImageOtherTwo(String otherTwo) {
        getSharedPreferences().edit().putString("merFiveImageOtherTwo", otherTwo).apply();
    }

    public static String getMerFiveImageOtherTwo() {
        return getSharedPreferences().getString("merFiveImageOtherTwo", "");
    }

    public static void setMerFiveImageOtherThree(String otherThree) {
        getSharedPreferences().edit().putString("merFiveImageOtherThree", otherThree).apply();
    }

    public static String getMerFiveImageOtherThree() {
        return getSharedPreferences().getString("merFiveImageOtherThree", "");
    }

    public static void setMerCommitEndResult(String endResult) {
        // The key is merEndResult, without Commit in it. getMerCommitEndResult reads the same key,
        // and removeAllMerchantData clears it along with every application field.
        getSharedPreferences().edit().putString("merEndResult", endResult).apply();
    }

    public static String getMerCommitEndResult() {
        return getSharedPreferences().getString("merEndResult", "");
    }

    public static void setMerCommitEndMsg(String endMsg) {
        // Stored under merEndMsg, next to merEndResult, so a result and its message are written by
        // two separate calls.
        getSharedPreferences().edit().putString("merEndMsg", endMsg).apply();
    }

    public static String getMerCommitEndMsg() {
        return getSharedPreferences().getString("merEndMsg", "");
    }

    @SuppressLint("CommitPrefEdits")
    public static void removeAllMerchantData() {
        // The new editor replaces whatever the static field held before; only the two following
        // lines use it.
        editor = getSharedPreferences().edit();
        // clear() only marks the map for emptying; nothing changes until apply() runs on the next
        // line.
        editor.clear();
        // Empties the in-memory map immediately and writes the emptied file in the background, the
        // same way the setters save.
        editor.apply();
    }


}
