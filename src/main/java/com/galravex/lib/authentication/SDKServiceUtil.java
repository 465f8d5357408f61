/*
 * Each static getter lazily loads a service implementation by reflection from a fixed fully
 * qualified class name, casts it to its interface and caches it in a static field for later calls.
 * A load that fails for any reason is swallowed, so the getter returns null and retries on its
 * next call.
 */
package com.galravex.lib.authentication;

public class SDKServiceUtil {

    /**
     * Each cache field stays null until its getter first succeeds and is then shared by all
     * callers.
     */
    static LoginModuleInterface loginModuleInterface;
    static TrackModuleInterface trackModuleInterface;
    static SecurityModuleInterface securityModuleInterface;
    static TripartiteModuleInterface tripartiteModuleInterface;
    static PayModuleInterface payModuleInterface;
    static RTCViewModuleInterface rtcViewModuleInterface;

    public static LoginModuleInterface getLoginService() {
        if (loginModuleInterface == null) {
            try {
                // Loading by name means this class has no compile-time reference to the
                // implementation, so a missing module surfaces only as ClassNotFoundException
                // here.
                Class clazz = Class.forName("com.galravex.login.LoginModuleService");
                // The implementation needs an accessible no-argument constructor; a class that
                // does not implement the interface fails the cast with ClassCastException, which
                // is also caught.
                loginModuleInterface = (LoginModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        // Callers must handle null, which means the login module could not be loaded.
        return loginModuleInterface;
    }

    public static TrackModuleInterface getTrackService() {
        if (trackModuleInterface == null) {
            try {
                Class clazz = Class.forName("com.galravex.apm.TrackModuleService");
                trackModuleInterface = (TrackModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        return trackModuleInterface;
    }

    public static SecurityModuleInterface getSecurityService() {
        if (securityModuleInterface == null) {
            try {
                Class clazz = Class.forName("com.galravex.security.SecurityModuleService");
                securityModuleInterface = (SecurityModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        // Null here means the security module could not be loaded.
        return securityModuleInterface;
    }

    public static TripartiteModuleInterface getTripartiteService() {
        if (tripartiteModuleInterface == null) {
            try {
                Class clazz = Class.forName("com.galravex.tripartite.TripartiteModuleService");
                tripartiteModuleInterface = (TripartiteModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        return tripartiteModuleInterface;
    }

    public static PayModuleInterface getPayService() {
        if (payModuleInterface == null) {
            try {
                Class clazz = Class.forName("com.galravex.pay.PayModuleService");
                payModuleInterface = (PayModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        return payModuleInterface;
    }

    public static RTCViewModuleInterface getRTCViewService() {
        if (rtcViewModuleInterface == null) {
            try {
                Class clazz = Class.forName("com.galravex.rtc.view.RTCViewModuleService");
                rtcViewModuleInterface = (RTCViewModuleInterface) clazz.newInstance();
            } catch (Exception e) {

            }
        }
        // As with the other getters, the result is null until a load succeeds.
        return rtcViewModuleInterface;
    }
}
