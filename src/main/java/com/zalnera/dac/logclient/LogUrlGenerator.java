package com.zalnera.dac.logclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

abstract class LogUrlGenerator {
    private final DataLogSource _logSource;

    public DataLogSource getLogSource() {
        return _logSource;
    }

    public LogUrlGenerator(DataLogSource logSource) {
        _logSource = logSource;
    }

    /**
     * 构建出访问日志服务器的URL字符串
     *
     * @param extraParams 要包含在URL参数中的数据内容
     * @param extInfo     要包含在URL中的扩展参数
     * @param piids       实际的数据源piid
     * @return 实际的URL字符串
     */
    public abstract String getLogUrl(Map.Entry<String, String>[] extraParams, Map.Entry<String, String>[] extInfo, Object... piids);

    /**
     * 将 Extra Params 以对应URL参数类型附加到URL参数字符串
     *
     * @param paramBuilder 参数字符串Builder
     * @param extraParams  要写入的参数集合
     */
    protected void appendUrlParam(StringBuilder paramBuilder, Map.Entry<String, String>[] extraParams) {
        assert paramBuilder != null;
        assert extraParams != null;

        for (Map.Entry<String, String> pair : extraParams) {
            appendUrlParam(paramBuilder, pair.getKey(), pair.getValue());
        }
    }

    /**
     * 将一个参数及其内容附加到URL参数字符串
     *
     * @param paramBuilder 参数字符串Builder
     * @param name         参数名
     * @param value        参数内容
     */
    protected void appendUrlParam(StringBuilder paramBuilder, String name, String value) {
        assert paramBuilder != null;
        assert name != null;
        assert value != null;

        // 先对 参数内容进行 URLEncode
        if (needUrlEncode(value)) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                assert false; //won't happen
            }
        }
        // 构建成 name=value& 的形式
        paramBuilder.append(name).append('=').append(value).append('&');
    }

    /**
     * 参数内容可能存在需要 URLEncode 的情况
     *
     * @param param 需要判断的参数内容
     * @return true:Url Encode; false:不需要
     */
    private static boolean needUrlEncode(String param) {
        if (param.indexOf('%') >= 0 || param.indexOf('&') >= 0 || param.indexOf('=') >= 0) {
            return true;
        } else {
            return false;
        }
    }
}
