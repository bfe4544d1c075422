// Stands in for the gateway host's service exceptions.
package kd.ebg.egf.common.exception;

public class EBExceiptionUtil {

    public static RuntimeException serviceException(Throwable cause) {
        return new RuntimeException(cause.getMessage(), cause);
    }

    public static RuntimeException serviceException(String message) {
        return new RuntimeException(message);
    }
}
