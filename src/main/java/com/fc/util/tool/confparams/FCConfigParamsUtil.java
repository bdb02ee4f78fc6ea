/*
 * Stores and reads string settings by key through two backends. Platform values go to
 * PlatformConfDbHelper with a type code that keeps online-fetched entries apart from local ones.
 * App values go to SharedPref under one of two store names. Each getter passes the caller's
 * default to its backend for keys not found, and a getter must use the same type or store name as
 * its setter for a value to round-trip.
 */
package com.fc.util.tool.confparams;

import android.content.Context;

/*****************************************************************************************
 * 功能:存储客户端设置 包括:本地参数设置;差异化平台联网参数设置 开关设置;约定写法 SET后面加 LOCAL表示本地存储SHARE存储 ; ON表示联网存储
 ****************************************************************************************/

public class FCConfigParamsUtil {
    // 1 表示联网; 2 只会存储在本地客户端
    private static final int ONLINE_TYPE = 1;
    /**
     * The type travels with every key on each read and write, so a value written under type 1 is
     * read back only with type 1.
     */
    private static final int LOCAL_TYPE = 2;

    /**
     * Passed to SharedPref as the store name on each call, which keeps online and local app values
     * addressed separately.
     */
    private static final String APP_ONLINE_NAME = "online_conf";
    private static final String APP_NAME = "conf";

    /**
     * Reads what an earlier setPlatformOnlineConfParams stored; nothing here contacts the network.
     */
    public static String getPlatformOnlineConfParams(Context context, String key,
            String defConfValue){
        // 从本地读取联网结果
        return PlatformConfDbHelper.getConf(context, ONLINE_TYPE, key, defConfValue);
    }

    /**
     * 存储差异化平台联网参数设置
     * 
     * @param context
     */
    public static void setPlatformOnlineConfParams(Context context, String key, String value){
        PlatformConfDbHelper.setConf(context, ONLINE_TYPE, key, value);
    }

    /**
     * 存储本地参数设置
     */
    public static void setCommonConfParams(Context context, String key, String value){
        PlatformConfDbHelper.setConf(context, LOCAL_TYPE, key, value);
    }

    public static String getCommonConfparams(Context context, String key, String defConfValue){
        return PlatformConfDbHelper.getConf(context, LOCAL_TYPE, key, defConfValue);
    }

    public static void initAppOnlineConfParams(Context context, String appId){

    }

    public static void setAppOnlineConfParams(Context context, String key, String value){
        SharedPref.setKeyValue(context, APP_ONLINE_NAME, key, value);
    }

    /**
     * Reads from the store that setAppOnlineConfParams writes to.
     */
    public static String getAppOnlineConfParams(Context context, String key, String defConfValue){
        return SharedPref.getKeyValue(context, APP_ONLINE_NAME, key, defConfValue);
    }

    public static void setAppLocalConfParams(Context context, String key, String value){
        SharedPref.setKeyValue(context, APP_NAME, key, value);
    }

    /**
     * Counterpart of setAppLocalConfParams, using the local store name.
     */
    public static String getAppLocalConfParams(Context context, String key, String defConfValue){
        return SharedPref.getKeyValue(context, APP_NAME, key, defConfValue);
    }

}
