/*
 * Reads and writes single string values in a private SharedPreferences file named by the caller,
 * so each name is its own key space, and a missing key yields the caller's default.
 */
package com.fc.util.tool.confparams;

import android.content.Context;
import android.content.SharedPreferences;

/*****************************************************************************************
 * 功能:按文件名读写 SharedPreferences 中的字符串参数
 ****************************************************************************************/

class SharedPref {

    public static String getKeyValue(Context context, String name, String key,
            String defConfValue){
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key,
                defConfValue);
    }

    public static void setKeyValue(Context context, String name, String key, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences(name,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a read made right after setKeyValue
        // sees the new value.
        editor.commit();
    }

}
