/*
 * Checks and requests the app's runtime permissions for an Activity, either all at once from
 * PERMISSION_LIST or one permission at a time. Each path first checks the current grant. It then
 * either shows an explanation dialog through DialogUtil, whose confirm button starts the system
 * request, or starts the request directly when the platform says no explanation is due. Results
 * arrive asynchronously in the Activity's onRequestPermissionsResult under the REQUEST_* codes, so
 * callers must act on those codes, not on the return values alone. showPermissionSetting covers
 * the case where the system will no longer ask, by opening the app's settings page.
 */
package pellevik.svnt.com.agents.merchant.utils;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmAndCancelDialog;
import pellevik.svnt.com.agents.merchant.view.widget.ConfirmDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

//权限工具类
public class PermissionUtils {
    /**
     * Request codes tell results apart in onRequestPermissionsResult and onActivityResult. Each
     * value here is distinct, and REQUEST_ALL tags the batch request.
     */
    public static final int REQUEST_ALL = 999;
    public static final int REQUEST_SETTING = 998;
    public static final int REQUEST_READ_PHONE_STATE = 100;
    public static final int REQUEST_ACCESS_COARSE_LOCATION = 101;
    public static final int REQUEST_CAMERA = 102;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 103;
    public static final int REQUEST_CALL_PHONE = 104;

    /**
     * Order matters: requestAll acts on the first entry that is not granted. The list is public,
     * static and mutable, so any change to it alters what requestAll asks for everywhere.
     */
    public static ArrayList<String> PERMISSION_LIST = new ArrayList<>();

    static {
        //需要再次申明并更新需要的权限
        PERMISSION_LIST.add(Manifest.permission.READ_PHONE_STATE);
        PERMISSION_LIST.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PERMISSION_LIST.add(Manifest.permission.CAMERA);
        PERMISSION_LIST.add(Manifest.permission.CALL_PHONE);
        PERMISSION_LIST.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //校验：是否需要申请权限
    public static ArrayList<String> getRequestPermissionList(Activity context) {
        // Starts from a copy of every listed permission and removes the granted ones. The result
        // holds only what is still missing and is empty when everything is granted.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(PERMISSION_LIST);

        for (String permission : PERMISSION_LIST) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                // The two phone permissions are treated as one: if either is granted, both are
                // removed, and removing an absent entry does nothing. Example: READ_PHONE_STATE
                // and location granted, with camera, CALL_PHONE and storage not, gives [CAMERA,
                // WRITE_EXTERNAL_STORAGE], because CALL_PHONE was already dropped with
                // READ_PHONE_STATE.
                if (permission.equals(Manifest.permission.READ_PHONE_STATE)
                        || permission.equals(Manifest.permission.CALL_PHONE))
                {
                    list.remove(Manifest.permission.CALL_PHONE);
                    list.remove(Manifest.permission.READ_PHONE_STATE);
                }else {
                    list.remove(permission);
                }
            }
        }

