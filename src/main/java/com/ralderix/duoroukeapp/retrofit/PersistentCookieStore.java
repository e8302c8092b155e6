/*
 * Keeps OkHttp cookies in the private SharedPreferences file "CookiePrefsFile" so they outlast the
 * process. Each cookie is serialized through OkHttpCookies and stored Base64-encoded under a
 * "host|name" key. add writes or deletes one entry, get rebuilds the live cookies of one host, and
 * removeAll empties the file.
 */
package com.ralderix.duoroukeapp.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one entry per host and cookie name, written through
 * OkHttpCookies so they survive a restart.
 */
public class PersistentCookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, Cookie cookie) {
        // One entry per host and cookie name, so a newer cookie with the same name replaces the
        // stored one, whatever its path.
        String key = url.host() + "|" + cookie.name();
        // An already-expired cookie deletes the stored copy instead of being written.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            prefs.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(new OkHttpCookies(cookie));
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The "|" makes this an exact host match: for host "a.com" the key "ba.com|sid" is
            // skipped.
            if (!entry.getKey().startsWith(url.host() + "|")) {
                continue;
            }
            try {
                byte[] bytes = Base64.decode((String) entry.getValue(), Base64.NO_WRAP);
                Cookie cookie = ((OkHttpCookies) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject()).getCookies();
                // Cookies that expired after being written are left out, but their entries stay
                // until overwritten or cleared.
                if (cookie.expiresAt() >= System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cookies;
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }
}
