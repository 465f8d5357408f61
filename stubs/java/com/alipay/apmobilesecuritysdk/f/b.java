package com.alipay.apmobilesecuritysdk.f;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for Alipay's apmobilesecuritysdk task queue com.alipay.apmobilesecuritysdk.f.b (obfuscated
 * third-party class, not available): the members the in-tree TaskRunner uses, the queue {@code c} it drains and
 * {@code access$4300}, which marks the queue's runner as finished.
 */
public class b {

    final List<Runnable> c = Collections.synchronizedList(new LinkedList<>());

    boolean running;

    /** Called by TaskRunner when it has drained the queue (the name the compiled SDK gives this accessor). */
    static void access$4300(b owner) {
        owner.running = false;
    }
}
