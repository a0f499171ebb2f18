// Stand-in for update_app (not served): what is known of the newest version.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;

    public void setUpdate(String update) { this.update = update; }
    public void setNewVersion(String newVersion) { this.newVersion = newVersion; }
    public void setApkFileUrl(String apkFileUrl) { this.apkFileUrl = apkFileUrl; }
    public void setUpdateLog(String updateLog) { this.updateLog = updateLog; }
    public void setConstraint(boolean constraint) { this.constraint = constraint; }

    public boolean isUpdate() { return "Yes".equals(update); }
    public String getNewVersion() { return newVersion; }
    public String getApkFileUrl() { return apkFileUrl; }
    public String getUpdateLog() { return updateLog; }
    public boolean isConstraint() { return constraint; }
}
