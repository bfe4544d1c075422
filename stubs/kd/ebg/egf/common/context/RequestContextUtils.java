// Stands in for the gateway host: the charset of the bank's messages.
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    public static String getCharset() {
        return System.getProperty("ebg.charset", "GBK");
    }
}
