/*
 * Keeps one cached UpdateAppManager together with the Activity it was built for. getInstance
 * rebuilds the manager whenever a different Activity object asks for it, because the builder binds
 * the manager to that activity. The manager sends GET update checks through CustomHttpManager and
 * downloads to the root of external storage. It keeps the dialog visible while downloading and
 * shows notification progress.
 */
package pellevik.svnt.com.agents.network.VersionUpgrades;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.vector.update_app.UpdateAppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新App工具类
 */
public class VersionUpgradesUtils {


    private static UpdateAppManager instance;

    private static Activity instanceActivity;

    private static final String VERSION = "1.0";

    public static UpdateAppManager getInstance(Activity activity) {
        // Double-checked: the first test skips locking when the cached manager already matches.
        // The match is by object identity, so asking with A, then B, then A again rebuilds the
        // manager each time.
        if (instance == null || instanceActivity != activity) {
            synchronized (VersionUpgradesUtils.class) {
                if (instance == null || instanceActivity != activity) {
                    initUpDataApp(activity);
                    // Recorded after the build, inside the lock, so both fields change together
                    // for the next check.
                    instanceActivity = activity;
                }
            }
        }
        return instance;
    }


    private static void initUpDataApp(Activity activity) {
        // The download target is the external storage root itself, not an app-specific folder.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "value1");
        params.put("appVersion", "1.0");
        params.put("key1", "value2");
        params.put("key2", "value3");

        instance = new UpdateAppManager.Builder()
                //当前Activity必须传入
                .setActivity(activity)
                //自定义网络请求
                .setHttpManager(new CustomHttpManager())
                //全局异常捕获
                .handleException(e -> Toast.makeText(activity, "捕获到系统级别异常,正在尝试重启", Toast.LENGTH_SHORT).show())
                //更新地址
                .setUpdateUrl("http://www.baidu.com")
                //以Get方式请求更新
                .setPost(false)
                //请求更新服务器的参数
                .setParams(params)
                //下载时不隐藏对话框
                .hideDialogOnDownloading(false)
                //设置apk下载路径
                .setTargetPath(targetPath)
                //设置是否显示通知栏进度
                .dismissNotificationProgress(false)
                .build();
    }
}
