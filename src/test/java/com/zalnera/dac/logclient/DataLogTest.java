/*
 * Checks DataLog.getLogUrl against a URL rebuilt independently by expected(): name=value pairs
 * joined with '&', their UTF-8 bytes shifted by the repeating key, then Base64-appended to the
 * source's base URL. Cases cover null parameter sets, value escaping, piids formatted into the
 * base URL, multi-byte values and source kinds.
 */
package com.zalnera.dac.logclient;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Base64;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DataLogTest {

    private static final String BOX_URL = "http://box.applog.example/1.html?";
    private static final String BOX_KEY = "<BOX_KEY>";

    @SuppressWarnings("unchecked")
    private static Map.Entry<String, String>[] params(String... nameValues) {
        // Takes names and values in pairs; integer division drops an odd trailing element, so
        // three arguments give one entry.
        Map.Entry<String, String>[] entries = new Map.Entry[nameValues.length / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new AbstractMap.SimpleEntry<>(nameValues[2 * i], nameValues[2 * i + 1]);
        }
        return entries;
    }

    /** 按正向步骤算出期望的URL: 参数的UTF-8字节逐字节加上(重复的)Key, 再Base64编码 */
    private static String expected(String baseUrl, String key, String paramString) {
        byte[] bytes = paramString.getBytes(StandardCharsets.UTF_8);
        // ISO-8859-1 keeps one byte per key character.
        byte[] keyBytes = key.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < bytes.length; i++) {
            // The key cycles via i % keyBytes.length, and the byte cast wraps sums modulo 256,
            // e.g. 0xF0 + 0x20 = 0x110 becomes 0x10.
            bytes[i] = (byte) (bytes[i] + keyBytes[i % keyBytes.length]);
        }
        return baseUrl + Base64.getEncoder().encodeToString(bytes);
    }

    @Test
    void buildsLogUrl() {
        String url = new DataLog(DataLogSource.AndroidApp).getLogUrl(params("uid", "42"), params("ver", "3"));
        assertEquals(expected("http://ios.applog.example/1.html?", "<ANDROID_APP_KEY>", "uid=42&ver=3"), url);
    }

    @Test
    void encodesOnlyValuesHoldingPercentAmpersandOrEquals() {
        DataLog log = new DataLog(DataLogSource.Box);
        // Only '%', '&' and '=' are percent-encoded; the space in "a b" stays raw.
        assertEquals(expected(BOX_URL, BOX_KEY, "a=1%25&b=x%26y&c=k%3Dv&d=a b"),
                log.getLogUrl(params("a", "1%", "b", "x&y", "c", "k=v", "d", "a b"), null));
    }

    @Test
    void skipsNullParameterSets() {
        DataLog log = new DataLog(DataLogSource.Box);
        assertEquals(expected(BOX_URL, BOX_KEY, "uid=42"), log.getLogUrl(null, params("uid", "42")));
        assertEquals(expected(BOX_URL, BOX_KEY, "uid=42"), log.getLogUrl(params("uid", "42"), null));
        // With both sets null nothing is appended, not even an empty Base64 string.
        assertEquals(BOX_URL, log.getLogUrl(null, null));
    }

    @Test
    void formatsPiidsIntoBaseUrl() {
        DataLog log = new DataLog(DataLogSource.ZalneraVAS);
        // The piid "p7" fills the %s in the base URL; without piids the placeholder stays literal.
        assertEquals(expected("http://vas.applog.example/p7/1.html?", "<VAS_KEY>", "uid=42"),
                log.getLogUrl(params("uid", "42"), null, "p7"));
        assertEquals(expected("http://vas.applog.example/%s/1.html?", "<VAS_KEY>", "uid=42"),
                log.getLogUrl(params("uid", "42"), null));
    }

    @Test
    void repeatsKeyAndWrapsByteSums() {
        // Seven CJK characters take three UTF-8 bytes each, so "msg=" plus the value is 25 bytes,
        // longer than the key, and high bytes force wrapping sums.
        String value = "\u65e5\u5fd7\u91c7\u96c6\u670d\u52a1\u5668";
        assertEquals(expected(BOX_URL, BOX_KEY, "msg=" + value),
                new DataLog(DataLogSource.Box).getLogUrl(params("msg", value), null));
    }

    @Test
    void tellsSourceKind() {
        // Every constant must currently report the Normal kind.
        for (DataLogSource source : DataLogSource.values()) {
            assertEquals(DataLogSourceKind.Normal, source.getKind());
            assertTrue(source.isSourceKindNormal());
            assertFalse(source.isSourceKindRealtimeOnline());
        }
    }
}
