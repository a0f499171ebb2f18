/*
 * Static helpers for device contacts and runtime permissions. getContacts queries the contacts
 * provider once for ids and names, then runs a second query per contact to fetch its phone
 * numbers, producing one string per contact. requestPermissions checks each permission and asks
 * the hosting Activity only for those not yet granted. The grant outcome arrives later through the
 * Activity's permission callback, not through this class.
 */
package pellevik.svnt.com.agents.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 工具类
 */
public class CustomUtils {
    /**
     * Request code handed to ActivityCompat.requestPermissions, so the Activity's
     * onRequestPermissionsResult receives 1 for requests made here.
     */
    private static int REQUEST_PERMISSION = 1;
    private static int REQUEST_CONTACTS = 0x8e;


    /**
     * 内容提供者的Contacts获取联系人
     *
     * @return
     */

    private static String[] getContacts(Context context) {
        // Reading this provider requires the contacts read permission to be granted;
        // requestPermissions can be used to ask for it first.
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        // The array is sized to the contact count, or 0 when the query returns null, so the result
        // is never null.
        String[] str = new String[cursor != null ? cursor.getCount() : 0];
        if (cursor != null && cursor.moveToFirst()) {
            int i = 0;
            do {
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);

                String ContactsContract_CommonDataKinds_Phone_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

                String ContactsContract_CommonDataKinds_Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;

                Uri ContactsContract_CommonDataKinds_Phone_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                String[] prj = {ContactsContract_CommonDataKinds_Phone_NUMBER};
                // Each entry starts as "id , 姓名：name". It is then overwritten by every phone
                // number found, so a contact with numbers ends up holding only its last number,
                // while a contact with none keeps the id and name text.
                str[i] = id + " , " + "姓名：" + name;
                // 这里可以使用String str_phone是为方便后续对电话号码的操作数据
                String str_phone = "";
                // The selection is built by appending the numeric id, for example "contact_id=42",
                // and restricts the phone query to that contact.
                Cursor cursor_phone = resolver.query(ContactsContract_CommonDataKinds_Phone_CONTENT_URI, prj, ContactsContract_CommonDataKinds_Phone_CONTACT_ID + "=" + id, null, null);
                if (cursor_phone != null && cursor_phone.moveToFirst()) {
                    do {
                        str_phone = cursor_phone.getString(0);
                        str[i] = str_phone;
                    } while (cursor_phone.moveToNext());
                }
                // Each per-contact cursor is closed inside the loop, so at most one phone cursor
                // is open at a time.
                if (cursor_phone != null) {
                    cursor_phone.close();
                }
                i++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return str;
    }

    /**
     * 从上下文中请求Android Permissions。
     * 仅在Android 6.0及以上且权限均已授予时返回true。
     *
     * @param context
     * @param permissions 权限名数组
     * @return 权限均已授予时返回true，否则返回false。
     */
    public static boolean requestPermissions(Context context, String[] permissions) {
        List<String> needPermissions = new ArrayList<>();
        // Below API 23 nothing is requested and the method falls through to false, as the doc
        // above states.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                int result = ContextCompat.checkSelfPermission(context, permissions[i]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(permissions[i]);
                }
            }
            // When every permission is already granted (for example both CAMERA and
            // READ_CONTACTS), it returns true with no prompt.
            if (needPermissions.isEmpty()) {
                return true;
            }
            String[] requestArray = needPermissions.toArray(new String[needPermissions.size()]);
            // The context must be an Activity or the cast throws ClassCastException. With CAMERA
            // granted and READ_CONTACTS missing, only READ_CONTACTS is requested, and the method
            // returns false immediately while the user decides.
            ActivityCompat.requestPermissions((Activity) context, requestArray, REQUEST_PERMISSION);
        }
        return false;
    }

}
