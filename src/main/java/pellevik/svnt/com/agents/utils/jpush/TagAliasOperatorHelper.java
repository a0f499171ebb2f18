/*
 * Keeps the push alias equal to the stored login account. checkJpushAlias skips an empty account
 * and an account equal to the one last saved under SET_ALIAS.
 */
package pellevik.svnt.com.agents.utils.jpush;

import pellevik.svnt.com.agents.utils.Constants;

import android.content.Context;
import android.text.TextUtils;

import com.gartevik.corelib.CoreApplication;
import com.gartevik.corelib.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置：别名为登录账号，账号变化时才重新设置
 */
public class TagAliasOperatorHelper {
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    /**
     * Incremented before each alias request and passed as its sequence number, so each request
     * from this instance gets a new value.
     */
    private int sequence;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void checkJpushAlias(Context context) {
        String account = CoreApplication.securitySharedPreference.getString(Constants.ACCOUNT, "");
        if (TextUtils.isEmpty(account) || account.equals(SPUtils.get(context, Constants.SET_ALIAS, ""))) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), ++sequence, account);
        // The account is recorded as soon as setAlias is called, so later calls with the same
        // account return early.
        SPUtils.put(context, Constants.SET_ALIAS, account);
    }
}
