/*
 * Builds a collector URL whose query part is encoded. Parameters from both arrays are joined as
 * name=value pairs, and the trailing separator is dropped. Each UTF-8 byte is then shifted by the
 * source key byte at the same position modulo the key length. The result is Base64 encoded and
 * appended to the source base URL, which is first formatted with piids when any are given.
 */
package com.zalnera.dac.logclient;

import org.apache.commons.codec.binary.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Map;

/**
 * 按照Base64算法跟Key进行重新编码
 */
class Base64LogUrlGenerator extends LogUrlGenerator{

    private Charset _charsetUtf8;

    public Base64LogUrlGenerator(DataLogSource logSource) {
        super(logSource);
        try {
            _charsetUtf8 = Charset.forName("UTF-8");
        } catch (IllegalCharsetNameException e) {
            assert false;
        } catch (IllegalArgumentException e) {
            assert false;
        }
    }

    @Override
    public String getLogUrl(Map.Entry<String, String>[] extraParams, Map.Entry<String, String>[] extInfo, Object... piids) {
        StringBuilder paramStringBuilder = new StringBuilder();
        // 利用 extraParams 构建参数
        if (extraParams != null) {
            this.appendUrlParam(paramStringBuilder, extraParams);
        }
        // 利用 extInfo 构建参数
        if (extInfo != null) {
            this.appendUrlParam(paramStringBuilder, extInfo);
        }
        // Each appended pair ends with '&', so {a=1} and {b=x&y} give "a=1&b=x%26y&", trimmed here
        // to "a=1&b=x%26y". With no pairs the string stays empty.
        if (paramStringBuilder.length() > 0) {
            char lastChar = paramStringBuilder.charAt(paramStringBuilder.length() - 1);
            if (lastChar == '&') {
                paramStringBuilder.deleteCharAt(paramStringBuilder.length() - 1);
            }
        }

        String baseUrl = this.getLogSource().getBaseUrl();
        // The base URL is formatted only when piids are given, so a URL with %s, such as the VAS
        // one, otherwise keeps its placeholder.
        if (piids != null && piids.length > 0) {
            baseUrl = String.format(baseUrl, piids);
        }
        return baseUrl + encodeUrlParams(paramStringBuilder.toString());
    }

    /**
     * 对 URL 参数逐字节加上Key后进行Base64编码
     * @param paramString URL参数
     * @return 加密后的URL参数
     */
    protected String encodeUrlParams(String paramString){
        byte[] paramBytes = null;
        try {
            paramBytes = paramString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            assert false;//UTF-8 is always supported
            paramBytes=paramString.getBytes();
        }
        byte[] keyParts = this.getLogSource().getKeyBytes();

        int keyPartsLen = keyParts.length;
        for (int i = 0; i < paramBytes.length; i++) {
            // Compound addition narrows to byte and wraps, so 0x61 plus 0x30 gives 0x91, stored as
            // -111. The key index cycles, so with a 3-byte key, byte 4 uses key[1].
            paramBytes[i] += keyParts[i % keyPartsLen];
        }

        return Base64.encodeBase64String(paramBytes);
    }
}
