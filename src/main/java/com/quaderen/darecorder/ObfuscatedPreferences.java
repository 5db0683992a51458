/*
 * Wraps a SharedPreferences so string writes are batched. The first putString opens one editor,
 * and later puts add to it. commit writes the batch synchronously and clears the editor, so the
 * next put starts a new one. getString reads the stored file, so a put that has not yet been
 * committed is not visible there.
 */
package com.quaderen.darecorder;

import android.content.SharedPreferences;

public class ObfuscatedPreferences {
    private static final String TAG = "PreferenceObfuscator";
    private final SharedPreferences preferences;
    private final StringObfuscator obfuscator;

    /**
     * Null when there are no pending edits; this is created lazily by putString.
     */
    private SharedPreferences.Editor editor;

    public ObfuscatedPreferences(SharedPreferences prefs, StringObfuscator obf) {
        this.preferences = prefs;
        this.obfuscator = obf;
        this.editor = null;
    }

    /**
     * Commits the pending edits to the preference file and drops the editor.
     */
    public void commit() {
        if (null != this.editor) {
            editor.commit();
            editor = null;
        }
    }

    public void putString(String key, String value) {
        if (editor == null) {
            editor = this.preferences.edit();
        }

        editor.putString(key, value);
    }

    public String getString(String key, String defValue) {
        // Reading with null as the default lets a missing key return defValue.
        String v = preferences.getString(key, null);
        if (null == v) {
            return defValue;
        }

        return v;
    }
}
