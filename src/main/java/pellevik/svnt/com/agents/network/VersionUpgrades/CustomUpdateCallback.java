/*
 * Reports update details taken from an UpAppBean fetched elsewhere, instead of parsing the update
 * server's reply. The constructor copies the bean's fields, and as a side effect it stores the
 * bean's QR-code URL in the static Constants.QRCODEURL. parseJson ignores its json argument and
 * always builds an UpdateAppBean that marks an update as available, using the stored fields. With
 * the no-arg constructor or a null bean, the defaults "1.0", an empty URL and a non-forced update
 * are used.
 */
package pellevik.svnt.com.agents.network.VersionUpgrades;

import pellevik.svnt.com.agents.bean.UpAppBean;
import pellevik.svnt.com.agents.utils.Constants;

import com.gartevik.corelib.base.BaseActivity;
import com.gartevik.corelib.utils.T;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateCallback;

public class CustomUpdateCallback extends UpdateCallback {
    private String newVersion = "1.0";
    private String apkFileUrl = "";
    private String updateLog = "";
    private boolean constraint = false;


    public CustomUpdateCallback() {

    }

    public CustomUpdateCallback(UpAppBean appBean) {
        if (appBean != null) {
            this.updateLog = appBean.getInfo();
            this.newVersion = appBean.getVcode();
            Constants.QRCODEURL=appBean.getQrcodeurl();
            // The update is forced only when isforce is exactly "1"; a null or any other value
            // leaves it optional.
            if (appBean.getIsforce()!=null&&appBean.getIsforce().equals("1")){
                constraint=true;
            }
            this.apkFileUrl = appBean.getDownloadur();
        }
    }
    @Override
    protected UpdateAppBean parseJson(String json) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        // Always "Yes", and the json argument is never read, so the result depends only on the
        // constructor's values.
        updateAppBean.setUpdate("Yes");
        updateAppBean.setNewVersion(newVersion);
        updateAppBean.setApkFileUrl(apkFileUrl);
        updateAppBean.setUpdateLog(updateLog);
        updateAppBean.setConstraint(constraint);

        return updateAppBean;
    }

    @Override
    protected void noNewApp(String error) {
        T.showInfoShort(BaseActivity.getCurrentActivity(),"没有新版本");
    }
    @Override
    public void onBefore() {

    }

    @Override
    public void onAfter() {

    }
}