        return list;
    }

    //权限列表转换为数组
    public static String[] convertArrayList(ArrayList<String> list) {
        // Copies in list order. An empty list gives a zero-length array.
        String[] array = new String[list.size()];

        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }

        return array;
    }

    //申请所有权限
    public static void requestAll(final Activity context) {
        final ArrayList<String> list = getRequestPermissionList(context);
        // Nothing is missing, so no dialog or system prompt appears.
        if (list.size() == 0)
            return;

        // Finds the first listed permission that is not granted and issues one request for the
        // whole remaining list. The break then stops the loop, so each call produces at most one
        // dialog or system prompt.
        for (String permission : PERMISSION_LIST) {
            // Granted entries met before the first missing one are removed again. The list is
            // unchanged when getRequestPermissionList had already filtered them out.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                //已经获取到授权
                list.remove(permission);
            } else {
                // Only the first missing permission decides whether the explanation dialog
                // appears, even though the request covers every missing one.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                    //提示授权必要性
                    DialogUtil.getInstance().ConfirmAndCancelDialog(context,
                            Util.getResourceString(context, R.string.permission_hint_title),
                            Util.getResourceString(context, R.string.permission_hint_all),
                            Util.getResourceString(context, R.string.grant_allow),
                            Util.getResourceString(context, R.string.grant_exit),
                            true, false, new DialogUtil.ConfirmAndCancelCallback() {
                                @Override
                                public void onConfirmClick(ConfirmAndCancelDialog dialog) {
                                    //提示框确认后执行授权操作
                                    ActivityCompat.requestPermissions(context, convertArrayList(list), REQUEST_ALL);
                                }

                                @Override
                                public void onCancelClick(ConfirmAndCancelDialog dialog) {
                                    // Declining the explanation ends the whole process, not just
                                    // this Activity.
                                    System.exit(0);
                                }
                            });

                } else {
                    //系统询问授权
                    ActivityCompat.requestPermissions(context, convertArrayList(list), REQUEST_ALL);
                }

                break;
            }
        }
    }

    //申请读取手机信息授权
    public static boolean requestPhoneState(final Activity context) {
        // Returns true only when the permission is already granted. False means a request or
        // explanation dialog has started, and the caller should wait for REQUEST_READ_PHONE_STATE
        // before using the feature. The single-permission methods below follow the same pattern,
        // each with its own code.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            //没有获取到授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_PHONE_STATE)) {
                //提示为什么需要授权(用户之前拒绝过授权)
                DialogUtil.getInstance().ConfirmDialog(context, "获取手机信息",
                        "需要获取手机的基本信息才能使用基本功能", Util.getResourceString(context, R.string.grant_allow), true, false, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirmClick(ConfirmDialog dialog) {
                                //提示框确认后执行授权操作
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.READ_PHONE_STATE},
                                        REQUEST_READ_PHONE_STATE);
                            }
                        });

            } else {
                //系统询问授权
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_READ_PHONE_STATE);
            }

            return false;
        }

        return true;
    }

    //申请定位权限
    public static boolean requestLocation(final Activity context) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // This explanation dialog is not cancelable and has only a confirm button, so the
                // user can only go on to the system prompt.
                DialogUtil.getInstance().ConfirmDialog(context, "获取定位",
                        "需要确认手机的位置才可进行交易", Util.getResourceString(context, R.string.grant_allow), true, false, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirmClick(ConfirmDialog dialog) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        REQUEST_ACCESS_COARSE_LOCATION);
                            }
                        });

            } else {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_ACCESS_COARSE_LOCATION);
            }

            return false;
        }

        return true;
    }

    //申请照相权限
    public static boolean requestCamera(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                DialogUtil.getInstance().ConfirmDialog(context, "相机",
                        "开启相机使用二维码扫描、身份证识别等功能。", Util.getResourceString(context, R.string.grant_allow), true, false, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirmClick(ConfirmDialog dialog) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.CAMERA},
                                        REQUEST_CAMERA);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA);
            }

            return false;
        }

        return true;
    }

    //申请拨号权限
    public static boolean requestCallPhone(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CALL_PHONE)) {
                DialogUtil.getInstance().ConfirmDialog(context, "电话",
                        "需要权限拨打客服电话", Util.getResourceString(context, R.string.grant_allow), true, false, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirmClick(ConfirmDialog dialog) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CALL_PHONE);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CALL_PHONE);
            }

            return false;
        }

        return true;
    }

    //申请扩展存储权限
    public static boolean requestWriteExternalStorage(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogUtil.getInstance().ConfirmDialog(context, "扩展存储",
                        "使用扩展存储保存缓存信息", Util.getResourceString(context, R.string.grant_allow), true, false, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirmClick(ConfirmDialog dialog) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_WRITE_EXTERNAL_STORAGE);
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            return false;
        }
        return true;
    }

    //权限被拒绝且勾选了我不再提示的弹窗
    public static void showPermissionSetting(final Activity context, int resourceID) {
        // Confirm opens this app's details page in system settings, addressed by a package URI
        // built from the current package name.
        DialogUtil.getInstance().ConfirmAndCancelDialog(context,
                context.getString(R.string.permission_denied),
                context.getString(resourceID),
                context.getString(R.string.grant_setting),
                context.getString(R.string.grant_cancel),
                true, false, new DialogUtil.ConfirmAndCancelCallback() {
                    @Override
                    public void onConfirmClick(ConfirmAndCancelDialog dialog) {
                        //提示框确定后打开系统界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        // The settings page reports back through onActivityResult under
                        // REQUEST_READ_PHONE_STATE, the same code the phone-state permission
                        // request uses. The Activity tells the two apart only by which callback
                        // the result arrives in.
                        context.startActivityForResult(intent, REQUEST_READ_PHONE_STATE);
                    }

                    @Override
                    public void onCancelClick(ConfirmAndCancelDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
