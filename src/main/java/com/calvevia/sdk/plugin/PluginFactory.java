/*
 * Loads the plugin class named in the channel configuration by reflection, creates one instance
 * and caches it in a static field so later calls return the same object. A missing class, an
 * inaccessible constructor, a failed instantiation or a class that does not implement
 * PluginProtocol is logged and ends the process with exit code 1.
 */
package com.calvevia.sdk.plugin;

import android.content.Context;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.log.Logger;

/**
 * 插件产生工厂
 */

public class PluginFactory {

    /**
     * Stays null until the first successful getPlugin call, then is shared by every caller.
     */
    public static PluginProtocol sPluginProtocol;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PluginProtocol getPlugin(Context context) {
        if (sPluginProtocol == null) {
            try {
                Class cObj = Class.forName(Configurationer.getChannelConf().getChannelplugin());
                // Checking the type before the cast makes a wrong class end the process here
                // instead of failing with a ClassCastException.
                if (!PluginProtocol.class.isAssignableFrom(cObj)) {
                    Logger.dev().e("fatal exception:init faild,plugin is not the required type");
                    System.exit(1);
                }
                // This needs a no-argument constructor that can be accessed; otherwise the
                // InstantiationException or IllegalAccessException branch below runs.
                sPluginProtocol = (PluginProtocol) cObj.newInstance();
            } catch (ClassNotFoundException e) {
                Logger.dev().e("fatal exception:can not instance plugin,please check the plugin name or channel plugin");
                e.printStackTrace();
                System.exit(1);
            } catch (IllegalAccessException e) {
                Logger.dev().e("fatal exception:can not instance plugin");
                e.printStackTrace();
                System.exit(1);
            } catch (InstantiationException e) {
                Logger.dev().e("fatal exception:can not instance plugin");
                e.printStackTrace();
                System.exit(1);
            }
        }
        return sPluginProtocol;
    }
}
