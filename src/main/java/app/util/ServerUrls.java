/*
 * Builds one path segment at class load from DrawConstants code fields, each minus 7. The first
 * eight characters use char casts and the last two use charFromCode, which yield the same
 * characters. PrefsHelper.baseUrl appends this string to drawBaseUrl.
 */
package app.util;

import support.text.PathTextUtils;

public class ServerUrls {
    public static String serverPath = PathTextUtils.newBuilder("")
            .append((char) (DrawConstants.charCodeX - 7))
            .append((char) (DrawConstants.charCodeS - 7))
            .append((char) (DrawConstants.charCodeQ - 7))
            .append((char) (DrawConstants.charCodeZ2 - 7))
            .append((char) (DrawConstants.charCodeB - 7))
            .append((char) (DrawConstants.charCodeX - 7))
            .append((char) (DrawConstants.charCodeW - 7))
            .append((char) (DrawConstants.charCodeS - 7))
            .append(DrawUtils.charFromCode(DrawConstants.charCodeQ - 7))
            .append(DrawUtils.charFromCode(47))
            .toString();
}
