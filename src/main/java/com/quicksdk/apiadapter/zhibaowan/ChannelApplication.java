/*
 * Empty Application subclass for this channel; it adds no behaviour.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Application;

public class ChannelApplication extends Application {

}
