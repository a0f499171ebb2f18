/*
 * Wraps a named SharedPreferences file so that every key name and string value is AES-encrypted
 * and Base64-encoded before it is stored. Values are decrypted again on read. The AES key is the
 * first 16 bytes of the SHA-256 digest of the package name, so the same app always derives the
 * same key. Writes go through the inner SecurityEditor, which must be applied like a normal
 * editor. Longs are stored as their decimal text.
 */
package com.gartevik.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** SharedPreferences whose keys and values are stored AES-encrypted (key from the package name). */
public class SecuritySharedPreference {

    private final SharedPreferences prefs;
    private final SecretKeySpec key;

    public SecuritySharedPreference(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            // Truncating the 32-byte digest to 16 bytes gives an AES-128 key.
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String plain) {
        try {
            // ECB with a fixed key turns a given key name into the same ciphertext every time.
            // Lookups in getString rely on this to find the entry that putString wrote.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 text on one line. decrypt must decode with the same flag.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String encoded) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Values that were not written by encrypt fail here and surface as
            // IllegalStateException.
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key, String defValue) {
        String value = prefs.getString(encrypt(key), null);
        // A missing entry returns defValue without decrypting.
        return value == null ? defValue : decrypt(value);
    }

    public long getLong(String key, long defValue) {
        String value = getString(key, null);
        // A stored value that is not a decimal long throws NumberFormatException.
        return value == null ? defValue : Long.parseLong(value);
    }

    public SecurityEditor edit() {
        return new SecurityEditor();
    }

    public class SecurityEditor {

        private final SharedPreferences.Editor editor = prefs.edit();

        public SecurityEditor putString(String key, String value) {
            // A null value removes the entry instead of storing it.
            if (value == null) {
                editor.remove(encrypt(key));
            } else {
                editor.putString(encrypt(key), encrypt(value));
            }
            return this;
        }

        public SecurityEditor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        /**
         * Clears every entry in the file, whether or not it is encrypted.
         */
        public SecurityEditor clear() {
            editor.clear();
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
