// Stand-in for Tiny's task runner (part of the Tiny stand-in): runs a compress task and hands its
// result, or the error it threw, to the callback.
package com.zxy.tiny.core;

import java.util.concurrent.Callable;

import result.CompressResult;

public final class e_2 implements Runnable {
    public interface a_2 { void a(CompressResult result); }

    private final Callable<CompressResult> task;
    private final a_2 callback;

    public e_2(Callable<CompressResult> task, a_2 callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override public void run() {
        CompressResult result;
        try {
            result = task.call();
        } catch (Throwable t) {
            result = new CompressResult();
            result.throwable = t;
        }
        if (callback != null) callback.a(result);
    }
}
