// Stand-in for Tiny's executor holder (part of the Tiny stand-in): compress tasks run off the main thread.
package com.zxy.tiny.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d_2 {
    public static final Executor a = Executors.newCachedThreadPool();
}
