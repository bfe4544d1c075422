// Stands in for the gateway host: 14-digit sequence numbers.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static String gen14Sequence() {
        return String.format("%014d", NEXT.incrementAndGet());
    }
}
