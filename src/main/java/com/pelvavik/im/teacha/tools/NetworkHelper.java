package com.pelvavik.im.teacha.tools;

import java.net.URLConnection;

/**
 * Helpers for requests.
 */
public class NetworkHelper {

    /**
     * The MIME type of a file by its name, "application/octet-stream" when unknown.
     */
    public static String guessMimeType(String path) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(path);
        return type == null ? "application/octet-stream" : type;
    }
}
