package com.iflytek.eclass;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.EClassServer;

/**
 * The backend stand-in for tests: started once per JVM on a free port of 127.0.0.1, and the app's
 * API host setting pointed at it before the app's classes read it.
 */
public final class Backend {

    private static String baseUrl;

    private Backend() {
    }

    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = System.getProperty("eclass.api.host");
            if (baseUrl == null) {
                baseUrl = EClassServer.start(0).baseUrl();
                System.setProperty("eclass.api.host", baseUrl);
            }
        }
        return baseUrl;
    }

    /** GET a path of the stand-in (e.g. "/debug/sms?mobile=...") and return the body. */
    public static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
