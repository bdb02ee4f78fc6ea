/*
 * Exercises FCConfigParamsUtil's online and local getter and setter families through the
 * Robolectric application context. The tests check three things: the default when a key is unset,
 * replacement on a repeated set, and separation between variants that share the same key. Each
 * test assumes it starts with empty storage.
 */
package com.fc.util.tool.confparams;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCConfigParamsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void platformOnlineSettingsAreStoredAndReplaced(){
        assertEquals("def", FCConfigParamsUtil.getPlatformOnlineConfParams(context, "k", "def"));
        // The second set on the same key "k" must replace "v1" rather than leave the first value
        // readable.
        FCConfigParamsUtil.setPlatformOnlineConfParams(context, "k", "v1");
        assertEquals("v1", FCConfigParamsUtil.getPlatformOnlineConfParams(context, "k", "def"));
        FCConfigParamsUtil.setPlatformOnlineConfParams(context, "k", "v2");
        assertEquals("v2", FCConfigParamsUtil.getPlatformOnlineConfParams(context, "k", "def"));
    }

    @Test
    public void commonLocalSettingsKeepApartFromOnlineValues(){
        FCConfigParamsUtil.setPlatformOnlineConfParams(context, "k", "online");
        // A platform online value for "k" must not show through the common local getter for the
        // same key.
        assertEquals("def", FCConfigParamsUtil.getCommonConfparams(context, "k", "def"));
        FCConfigParamsUtil.setCommonConfParams(context, "k", "local");
        assertEquals("local", FCConfigParamsUtil.getCommonConfparams(context, "k", "def"));
        // Setting the local value must leave the online value for the same key untouched.
        assertEquals("online", FCConfigParamsUtil.getPlatformOnlineConfParams(context, "k", "def"));
    }

    @Test
    public void appLocalSettingsAreStoredPerKey(){
        FCConfigParamsUtil.setAppLocalConfParams(context, "a", "1");
        FCConfigParamsUtil.setAppLocalConfParams(context, "b", "2");
        assertEquals("1", FCConfigParamsUtil.getAppLocalConfParams(context, "a", "def"));
        assertEquals("2", FCConfigParamsUtil.getAppLocalConfParams(context, "b", "def"));
        // Key "c" was never set, so the default comes back.
        assertEquals("def", FCConfigParamsUtil.getAppLocalConfParams(context, "c", "def"));
    }

    @Test
    public void appOnlineSettingsKeepApartFromAppLocalValues(){
        assertEquals("def", FCConfigParamsUtil.getAppOnlineConfParams(context, "a", "def"));
        FCConfigParamsUtil.setAppOnlineConfParams(context, "a", "online");
        FCConfigParamsUtil.setAppLocalConfParams(context, "a", "local");
        assertEquals("online", FCConfigParamsUtil.getAppOnlineConfParams(context, "a", "def"));
        assertEquals("local", FCConfigParamsUtil.getAppLocalConfParams(context, "a", "def"));
        // This reads the "online_conf" preferences file directly, which pins where app online
        // values are stored. Renaming that file would fail this check.
        assertEquals("online", context.getSharedPreferences("online_conf", Context.MODE_PRIVATE)
                .getString("a", null));
    }

}
