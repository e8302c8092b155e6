/*
 * Makes an OkHttp Cookie storable through Java serialization. writeObject writes the cookie's
 * fields one at a time, and readObject rebuilds a Cookie from them into clientCookies. getCookies
 * returns the rebuilt cookie when one exists, and otherwise the cookie passed to the constructor.
 */
package com.ralderix.duoroukeapp.retrofit;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * OkHttp Cookie序列化
 */
public class OkHttpCookies implements Serializable {

    /**
     * Both fields are transient, so default serialization skips them, and the custom
     * writeObject/readObject pair carries the data instead.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        // On a deserialized object cookies is null and clientCookies is set. On the original
        // object clientCookies is null, so cookies is returned.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * Values must be read in exactly the order and with the same types that writeObject wrote
     * them, or the stream is misread.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
            .name(name)
            .value(value);
        // expiresAt is applied only to persistent cookies, so a non-persistent cookie comes back
        // as a session cookie.
        if (persistent) builder = builder.expiresAt(expiresAt);

        // hostOnlyDomain keeps the host-only flag; domain would let the cookie match subdomains
        // too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);

        if (secure) builder = builder.secure();
        if (httpOnly) builder = builder.httpOnly();
        clientCookies = builder.build();
    }
}
