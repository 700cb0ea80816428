// Stand-in for com.instacart.library.truetime.TrueTime (the library is not served here, and no
// NTP server can be reached from this machine). initialize() fails as the real one does without a
// network, by throwing an IOException, so TrueTime is never initialized and now() throws, as the
// real one does before a successful initialize().
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Date;

public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();

    public static TrueTime build() {
        return INSTANCE;
    }

    public void initialize() throws IOException {
        throw new UnknownHostException("no NTP server can be reached");
    }

    public static Date now() {
        throw new IllegalStateException("You need to call init() on TrueTime at least once.");
    }
}
