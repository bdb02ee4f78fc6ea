/*
 * Checks network reachability in two stages. isNetworkActive asks the system whether an active
 * connection or Wi-Fi with an assigned address exists. The isNetworkActives overloads then try a
 * real HTTP connection to a host, but only when that system check passes, so an offline device
 * gets false without any socket work. Android rejects network calls on the main thread, so the
 * overloads must run off it.
 */
package com.fc.util.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/******************************************************************************************
 * 文件名称: FCNetwork.java
 * 功    能:检测网络的工具包
 * 适用平台: Android
 ******************************************************************************************/

public final class FCNetwork {
    // 连接时 socket 超时 默认为 3 秒
    private static final int CONN_TIMEOUT = 3 * 1000;

    /**
     * Used by the one-argument overload, and as the fallback when a caller passes a null or empty
     * host.
     */
    private static final String DEFAULT_URL = "http://www.baidu.com";

    private FCNetwork(){
    }

    /**
     * 得到网络的状态 使用 HTTP 连接检测网络， 国内推荐 http://www.baidu.com 国外 http://www.google.com
     * 默认超时 3s 内访问不到 http://www.baidu.com 之类的地址说明网络通信不畅
     */
    public static boolean isNetworkActives(Context context){
        // The ternary short-circuits, so connectionNetwork is called only when isNetworkActive
        // returns true.
        return isNetworkActive(context) ? connectionNetwork(DEFAULT_URL,
                CONN_TIMEOUT) : false;
    }

    public static boolean isNetworkActives(Context context, String netHost){
        return isNetworkActive(context) ? connectionNetwork(netHost,
                CONN_TIMEOUT) : false;
    }

    /**
     * A timeout of zero or below falls back to the default inside connectionNetwork; for example,
     * -1 becomes 3000 ms.
     */
    public static boolean isNetworkActives(Context context, String netHost,
            int timeout){
        return isNetworkActive(context) ? connectionNetwork(netHost, timeout)
                : false;
    }

    public static boolean isNetworkActive(Context context){
        // Either check alone is enough; Wi-Fi is consulted only when the active-network check
        // fails.
        return (isConnectivityAvailable(context) || (isWiFiAvailable(context)));
    }

    /**
     * 判断网络连接 是否连上有数据流量
     */
    public static boolean isConnectivityAvailable(Context context){
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // 判断当前网络是否已经连接
                result = (info.isAvailable() && info.isConnected());
            }
        }
        return result;
    }

    /**
     * 判断网络WIFI 是否连上
     */
    public static boolean isWiFiAvailable(Context context){
        boolean result = false;
        // 获得网络连接服务
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // A missing WifiInfo is treated like an unassigned address of 0, so Wi-Fi counts as up
        // only when it is enabled and holds a nonzero address.
        int ipAddress = (wifiInfo == null ? 0 : wifiInfo.getIpAddress());
        result = (wifiManager.isWifiEnabled() && ipAddress != 0);
        return result;
    }

    /**
     * 是否成功链接到网络上
     * 
     * @param netHost
     *            http://www.baidu.com 或者 http://www.google.com
     * @param timeout
     *            超时时间
     */
    private static boolean connectionNetwork(String netHost, int timeout){
        HttpURLConnection httpConn = null;
        netHost = TextUtils.isEmpty(netHost) ? DEFAULT_URL : netHost;
        timeout = timeout <= 0 ? CONN_TIMEOUT : timeout;
        boolean result = false;
        try {
            httpConn = (HttpURLConnection) new URL(netHost).openConnection();
            // Only the connect timeout is set, and success means connect() returned without
            // reading a response, so a reachable server answering with an error status still gives
            // true.
            httpConn.setConnectTimeout(timeout);
            httpConn.connect();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // httpConn stays null if URL parsing failed, so disconnect runs only for a connection
            // that was opened.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return result;
    }

}
