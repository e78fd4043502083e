/*
 * Builds and prints one log URL from command-line arguments: the first argument names a
 * DataLogSource constant, each later argument containing '=' becomes an extra name/value
 * parameter, and every other argument is passed as a piid.
 */
import com.zalnera.dac.logclient.DataLog;
import com.zalnera.dac.logclient.DataLogSource;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 示例: 第一个参数为日志源, name=value 形式的参数放入 extraParams, 其余参数为 piid
 */
public class LogUrlExample {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        DataLogSource source = DataLogSource.valueOf(args[0]);
        List<Map.Entry<String, String>> extraParams = new ArrayList<>();
        List<Object> piids = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq >= 0) {
                // Splits at the first '=' only, so "a=b=c" gives name "a" and value "b=c".
                extraParams.add(new AbstractMap.SimpleEntry<>(args[i].substring(0, eq), args[i].substring(eq + 1)));
            } else {
                piids.add(args[i]);
            }
        }
        // The second parameter set is null.
        System.out.println(new DataLog(source).getLogUrl(extraParams.toArray(new Map.Entry[0]), null, piids.toArray()));
    }
}
