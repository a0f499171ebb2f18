/*
 * Builds the ordered row lists for a multi-page merchant onboarding form and restores previously
 * saved answers into them. Each builder creates fresh MerchantsItemModel rows in display order,
 * distinguished by a numeric item type, resolves every label and hint through mContext, and
 * attaches the JSON keys (interface fields) each row maps to. getResponseInfoList then walks such
 * a list, reads those keys by position from one page object of the JSON string stored under
 * SERVICER_JSON, and writes content, select codes, radio codes or image URLs back onto the rows.
 * The flag getters read single values from that same stored string and fall back to fixed
 * defaults, and the static helpers search rows and option lists by name, type or code.
 */
package pellevik.svnt.com.agents.utils;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.bean.ItemModelInputOrientation;
import pellevik.svnt.com.agents.bean.ItemModelInputPattern;
import pellevik.svnt.com.agents.bean.MerchantsItemModel;
import pellevik.svnt.com.agents.bean.TypeModel;
import pellevik.svnt.com.agents.bean.VerificationType;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.gartevik.corelib.utils.SPUtils;
import com.gartevik.corelib.utils.TextUtils;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DataModelUtils {
    /**
     * Used for every string lookup, every dip2px conversion and every read of the stored JSON, so
     * all non-static methods need it set before they are called.
     */
    private Context mContext;
    public DataModelUtils(Context context){
        mContext = context;
    }

    /**
     * Rows are appended in the order they are shown, starting with a type 0 header and ending with
     * a type 13 button. The key lists attached here are what getResponseInfoList reads back, and
     * it indexes them by position, so their order must not change.
     */
    public List<MerchantsItemModel> getAuthInfoModelList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.certification_information_process),0);
        list.add(itemModel);
        // Type 9 row carrying both card-side picture keys. isPictureField names both, so blank
        // values here never make getResponseInfoList report the page incomplete. Its switch has no
        // case 9, so nothing is restored onto this row.
        MerchantsItemModel itemModel2 = new MerchantsItemModel("frontBackOcr",9, VerificationType.REQUIRED,0);
        itemModel2.setInterfaceFields(Arrays.asList("frsfzzm","frsfzfm"));
        list.add(itemModel2);
        // Built with the DISABLE pattern, but on restore case 2 of getResponseInfoList always sets
        // TEXT, because inputName is not in its NUMBER list.
        itemModel2 = new MerchantsItemModel("inputName",2, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.legal_name),mContext.getString(R.string.legal_name_hint),2,16,1);
        itemModel2.setInterfaceFields(Arrays.asList("legalNm"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("inputNumber",2,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.id_card_no),mContext.getString(R.string.id_card_no_hint),16,19,1);
        itemModel2.setInterfaceFields(Arrays.asList("legalCredentialsNo"));
        list.add(itemModel2);

        // Type 14 row. Case 14 fills the start side from the first key and the end side from the
        // second, and only while those are still empty on the model. The third and fourth keys are
        // never restored, yet as non-picture keys a blank value in either one still makes
        // getResponseInfoList return false.
        itemModel2 = new MerchantsItemModel(14, VerificationType.REQUIRED,mContext.getString(R.string.id_card_validity_period),mContext.getString(R.string.id_card_begin_validity_period_hint),mContext.getString(R.string.id_card_end_validity_period_hint),null,null,1);
        itemModel2.setInterfaceFields(Arrays.asList("legalCredentialsEffStardate","legalCredentialsEffEnddate","legalCredentialsTyp","legalCredentialsFlg"));
        list.add(itemModel2);


        // Despite its name this row is type 2, so on restore case 2 handles it and gives it the
        // NUMBER pattern from its list, not the spinner handling of case 4.
        itemModel2 = new MerchantsItemModel("spinnerTelephone",2, VerificationType.REQUIRED,ItemModelInputPattern.NUMBER,mContext.getString(R.string.legal_phone),mContext.getString(R.string.legal_phone_hint),11,11,2);
        itemModel2.setInterfaceFields(Arrays.asList("legalTelNo"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("handOcr",10,VerificationType.NONE,0);//手持身份证正面照
        itemModel2.setInterfaceFields(Arrays.asList("scsfzzm"));
        list.add(itemModel2);

        // Button rows get no setInterfaceFields call here, and getResponseInfoList has no case for
        // type 13.
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    /**
     * Ends with the account-type spinner and no button row. Every key here carries the suffix 3
     * (stmActNm3, stmBankNm3 and so on), which keeps these values apart from the suffix-2 keys of
     * getGeneralCommonList and the suffix-1 keys of the personal and custom lists when they are
     * read from one page object.
     */
    public List<MerchantsItemModel> getSettleCompanyList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.settle_company_info_title),0);
        list.add(itemModel);

        MerchantsItemModel itemModel2 = new MerchantsItemModel("input_enterprise_public_account_name",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.account_name),mContext.getString(R.string.account_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm3"));
        list.add(itemModel2);

        // Type 3 row. Case 3 restores its text and sets NUMBER, the same pattern it is built with
        // here.
        itemModel2 = new MerchantsItemModel("ocrCertificateNumber",3, VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.certificate_number_name),mContext.getString(R.string.certificate_number_name_hint),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct3"));
        list.add(itemModel2);

        // Case 4 restores only a select code for spinnerBank, taken from stmBankNm3. No display
        // text is restored for it.
        itemModel2 = new MerchantsItemModel("spinnerBank",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm3"));
        list.add(itemModel2);

        // Key order matters here. Case 4 joins the first two values with a dash only when both are
        // non-empty, so 11 and 1101 become the select code 11-1101, and it shows the third value
        // as text. The fourth and fifth keys are never read back, but they still count toward the
        // completeness result.
        itemModel2 = new MerchantsItemModel("spinnerCity",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince3","stmBankCity3","stmBankCityName3","stmBankProvinceN3","stmBankCityN3"));
        list.add(itemModel2);

        // For branch rows, case 4 uses the first key as the select code and the second as the
        // shown text. The third key is only checked for completeness.
        itemModel2 = new MerchantsItemModel("spinnerBankBranch",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,0);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo3","stmLbankName3","stmBankDetails3"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.settle_info_card),0);
        list.add(itemModel);

        // Restored by case 4 as a select code from accountType. That is the same key
        // getAccountTypeIndex reads from page2.
        itemModel2 = new MerchantsItemModel("spinnerAccount",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.account_type),mContext.getString(R.string.please_select),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("accountType"));
        list.add(itemModel2);
        return list;
    }

    /**
     * Has a header, one type 11 upload row and a button. khxkz is a picture key and type 11 has no
     * restore case, so this list can never make getResponseInfoList return false, except when
     * nothing is stored or parsing fails.
     */
    public List<MerchantsItemModel> getCommonList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.upload_account_licence),0);
        list.add(itemModel);
        // It is the only type 11 row in this list, so getItemModel(list, 11) finds it.
        MerchantsItemModel itemModel2 = new MerchantsItemModel("",11,0);
        itemModel2.setInterfaceFields(Arrays.asList("khxkz"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    //一般户
    public List<MerchantsItemModel> getGeneralCommonList(){
        // Starts directly with input rows, with no header, and ends with an upload section and a
        // button. Every settlement key uses the suffix 2. ocr_input_settle_number is named in case
        // 2's NUMBER list, so it keeps the NUMBER pattern after a restore.
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel2 = new MerchantsItemModel("input_general_common_account_name",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.account_name),mContext.getString(R.string.account_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm2"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("ocr_input_settle_number",2, VerificationType.REQUIRED,ItemModelInputPattern.NUMBER,mContext.getString(R.string.settle_account),mContext.getString(R.string.settle_account_common_hint),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct2"));
        list.add(itemModel2);

        // Restored by case 4 as a select code only, the same as spinnerBank.
        itemModel2 = new MerchantsItemModel("spinnerDebitBank",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.please_select),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm2"));
        list.add(itemModel2);

        // Shares the spinnerCity branch of case 4, so the same key order applies: province code,
        // city code, then the display name.
        itemModel2 = new MerchantsItemModel("spinnerDebitCity",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince2","stmBankCity2","stmBankCityName2","stmBankProvinceN2","stmBankCityN2"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitBankBranch",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,0);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo2","stmLbankName2","stmBankDetails2"));
        list.add(itemModel2);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.upload_account_licence),0);
        list.add(itemModel);

        // Same khxkz key as getCommonList. As a picture key it is left out of the completeness
        // check.
        itemModel2 = new MerchantsItemModel("",11,0);
        itemModel2.setInterfaceFields(Arrays.asList("khxkz"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    //个人对私-法人
    public List<MerchantsItemModel> getPersonalLegalListList(){
        // Suffix-1 settlement rows with no leading header, followed by a photo section and a
        // button. spinnerOwnBankCard is type 3, and on restore case 3 gives it NUMBER even though
        // it is built as DISABLE here.
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel2 = new MerchantsItemModel("inputSettleName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.account_name),mContext.getString(R.string.account_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerOwnBankCard",3, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_bankcard_no),mContext.getString(R.string.settle_company_bankcard_no_hint),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitBank",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitCity",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince1","stmBankCity1","stmBankCityName1","stmBankProvinceN1","stmBankCityN1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitBankBranch",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo1","stmLbankName1","stmBankDetails1"));
        list.add(itemModel2);

        // stmTelNo1 is also the key of the input_telphone_no rows in the custom and small-micro
        // lists. Both item names are in case 2's NUMBER list, so either form restores as a number
        // field.
        itemModel2 = new MerchantsItemModel("spinnerTelephone",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.reserved_phone),mContext.getString(R.string.reserved_phone_hint),11,11,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmTelNo1"));
        list.add(itemModel2);

        // jssqwts is a picture key, but spinnerSettleAuthorization is not in case 4's image list.
        // Its stored value therefore comes back through the final else branch as input content,
        // not as an image URL.
        itemModel2 = new MerchantsItemModel("spinnerSettleAuthorization",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.settle_auth),mContext.getString(R.string.settle_auth_hint),2,18,2);
        itemModel2.setInterfaceFields(Arrays.asList("jssqwts"));
        list.add(itemModel2);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.identification_photo_title),0);
        list.add(itemModel);
        // Type 12 row with two picture keys. There is no restore case for type 12, and neither key
        // counts toward completeness.
        MerchantsItemModel itemModel3 = new MerchantsItemModel("multiPicture",12,0);
        itemModel3.setInterfaceFields(Arrays.asList("yhkzm","khxkz"));
        list.add(itemModel3);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    //个人对私-非法人
    public List<MerchantsItemModel> getPersonalUnincorporatedList(){
        // Uses the same suffix-1 bank, phone and authorisation keys as getPersonalLegalListList,
        // so both lists restore from the same stored values. The identity rows at the top add
        // idCardNo1 and the card-side keys.
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel2;
        itemModel2 = new MerchantsItemModel("ocrSettleName",3, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_name),mContext.getString(R.string.settle_company_name_hint),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm1"));
        list.add(itemModel2);

        // Type 3 and not one of the two names case 3 treats as numeric, so on restore it is given
        // TEXT even though it is built as DISABLE.
        itemModel2 = new MerchantsItemModel("ocrSettleCard",3, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.id_card_no),mContext.getString(R.string.id_card_no_hint),16,19,1);
        itemModel2.setInterfaceFields(Arrays.asList("idCardNo1"));
        list.add(itemModel2);

        // spinnerIdentityCardFront is not in case 4's image list, so its jsrsfzzm value is
        // restored by the final else branch as input content.
        itemModel2 = new MerchantsItemModel("spinnerIdentityCardFront",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,ItemModelInputOrientation.RIGHT,mContext.getString(R.string.identity_card_front),mContext.getString(R.string.without_scan),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("jsrsfzzm"));
        list.add(itemModel2);

        // Four keys send this row into the size-greater-than-3 branch of case 4. Key 0 becomes
        // input content, key 2 the select content and key 3 the range content, while key 1 is only
        // checked for completeness. The one-key version in getSettleCustomUnincorporatedList takes
        // the other branch.
        itemModel2 = new MerchantsItemModel("spinnerIdentityCardBack",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,ItemModelInputOrientation.RIGHT,mContext.getString(R.string.identity_card_back),mContext.getString(R.string.without_scan),2,18,2);
        itemModel2.setInterfaceFields(Arrays.asList("jsrsfzfm","privateCredentalsFlag","privateCredentialsStardate","privateCredentialsEnddate"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerOwnBankCard",3, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_bankcard_no),mContext.getString(R.string.settle_company_bankcard_no_hint),13,23,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitBank",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitCity",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince1","stmBankCity1","stmBankCityName1","stmBankProvinceN1","stmBankCityN1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerDebitBankBranch",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo1","stmLbankName1","stmBankDetails1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTelephone",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.reserved_phone),mContext.getString(R.string.reserved_phone_hint),11,11,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmTelNo1"));
        list.add(itemModel2);

        // Same jssqwts key as getPersonalLegalListList with different label and hint strings. The
        // restore path is identical.
        itemModel2 = new MerchantsItemModel("spinnerSettleAuthorization",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.merchant_five_09),mContext.getString(R.string.merchant_five_warn_failed),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("jssqwts"));
        list.add(itemModel2);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.identification_photo_title),0);
        list.add(itemModel);
        MerchantsItemModel itemModel3 = new MerchantsItemModel("multiPicture",12,0);
        itemModel3.setInterfaceFields(Arrays.asList("yhkzm","khxkz"));
        list.add(itemModel3);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    /**
     * Only a header and the account-type choice, with no button. The incorporated and
     * unincorporated lists that follow the same custom theme have no header but end with a button.
     */
    public List<MerchantsItemModel> getSettleCustomBaseList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.settle_custom_info_title),0);
        list.add(itemModel);

        // The options are getPrivateAccountList's codes 3 and 4. Case 7 passes whatever
        // accountType holds to setRadioCode without checking it against these options.
        MerchantsItemModel itemModel2 = new MerchantsItemModel("spinnerTradeType",7,mContext.getString(R.string.account_type),getPrivateAccountList(),"","",1);
        itemModel2.setInterfaceFields(Arrays.asList("accountType"));
        list.add(itemModel2);
        return list;
    }

    /**
     * Every key uses the suffix 1, matching the personal lists. Ends with a header, a yhkzm upload
     * row and a button.
     */
    public List<MerchantsItemModel> getSettleCustomIncorporatedList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel2 = new MerchantsItemModel("inputName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.account_name),mContext.getString(R.string.account_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm1"));
        list.add(itemModel2);

        // Reuses the ocrCertificateNumber item name with bank-card labels and the stmAct1 key.
        // Case 3 matches on the name alone, so it restores as NUMBER.
        itemModel2 = new MerchantsItemModel("ocrCertificateNumber",3, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_bankcard_no),mContext.getString(R.string.settle_company_bankcard_no_hint),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBank",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerCity",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince1","stmBankCity1","stmBankCityName1","stmBankProvinceN1","stmBankCityN1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBankBranch",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo1","stmLbankName1","stmBankDetails1"));
        list.add(itemModel2);

        // input_telphone_no is in case 2's NUMBER list, so the pattern stays NUMBER after a
        // restore.
        itemModel2 = new MerchantsItemModel("input_telphone_no",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.reserved_phone),mContext.getString(R.string.telephone_hint),11,11,0);
        itemModel2.setInterfaceFields(Arrays.asList("stmTelNo1"));
        list.add(itemModel2);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.upload_bank_card_picture),0);
        list.add(itemModel);
        // yhkzm is a picture key and type 11 has no restore case, so a missing bank card photo
        // never makes getResponseInfoList return false.
        itemModel2 = new MerchantsItemModel(11,mContext.getString(R.string.upload_bank_card_picture),0);
        itemModel2.setInterfaceFields(Arrays.asList("yhkzm"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    /**
     * Same identity rows as getPersonalUnincorporatedList, but the card back row carries a single
     * key and a header splits the identity rows from the bank rows.
     */
    public List<MerchantsItemModel> getSettleCustomUnincorporatedList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel2;
        itemModel2 = new MerchantsItemModel("ocrSettleName",3, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_name),mContext.getString(R.string.settle_company_name_hint),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("ocrSettleCard",3, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.id_card_no),mContext.getString(R.string.id_card_no_hint),16,19,1);
        itemModel2.setInterfaceFields(Arrays.asList("idCardNo1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerIdentityCardFront",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,ItemModelInputOrientation.RIGHT,mContext.getString(R.string.identity_card_front),mContext.getString(R.string.without_scan),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("jsrsfzzm"));
        list.add(itemModel2);

        // With one key, case 4 takes the else part of the spinnerIdentityCardBack branch and
        // restores only this photo value as input content.
        itemModel2 = new MerchantsItemModel("spinnerIdentityCardBack",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,ItemModelInputOrientation.RIGHT,mContext.getString(R.string.identity_card_back),mContext.getString(R.string.without_scan),2,18,2);
        itemModel2.setInterfaceFields(Arrays.asList("jsrsfzfm"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("ocrCertificateNumber",3, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_bankcard_no),mContext.getString(R.string.settle_company_bankcard_no),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct1"));
        list.add(itemModel2);

        // The header is in the middle of the list, so getItemPosition for the rows after it counts
        // this row too.
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.settle_info_card),0);
        list.add(itemModel);

        itemModel2 = new MerchantsItemModel("spinnerBank",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerCity",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince1","stmBankCity1","stmBankCityName1","stmBankProvinceN1","stmBankCityN1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBankBranch",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),mContext.getString(R.string.open_account_branch_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo1","stmLbankName1","stmBankDetails1"));
        list.add(itemModel2);

        // Same item name and key as the phone row in getSettleCustomIncorporatedList. getItemModel
        // by name returns whichever list it is given, so both lists can be searched the same way.
        itemModel2 = new MerchantsItemModel("input_telphone_no",2,VerificationType.REQUIRED,ItemModelInputPattern.NUMBER,mContext.getString(R.string.reserved_phone),mContext.getString(R.string.telephone_hint),11,11,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmTelNo1"));
        list.add(itemModel2);

        // Not in case 4's image list, so jssqwts is restored as input content through the final
        // else branch.
        itemModel2 = new MerchantsItemModel("spinnerSettleAuthorization",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.merchant_five_09),mContext.getString(R.string.merchant_five_warn_failed),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("jssqwts"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.upload_bank_card_picture),0);
        list.add(itemModel);
        itemModel2 = new MerchantsItemModel(11,mContext.getString(R.string.upload_bank_card_picture),0);
        itemModel2.setInterfaceFields(Arrays.asList("yhkzm"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }


    /**
     * offsets is computed once with dip2px from 110 dp for the current display and passed to every
     * row after the header. The custom info lists use 100 dp and the cost-rate lists use 150 dp.
     */
    public List<MerchantsItemModel> getSettleSmallMicroList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(110,mContext);
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.settle_small_micro_info_title),0);
        list.add(itemModel);

        // Type 7 radio group with the small-micro options, codes 3 and 4. Case 7 restores
        // accountType into it with setRadioCode.
        MerchantsItemModel itemModel2 = new MerchantsItemModel("radiogroupSmallMicroType",7,mContext.getString(R.string.small_micro_account_type),getSmallMicroAccountList(),"","",offsets, 1);
        itemModel2.setInterfaceFields(Arrays.asList("accountType"));
        list.add(itemModel2);

        // Type 1 display row that gets no setInterfaceFields call, so restore neither reads a key
        // for it nor counts it toward completeness.
        list.add(new MerchantsItemModel("spinnerTradeType",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.account_type),offsets,ItemModelInputOrientation.RIGHT,1));

        // Suffix-1 keys as in the custom lists. Case 2 resets this inputName row to TEXT on
        // restore, which is the pattern it is built with here anyway.
        itemModel2 = new MerchantsItemModel("inputName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.account_name),offsets,mContext.getString(R.string.account_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmActNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerOwnBankCard",3, VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.settle_company_bankcard_no),offsets,mContext.getString(R.string.settle_company_bankcard_no_hint),13,23,2);
        itemModel2.setInterfaceFields(Arrays.asList("stmAct1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBank",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_three_settle_bank),offsets,mContext.getString(R.string.open_account_bank_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankNm1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerCity",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_city),offsets,mContext.getString(R.string.open_account_city_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmBankProvince1","stmBankCity1","stmBankCityName1","stmBankProvinceN1","stmBankCityN1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBankBranch",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.open_account_branch),offsets,mContext.getString(R.string.open_account_branch_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("stmLbankNo1","stmLbankName1","stmBankDetails1"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("input_telphone_no",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.reserved_phone),offsets,mContext.getString(R.string.telephone_hint),11,11,0);
        itemModel2.setInterfaceFields(Arrays.asList("stmTelNo1"));
        list.add(itemModel2);

        MerchantsItemModel itemModel3 = new MerchantsItemModel(0,mContext.getString(R.string.upload_bank_card_picture),0);
        list.add(itemModel3);
        itemModel2 = new MerchantsItemModel(11,mContext.getString(R.string.upload_bank_card_picture),0);
        itemModel2.setInterfaceFields(Arrays.asList("yhkzm"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }



    /**
     * Merchant basic and business rows laid out with a 100 dp offset. Several rows are built
     * DISABLE, but because case 2 and case 3 always set a pattern, after a restore the name, scope
     * and address rows become TEXT, and so does the licence row, which is type 3 and not one of
     * case 3's numeric names.
     */
    public List<MerchantsItemModel> getCustomInfoList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(100,mContext);
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);
        MerchantsItemModel itemModel2;
        itemModel2 = new MerchantsItemModel("ocrBusinessLicense",3, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.custom_licence_number),offsets,mContext.getString(R.string.custom_licence_number_hint),13,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("regNo"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("inputName",2,VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_one_name),offsets,mContext.getString(R.string.custom_name_auto_hint),2,30,1);
        // Two keys, but case 2 restores only the first, mercRegNm. A blank mercFnm still makes
        // getResponseInfoList return false.
        itemModel2.setInterfaceFields(Arrays.asList("mercRegNm","mercFnm"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("inputManageRange",2,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.custom_operate_range),offsets,mContext.getString(R.string.custom_manage_auto_hint),2,100,1);
        itemModel2.setInterfaceFields(Arrays.asList("bizScope"));
        list.add(itemModel2);

        // Type 14 with registration start and end keys, read by case 14 at positions 0 and 1. Each
        // side is filled only while the model's own value is still empty.
        itemModel2 = new MerchantsItemModel(14, VerificationType.REQUIRED,mContext.getString(R.string.id_card_validity_period),mContext.getString(R.string.id_card_begin_validity_period_hint),mContext.getString(R.string.id_card_end_validity_period_hint),null,null,1);
        itemModel2.setInterfaceFields(Arrays.asList("regStartTm","regEndTm"));
        list.add(itemModel2);

        // Type 2 despite its spinner name, so restore turns it into a TEXT input holding regAddr.
        itemModel2 = new MerchantsItemModel("spinnerAddress",2,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.custom_address),offsets,mContext.getString(R.string.custom_address_hint),2,100,1);
        itemModel2.setInterfaceFields(Arrays.asList("regAddr"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("inputContactName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.custom_user_name),offsets,mContext.getString(R.string.merchant_one_user_hint),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("contact"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTelephone",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.merchant_one_phone),offsets,mContext.getString(R.string.merchant_one_phone_hint),11,11,0);
        itemModel2.setInterfaceFields(Arrays.asList("telNo"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_business_info),0);
        list.add(itemModel);

        // Here spinnerTradeType is type 4, so case 4 restores mcc as a select code. In
        // getSettleCustomBaseList the same name is type 7 and is restored as a radio code, and in
        // getSettleSmallMicroList it is type 1 with no keys.
        itemModel2 = new MerchantsItemModel("spinnerTradeType",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_one_trade_type),offsets,mContext.getString(R.string.merchant_one_trade_type_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mcc"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTypeCode",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.custom_type_code),offsets,mContext.getString(R.string.custom_type_code_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mccCd"));
        list.add(itemModel2);

        // spinnerArea needs exactly these four keys in this order. The first three are joined when
        // all are non-empty, for example 11, 1101 and 110101 give 11-1101-110101, and the fourth
        // becomes the shown text. With fewer than four keys, get(3) throws and getResponseInfoList
        // returns false.
        itemModel2 = new MerchantsItemModel("spinnerArea",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_one_address),offsets,mContext.getString(R.string.merchant_one_address_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mercProv","mercCity","mercTown","mercAreaName"));
        list.add(itemModel2);

        // Empty item name. Case 2 compares it with its NUMBER names, finds no match and sets TEXT.
        itemModel2 = new MerchantsItemModel("",2, VerificationType.REQUIRED,ItemModelInputPattern.TEXT,mContext.getString(R.string.custom_detail_address),offsets,mContext.getString(R.string.custom_detail_address_hint),2,100,3,0);
        itemModel2.setInterfaceFields(Arrays.asList("mercAddr"));
        list.add(itemModel2);

        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }



    /**
     * Shorter custom list with no licence, scope or validity rows and the name entered as TEXT. It
     * adds a protocol section whose two upload rows use VerificationType.NONE.
     */
    public List<MerchantsItemModel> getCustomInfoSmallGeneralList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(100,mContext);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);

        MerchantsItemModel itemModel2 = new MerchantsItemModel("inputName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.merchant_one_name),offsets,mContext.getString(R.string.custom_name_hint),2,30,1);
        itemModel2.setInterfaceFields(Arrays.asList("mercRegNm","mercFnm"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTradeType",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_one_trade_type),offsets,mContext.getString(R.string.merchant_one_trade_type_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mcc"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTypeCode",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.custom_type_code),offsets,mContext.getString(R.string.custom_type_code_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mccCd"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("inputContactName",2,VerificationType.REQUIRED, ItemModelInputPattern.TEXT,mContext.getString(R.string.custom_user_name),offsets,mContext.getString(R.string.merchant_one_user_hint),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("contact"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerTelephone",2,VerificationType.REQUIRED, ItemModelInputPattern.NUMBER,mContext.getString(R.string.merchant_one_phone),offsets,mContext.getString(R.string.merchant_one_phone_hint),11,11,0);
        itemModel2.setInterfaceFields(Arrays.asList("telNo"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerArea",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE,mContext.getString(R.string.merchant_one_address),offsets,mContext.getString(R.string.merchant_one_address_hint),null,1);
        itemModel2.setInterfaceFields(Arrays.asList("mercProv","mercCity","mercTown","mercAreaName"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("",2, VerificationType.REQUIRED,ItemModelInputPattern.TEXT,mContext.getString(R.string.custom_detail_address),offsets,mContext.getString(R.string.custom_detail_address_hint),2,100,3,0);
        itemModel2.setInterfaceFields(Arrays.asList("mercAddr"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.protocol_label),0);
        list.add(itemModel);

        // dzxy is restored as an image URL because spinnerBusinessSignature is in case 4's image
        // list. In getQualificationInfoList the same row is REQUIRED instead of NONE.
        itemModel2 = new MerchantsItemModel("spinnerBusinessSignature",4, VerificationType.NONE,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.electronic_protocol_select),300,mContext.getString(R.string.business_signature_hint),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("dzxy"));
        list.add(itemModel2);

        // spinnerQualificationOther is not in case 4's image list, so qtzlzp comes back as input
        // content through the final else branch.
        itemModel2 = new MerchantsItemModel("spinnerQualificationOther",4, VerificationType.NONE,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.qualification_other),300,mContext.getString(R.string.business_signature_hint),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("qtzlzp"));
        list.add(itemModel2);
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    /**
     * Rate inputs and two radio switches with a 150 dp offset, and no trailing button.
     * getCostRateInfoD0List supplies the D0 rows and ends with one.
     */
    public List<MerchantsItemModel> getCostRateInfoBaseList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(150,mContext);
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);

        MerchantsItemModel itemModel2;
        //借记卡成本费率
        itemModel2 = new MerchantsItemModel("inputCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.debit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("feeRate"));
        list.add(itemModel2);

        //借记卡封顶
        List<TypeModel> rateList = new ArrayList<>();
        // Case 6 restores this radio row from isCap. getDebitCardCappingOpen reads the same key
        // from page4 and falls back to 0, matching the two 0 arguments here. rateList is still
        // empty, and the same instance is passed again to the whetherOpen row below.
        itemModel2 = new MerchantsItemModel("debitCardCapping",6,mContext.getString(R.string.debit_card_capping),rateList,"0","0",true,1);
        itemModel2.setInterfaceFields(Arrays.asList("isCap"));
        list.add(itemModel2);

        //信用卡成本费率
        itemModel2 = new MerchantsItemModel("inputCreditCardCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.credit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,2);
        itemModel2.setInterfaceFields(Arrays.asList("feeFGRate"));
        list.add(itemModel2);

        //微信扫码费率
        itemModel2 = new MerchantsItemModel("inputQrCodeWeChatRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.qr_code_wechat_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,2);
        itemModel2.setInterfaceFields(Arrays.asList("wechatPayRate"));
        list.add(itemModel2);

        //支付宝扫码费率
        itemModel2 = new MerchantsItemModel("inputQrCodeAliPayRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.qr_code_alipay_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,2);
        itemModel2.setInterfaceFields(Arrays.asList("aliPayRate"));
        list.add(itemModel2);
        //银联扫码费率
        itemModel2 = new MerchantsItemModel("inputQrCodeUnionPayRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.qr_code_unionpay_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,2);
        itemModel2.setInterfaceFields(Arrays.asList("unionQRCodeRate"));
        list.add(itemModel2);

        //云闪付成本费率
        itemModel2 = new MerchantsItemModel("inputCloudPayCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.cloud_pay_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,2);
        itemModel2.setInterfaceFields(Arrays.asList("unionFee"));
        list.add(itemModel2);

        //小额双免成本费率
        itemModel2 = new MerchantsItemModel("inputDribletBothCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.driblet_both_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,0);
        itemModel2.setInterfaceFields(Arrays.asList("smallFee"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_appreciation_info),0);
        list.add(itemModel);

        //D0是否开通
        itemModel2 = new MerchantsItemModel("whetherOpen",6,mContext.getString(R.string.d0_whether_open),rateList,"1","1",false,1);
        itemModel2.setInterfaceFields(Arrays.asList("isOpening"));
        list.add(itemModel2);

        return list;
    }

    /**
     * D0 counterparts of the base rate rows, each with its own key (dZero..., ...1 or d0...), so
     * they never overwrite the base values in a page object. Like
     * getSmallMicroQrCodeCostRateD0List, its button passes true where the other builders pass
     * false.
     */
    public List<MerchantsItemModel> getCostRateInfoD0List(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(150,mContext);
        MerchantsItemModel itemModel2;

        //D0借记卡成本费率
        itemModel2 = new MerchantsItemModel("inputD0DebitCardCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_debit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("dZeroFeeRate"));
        list.add(itemModel2);

        //d0借记卡封顶
        itemModel2 = new MerchantsItemModel("d0debitCardCapping",6,mContext.getString(R.string.d0_debit_card_capping),null,"0","0",true,1);
        itemModel2.setInterfaceFields(Arrays.asList("isCap3"));
        list.add(itemModel2);

        //D0信用卡成本费率
        itemModel2 = new MerchantsItemModel("inputD0CreditCardCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_credit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,5,2);
        itemModel2.setInterfaceFields(Arrays.asList("dZeroFeeFGRate"));
        list.add(itemModel2);

        //D0微信扫码费率
        itemModel2 = new MerchantsItemModel("inputD0QrCodeWeChatRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_qr_code_wechat_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("wechatPayRate1"));
        list.add(itemModel2);

        //D0支付宝扫码费率
        itemModel2 = new MerchantsItemModel("inputD0QrCodeAliPayRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_qr_code_alipay_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("aliPayRate1"));
        list.add(itemModel2);
        //D0银联扫码费率
        itemModel2 = new MerchantsItemModel("inputD0QrCodeUnionPayRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_qr_code_unionpay_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("unionQRCodeRate1"));
        list.add(itemModel2);

        //D0云闪付成本费率
        itemModel2 = new MerchantsItemModel("inputD0CloudPayCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_cloud_pay_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,1);
        itemModel2.setInterfaceFields(Arrays.asList("d0UnionFee"));
        list.add(itemModel2);

        //D0小额双免成本费率
        itemModel2 = new MerchantsItemModel("inputD0DribletBothCostRate",2, ItemModelInputPattern.NUMBER,mContext.getString(R.string.d0_driblet_both_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1,4,0);
        itemModel2.setInterfaceFields(Arrays.asList("d0SmallFee"));
        list.add(itemModel2);

        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),true,0));
        return list;
    }

    /**
     * The two editable rates are built as TEXT with shorter constructors. Case 2 switches both
     * inputCostRate and inputCreditCardCostRate to NUMBER on restore. The three type 1 rows are
     * all in case 1's skip list, so restore leaves their content and DISABLE pattern untouched.
     */
    public List<MerchantsItemModel> getGeneralCostRateList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(150,mContext);

        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);
        MerchantsItemModel itemModel2;

        //借记卡成本费率
        itemModel2 = new MerchantsItemModel("inputCostRate",2, ItemModelInputPattern.TEXT,mContext.getString(R.string.debit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,1);
        itemModel2.setInterfaceFields(Arrays.asList("feeRate"));
        list.add(itemModel2);

        //借记卡封顶
        List<TypeModel> rateList = new ArrayList<>();
        // Unlike the capping row in getCostRateInfoBaseList this one has an empty item name.
        // Restore still works because case 6 uses only its isCap key.
        itemModel2 = new MerchantsItemModel("",6,mContext.getString(R.string.debit_card_capping),rateList,"0","0",true,1);
        itemModel2.setInterfaceFields(Arrays.asList("isCap"));
        list.add(itemModel2);

        //信用卡成本费率
        itemModel2 = new MerchantsItemModel("inputCreditCardCostRate",2, ItemModelInputPattern.TEXT,mContext.getString(R.string.credit_card_cost_rate),offsets, ItemModelInputOrientation.RIGHT,2);
        itemModel2.setInterfaceFields(Arrays.asList("feeFGRate"));
        list.add(itemModel2);

        //二维码成本费率
        itemModel2 = new MerchantsItemModel("inputQrCodeCostRate",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.qr_code_cost_rate),offsets, ItemModelInputOrientation.RIGHT,2);
        itemModel2.setInterfaceFields(Arrays.asList("qrCodeFee"));
        list.add(itemModel2);

        //云闪付成本费率
        itemModel2 = new MerchantsItemModel("inputCloudPayCostRate",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.cloud_pay_cost_rate),offsets, ItemModelInputOrientation.RIGHT,2);
        itemModel2.setInterfaceFields(Arrays.asList("unionFee"));
        list.add(itemModel2);

        //小额双免成本费率
        itemModel2 = new MerchantsItemModel("inputDribletBothCostRate",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.driblet_both_cost_rate),offsets, ItemModelInputOrientation.RIGHT,0);
        itemModel2.setInterfaceFields(Arrays.asList("smallFee"));
        list.add(itemModel2);

        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),false,0));
        return list;
    }

    /**
     * QR-code rate plus the D0 switch, with no button. getSmallMicroQrCodeCostRateD0List ends with
     * one.
     */
    public List<MerchantsItemModel> getSmallMicroQrCodeCostRateBaseList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(150,mContext);
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);
        MerchantsItemModel itemModel2;
        //二维码成本费率
        itemModel2 = new MerchantsItemModel("inputQrCodeCostRate",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.qr_code_cost_rate),offsets, ItemModelInputOrientation.RIGHT,2);
        itemModel2.setInterfaceFields(Arrays.asList("qrCodeFee"));
        list.add(itemModel2);

        //D0是否开通
        itemModel2 = new MerchantsItemModel("whetherOpen",6,mContext.getString(R.string.d0_whether_open),null,"1","1",false,1);
        itemModel2.setInterfaceFields(Arrays.asList("isOpening"));
        list.add(itemModel2);
        return list;
    }

    /**
     * A single D0 type 1 rate row followed by a button. inputD0QrCodeCostRate is in case 1's skip
     * list, so restore reads nothing into it.
     */
    public List<MerchantsItemModel> getSmallMicroQrCodeCostRateD0List(){
        List<MerchantsItemModel> list = new ArrayList<>();
        int offsets = AppUpdateUtils.dip2px(150,mContext);
        MerchantsItemModel itemModel2;

        //D0二维码成本费率
        itemModel2 = new MerchantsItemModel("inputD0QrCodeCostRate",1, ItemModelInputPattern.DISABLE,mContext.getString(R.string.d0_qr_code_cost_rate),offsets, ItemModelInputOrientation.RIGHT,0);
        itemModel2.setInterfaceFields(Arrays.asList("d0QrCodeFee"));
        list.add(itemModel2);

        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.action_next),true,0));
        return list;
    }




    /**
     * Upload rows whose keys are all picture keys, so none of them can make getResponseInfoList
     * report the page incomplete. The first four item names and spinnerBusinessSignature are in
     * case 4's image list and are restored as image URLs. spinnerQualificationOther is not, so it
     * is restored as input content.
     */
    public List<MerchantsItemModel> getQualificationInfoList(){
        List<MerchantsItemModel> list = new ArrayList<>();
        MerchantsItemModel itemModel = new MerchantsItemModel(0,mContext.getString(R.string.custom_basic_info),0);
        list.add(itemModel);

        MerchantsItemModel itemModel2 = new MerchantsItemModel("spinnerBusinessLicense",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.licence),mContext.getString(R.string.merchant_five_warn_failed),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("yyzz"));
        list.add(itemModel2);


        itemModel2 = new MerchantsItemModel("spinnerDoorLicense",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.merchant_five_06),mContext.getString(R.string.merchant_five_warn_failed),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("mtzp"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerCheckStandLicense",4,VerificationType.REQUIRED, ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.merchant_five_08),mContext.getString(R.string.merchant_five_warn_failed),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("sytz"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerBusinessDisplay",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.product_display),mContext.getString(R.string.merchant_five_warn_failed),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("spclz"));
        list.add(itemModel2);

        itemModel = new MerchantsItemModel(0,mContext.getString(R.string.protocol_label),0);
        list.add(itemModel);

        // Same item and key as the signature row in getCustomInfoSmallGeneralList, but REQUIRED
        // here and labelled with electronic_protocol instead of electronic_protocol_select.
        itemModel2 = new MerchantsItemModel("spinnerBusinessSignature",4, VerificationType.REQUIRED,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.electronic_protocol),300,mContext.getString(R.string.business_signature_hint),2,18,1);
        itemModel2.setInterfaceFields(Arrays.asList("dzxy"));
        list.add(itemModel2);

        itemModel2 = new MerchantsItemModel("spinnerQualificationOther",4, VerificationType.NONE,ItemModelInputPattern.DISABLE, ItemModelInputOrientation.RIGHT,mContext.getString(R.string.qualification_other),300,mContext.getString(R.string.business_signature_hint),2,18,0);
        itemModel2.setInterfaceFields(Arrays.asList("qtzlzp"));
        list.add(itemModel2);
        // The only builder whose button uses the merchant_confirm string instead of action_next.
        list.add(new MerchantsItemModel("Button",13,mContext.getString(R.string.merchant_confirm),false,0));
        return list;
    }

    /**
     * Codes are strings, 1 to 4. For example, getCodeName(getAccountList(), "2") returns the
     * company_general_common label.
     */
    public List<TypeModel> getAccountList(){
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("1",mContext.getString(R.string.company_common)));//对公
        list.add(new TypeModel("2",mContext.getString(R.string.company_general_common)));//一般户
        list.add(new TypeModel("3",mContext.getString(R.string.company_personal_legal)));//个人对私-法人
        list.add(new TypeModel("4",mContext.getString(R.string.company_personal_unincorporated)));//个人对私-非法人
        return list;
    }

    /**
     * Same codes as the last two entries of getAccountList, with different labels. These are the
     * options of getSettleCustomBaseList's type 7 row.
     */
    public List<TypeModel> getPrivateAccountList(){
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("3",mContext.getString(R.string.face_personal_account)));
        list.add(new TypeModel("4",mContext.getString(R.string.face_personal_not_account)));
        return list;
    }

    /**
     * Same two codes as getPrivateAccountList with small-micro labels. These are the options of
     * getSettleSmallMicroList's radio group.
     */
    public List<TypeModel> getSmallMicroAccountList(){//扫码小微只能有3,4
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("3",mContext.getString(R.string.small_micro_scan_account_type)));
        list.add(new TypeModel("4",mContext.getString(R.string.small_micro_normal_account_type)));
        return list;
    }

    /**
     * Labels are fixed literals ("take a photo" and "upload from album") rather than context
     * strings, so they do not change with the app's language. Both keys are empty.
     */
    public List<TypeModel> getPhotoList(){
        List<TypeModel> list = new ArrayList<>();
        list.add(new TypeModel("","拍照"));
        list.add(new TypeModel("","从相册上传"));
        return list;
    }

    /**
     * Linear scan that returns the first row whose item name equals the given one, or null. The
     * emptiness test runs before equals, so rows without a name are passed over. If names repeat
     * in a list, only the first match is ever returned.
     */
    public static MerchantsItemModel getItemModel(List<MerchantsItemModel> modelList ,String item){
        for (MerchantsItemModel merchantsItemModel : modelList){
            if (!TextUtils.isEmpty(merchantsItemModel.getItem())&&merchantsItemModel.getItem().equals(item)){
                return merchantsItemModel;
            }
        }
        return null;
    }
    /**
     * Returns the first row of the given type, or null. With 13 that is the button row, and with 0
     * it is the first header.
     */
    public static MerchantsItemModel getItemModel(List<MerchantsItemModel> modelList ,int itemType) {
        for (MerchantsItemModel merchantsItemModel : modelList) {
            if (merchantsItemModel.getItemType() == itemType) {
                return merchantsItemModel;
            }
        }
        return null;
    }
    /**
     * Index of the first row with that name, or 0 when nothing matches. For example, in
     * getAuthInfoModelList the header is at 0 and frontBackOcr at 1, so "inputName" gives 2.
     */
    public static int getItemPosition(List<MerchantsItemModel> modelList ,String item){
        for(int i = 0;i<modelList.size();i++){
            MerchantsItemModel merchantsItemModel = modelList.get(i);
            if (!TextUtils.isEmpty(merchantsItemModel.getItem())&&merchantsItemModel.getItem().equals(item)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Turns an option code into its label, or returns "" when no entry has that code. For example,
     * getCodeName(getAccountList(), "3") returns the company_personal_legal label.
     */
    public static String getCodeName(List<TypeModel> list,String dKey){
        for(TypeModel model:list){
            if (!TextUtils.isEmpty(model.getDkey())&&model.getDkey().equals(dKey)){
                return model.getDvalue();
            }
        }
        return "";
    }
    /**
     * Same matching as getCodeName, but returns the whole option or null.
     */
    public static TypeModel getTypeModel(List<TypeModel> list,String dKey){
        for(TypeModel model:list){
            if (!TextUtils.isEmpty(model.getDkey())&&model.getDkey().equals(dKey)){
                return model;
            }
        }
        return null;
    }

    /**
     * Returns "mercNature" from "page2", which the settlement page sends, as an int, or -1 when
     * nothing is stored, a key is missing, the value is not numeric or parsing fails. A key
     * present with a null value also ends in -1, because unboxing null throws inside the try.
     */
    public int getPageTabIndex(){
        // The stored string is read and parsed again on every call. Nothing is cached, so each
        // result reflects what is stored at that moment.
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return -1;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("page2")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("page2");
                if (jsonObject1.containsKey("mercNature")) {
                    return jsonObject1.getInteger("mercNature");
                }
            }
            return -1;
        }catch (Exception ex){
            return -1;
        }
    }

    /**
     * Reads page2.accountType as a string. Falls back to "1" when nothing is stored, page2 or the
     * key is missing, or parsing throws. A key that is present but holds JSON null yields null
     * from getString rather than the fallback.
     */
    public String getAccountTypeIndex(){
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return "1";
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("page2")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("page2");
                if (jsonObject1.containsKey("accountType")) {
                    return jsonObject1.getString("accountType");
                }
            }
            return "1";
        }catch (Exception ex){
            return "1";
        }
    }

    /**
     * page4.isOpening with the fallback "1". The failure cases are the same as in
     * getAccountTypeIndex, and the key is the one the whetherOpen rows declare.
     */
    public String getD0WhetherOpen(){
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return "1";
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("page4")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("page4");
                if (jsonObject1.containsKey("isOpening")) {
                    return jsonObject1.getString("isOpening");
                }
            }
            return "1";
        }catch (Exception ex){
            return "1";
        }
    }

    /**
     * page4.isCap with the fallback "0", the same default the debit-card capping rows are built
     * with.
     */
    public String getDebitCardCappingOpen(){
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return "0";
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("page4")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("page4");
                if (jsonObject1.containsKey("isCap")) {
                    return jsonObject1.getString("isCap");
                }
            }
            return "0";
        }catch (Exception ex){
            return "0";
        }
    }

    /**
     * page4.isCap3 with the fallback "0", matching the d0debitCardCapping row of
     * getCostRateInfoD0List.
     */
    public String getD0DebitCardCappingOpen(){
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return "0";
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            if (jsonObject.containsKey("page4")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("page4");
                if (jsonObject1.containsKey("isCap3")) {
                    return jsonObject1.getString("isCap3");
                }
            }
            return "0";
        }catch (Exception ex){
            return "0";
        }
    }


    /**
     * Keys that hold uploaded pictures, which getResponseInfoList leaves out of its completeness
     * check. Every picture key attached by the builders in this class appears here. A new picture
     * key that is not added will make a blank stored value mark the page incomplete.
     */
    private boolean isPictureField(String fieldName){
        if (fieldName.equals("frsfzzm")||fieldName.equals("frsfzfm")||fieldName.equals("scsfzzm")||fieldName.equals("khxkz")||fieldName.equals("yhkzm")||fieldName.equals("jsrsfzzm")||fieldName.equals("jsrsfzfm")||fieldName.equals("jssqwts")||fieldName.equals("yyzz")||fieldName.equals("mtzp")||fieldName.equals("sytz")||fieldName.equals("spclz")||fieldName.equals("dzxy")||fieldName.equals("qtzlzp")){
            return true;
        }
        return false;
    }
    /**
     * 从本地保存的接口数据中回填表单
     */
    public boolean getResponseInfoList(int index,List<MerchantsItemModel> itemModelList){
        // Updates the given rows in place and also returns a status. It returns false when nothing
        // is stored or any step throws. Otherwise it returns true only if every non-picture key of
        // every row with keys had text in the page object. Rows handled before a failure keep
        // their updates.
        String json = (String) SPUtils.get(mContext,"SERVICER_JSON","");
        if (TextUtils.isEmpty(json)){
            return false;
        }
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // Index 1 is raised to 2, so callers passing 1 or 2 both read page2. Any other value
            // is used as is, for example 4 reads page4.
            if (index==1){
                index++;
            }
            // When the page object is missing, jsonObject stays the whole stored document and keys
            // are looked up at its top level.
            if (jsonObject.containsKey("page"+index)) {
                jsonObject = jsonObject.getJSONObject("page"+index);
            }

            // Starts false and becomes true at the first blank non-picture key. The method returns
            // its negation.
            boolean isFinish = false;
            for (MerchantsItemModel itemModel:itemModelList){
                String item = itemModel.getItem();
                // Rows with a null key list are skipped before anything is read. The cases below
                // index getInterfaceFields() with no size check except for
                // spinnerIdentityCardBack, so each row must carry at least as many keys as its
                // case reads.
                if (itemModel.getInterfaceFields()==null){
                    continue;
                }
                //是否全填了
                for (String interfaceField : itemModel.getInterfaceFields()){
                    // Every key of the row is checked, not only the ones the switch restores.
                    // Spare keys such as the last two city keys or mercFnm therefore also decide
                    // the result.
                    if (!isPictureField(interfaceField)&&TextUtils.isEmpty(jsonObject.getString(interfaceField))){
                       isFinish = true;
                    }
                }

                // Each case reads keys by position and overwrites a model value only when the
                // stored text is non-empty. Case 14 also keeps any value already set on the model.
                switch (itemModel.getItemType()){
                    case 1:{
                        // Every type 1 row with keys built in this class is named in this list, so
                        // restore changes nothing for them. Any other type 1 row gets its first
                        // key's text and the TEXT pattern.
                        if (!item.equals("inputCostMoney")&&
                                !item.equals("inputQrCodeCostRate")&&
                                !item.equals("inputCloudPayCostRate")&&
                                !item.equals("inputDribletBothCostRate")&&
                                !item.equals("inputD0TopMoney")&&
                                !item.equals("inputD0QrCodeCostRate")&&
                                !item.equals("inputD0CloudPayCostRate")&&
                                !item.equals("inputD0DribletBothCostRate")){
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            if (!TextUtils.isEmpty(txt)){
                                itemModel.setInputContent(txt);
                            }
                            // The pattern is set even when nothing was stored for the row.
                            itemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                        }
                        continue;
                    }
                    case 2:{
                        // Only the first key is restored, for example mercRegNm for the two-key
                        // name row.
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setInputContent(txt);
                        }
                        // The pattern is set on every restore and replaces the builder's choice.
                        // Rows built DISABLE, such as inputName or spinnerAddress, end up TEXT,
                        // while the names listed here get NUMBER.
                        if (item.equals("input_telphone_no")||item.equals("spinnerTelephone")||item.equals("inputCostRate")||item.equals("inputCreditCardCostRate")||item.equals("inputD0DebitCardCostRate")||item.equals("inputD0CreditCardCostRate")||item.equals("ocr_input_settle_number")||item.equals("inputQrCodeWeChatRate")||item.equals("inputQrCodeAliPayRate")||item.equals("inputD0QrCodeWeChatRate")||item.equals("inputD0QrCodeAliPayRate")||item.equals("inputCostMoney")||item.equals("inputD0TopMoney")||item.equals("inputQrCodeUnionPayRate")||item.equals("inputD0QrCodeUnionPayRate")||item.equals("inputCloudPayCostRate")||item.equals("inputDribletBothCostRate")||item.equals("inputD0CloudPayCostRate")||item.equals("inputD0DribletBothCostRate")){
                            itemModel.setItemModelInputPattern(ItemModelInputPattern.NUMBER);
                        }else {
                            itemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                        }
                        continue;
                    }
                    case 3:{
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setInputContent(txt);
                        }
                        // Only these two type 3 names get NUMBER. ocrSettleName, ocrSettleCard and
                        // ocrBusinessLicense become TEXT.
                        if (item.equals("ocrCertificateNumber")||item.equals("spinnerOwnBankCard")){
                            itemModel.setItemModelInputPattern(ItemModelInputPattern.NUMBER);
                        }else {
                            itemModel.setItemModelInputPattern(ItemModelInputPattern.TEXT);
                        }
                        continue;
                    }
                    case 4:{
                        // The photo rows named here store the value as an image URL and skip the
                        // rest of the case. Other picture rows of type 4 fall through to the later
                        // branches.
                        if (item.equals("spinnerBusinessLicense")||item.equals("spinnerDoorLicense")||item.equals("spinnerCheckStandLicense")||
                                item.equals("spinnerBusinessDisplay")||item.equals("spinnerBusinessSignature")){
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            if (!TextUtils.isEmpty(txt)){
                                itemModel.setImageUrl(txt);
                            }
                            continue;
                        }

                        // City keys 0 and 1 are joined with a dash only when both are non-empty,
                        // so 11 and 1101 give 11-1101. Key 2 supplies the display name.
                        if (itemModel.getItem().equals("spinnerCity")||itemModel.getItem().equals("spinnerDebitCity")){
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            String txt1 = jsonObject.getString(itemModel.getInterfaceFields().get(1));
                            String txt2 = jsonObject.getString(itemModel.getInterfaceFields().get(2));
                            if (!TextUtils.isEmpty(txt)&&!TextUtils.isEmpty(txt1)){
                                itemModel.setSelectItemCode(txt+"-"+txt1);
                            }
                            if (!TextUtils.isEmpty(txt2)){
                                itemModel.setInputContent(txt2);
                            }
                        }else if (itemModel.getItem().equals("spinnerBankBranch")||itemModel.getItem().equals("spinnerDebitBankBranch")){
                            // The branch code comes from key 0 and the branch name from key 1. Key
                            // 2 is left unread here.
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            String txt1 = jsonObject.getString(itemModel.getInterfaceFields().get(1));
                            if (!TextUtils.isEmpty(txt)){
                                itemModel.setSelectItemCode(txt);
                            }
                            if (!TextUtils.isEmpty(txt1)){
                                itemModel.setInputContent(txt1);
                            }
                        }else if (itemModel.getItem().equals("spinnerIdentityCardBack")){
                            // The size check chooses the four-key layout from
                            // getPersonalUnincorporatedList. The one-key layout restores only the
                            // photo value.
                            if (itemModel.getInterfaceFields().size()>3){
                                String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                                String txt1 = jsonObject.getString(itemModel.getInterfaceFields().get(2));
                                String txt2 = jsonObject.getString(itemModel.getInterfaceFields().get(3));
                                if (!TextUtils.isEmpty(txt)){
                                    itemModel.setInputContent(txt);
                                }
                                if (!TextUtils.isEmpty(txt1)){
                                    itemModel.setSelectItemContent(txt1);
                                }
                                if (!TextUtils.isEmpty(txt2)){
                                    itemModel.setRangeSelectItemContent(txt2);
                                }
                            }else {
                                String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                                if (!TextUtils.isEmpty(txt)){
                                    itemModel.setInputContent(txt);
                                }
                            }
                        }else if (itemModel.getItem().equals("spinnerArea")){
                            // The three codes are joined only when all are non-empty, for example
                            // 11-1101-110101. Key 3 holds the area name that is shown.
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            String txt1 = jsonObject.getString(itemModel.getInterfaceFields().get(1));
                            String txt2 = jsonObject.getString(itemModel.getInterfaceFields().get(2));
                            String txt3 = jsonObject.getString(itemModel.getInterfaceFields().get(3));
                            if (!TextUtils.isEmpty(txt)&&!TextUtils.isEmpty(txt1)&&!TextUtils.isEmpty(txt2)){
                                itemModel.setSelectItemCode(txt+"-"+txt1+"-"+txt2);
                            }
                            if (!TextUtils.isEmpty(txt3)){
                                itemModel.setInputContent(txt3);
                            }
                        }else if (itemModel.getItem().equals("spinnerBank")||itemModel.getItem().equals("spinnerAccount")||itemModel.getItem().equals("spinnerTradeType")||itemModel.getItem().equals("spinnerTypeCode")||itemModel.getItem().equals("spinnerDebitBank")){
                            // These spinners are restored as a code only. No display text is set
                            // for them here.
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            if (!TextUtils.isEmpty(txt)){
                                itemModel.setSelectItemCode(txt);
                            }
                        }else {
                            // All other type 4 rows, such as spinnerSettleAuthorization,
                            // spinnerQualificationOther or spinnerIdentityCardFront, receive key 0
                            // as input content.
                            String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                            if (!TextUtils.isEmpty(txt)){
                                itemModel.setInputContent(txt);
                            }
                        }
                        continue;
                    }
                    case 5:{
                        // No builder in this class creates type 5 or type 8 rows. Such a row would
                        // get its first key's text as input content.
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setInputContent(txt);
                        }
                        continue;
                    }
                    case 8:{
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setInputContent(txt);
                        }
                        continue;
                    }
                    case 6:{
                        // The type 6 switches (the capping and D0 rows) take the stored code, for
                        // example "1", through setRadioCode.
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setRadioCode(txt);
                        }
                        continue;
                    }
                    case 7:{
                        // The type 7 account-type choices are restored the same way as type 6, by
                        // code.
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        if (!TextUtils.isEmpty(txt)){
                            itemModel.setRadioCode(txt);
                        }
                        continue;
                    }
                    case 14:{
                        // Case 14 reads only keys 0 and 1, even when the row has more.
                        String txt = jsonObject.getString(itemModel.getInterfaceFields().get(0));
                        String txt1 = jsonObject.getString(itemModel.getInterfaceFields().get(1));
                        // Here an existing model value takes priority over the stored one. A start
                        // date already set on the row stays, even if the stored start date
                        // differs.
                        if (TextUtils.isEmpty(itemModel.getSelectItemContent())&&!TextUtils.isEmpty(txt)){
                            itemModel.setSelectItemContent(txt);
                        }
                        if (TextUtils.isEmpty(itemModel.getRangeSelectItemContent())&&!TextUtils.isEmpty(txt1)){
                            itemModel.setRangeSelectItemContent(txt1);
                        }
                        continue;
                    }
                    // Types 0, 9, 10, 11, 12 and 13 are not restored. Any keys such rows carry
                    // were still counted in the completeness check above.
                    default:{
                        continue;
                    }
                }
            }
            // True only when no non-picture key was blank.
            return !isFinish;
        }catch (Exception ex){
            // Any exception, such as malformed JSON or a row with fewer keys than its case reads,
            // yields false.
            return false;
        }

    }

}
