/*
 * Gives the QuickSDK framework this channel's adapters. Each method returns the shared singleton
 * from that adapter's getInstance, so repeated calls yield the same objects. All callers therefore
 * share state such as the order that PayAdapter stores during pay.
 */
package com.quicksdk.apiadapter.zhibaowan;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;

/**
 * adapterFactory类,将各adapter接口实例做为adapterFactory方法的返回值
 * 接口实现类ActivityAdapter,PayAdapter,ExtendAdapter,SdkAdapter,UserAdapter.
 */
public class AdapterFactory implements IAdapterFactory {

    /** 返回ActivityAdapter对象 */
    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }

    /** 返回ExtendAdapter对象 */
    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }

    /** 返回PayAdapter对象 */
    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    /** 返回SdkAdapter对象 */
    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    /** 返回UserAdapter对象 */
    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }

}
