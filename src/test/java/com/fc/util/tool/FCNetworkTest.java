/*
 * Runs FCNetwork against shadowed ConnectivityManager and WifiManager on Robolectric. setNetwork
 * drives both services into a chosen state, and assertState checks the three availability
 * predicates against that state. The probe tests use a loopback HTTP server or a freed port to
 * check isNetworkActives. setUp resets everything to all-off first, so no test depends on another.
 */
package com.fc.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class FCNetworkTest {
    private Context context;
    private WifiManager wifiManager;

    @Before
    public void setUp(){
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        setNetwork(false, false);
    }

    private void setNetwork(boolean connected, boolean wifi){
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When connected is true, the active network is a CONNECTED mobile network; otherwise the
        // active network info is cleared to null.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        // A fresh WifiInfo is installed on every call, so a loopback address set earlier does not
        // survive a later call with wifi false.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        if (wifi) {
            shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress());
        }
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        wifiManager.setWifiEnabled(wifi);
    }

    private void assertState(boolean connectivity, boolean wifi){
        assertEquals(connectivity, FCNetwork.isConnectivityAvailable(context));
        assertEquals(wifi, FCNetwork.isWiFiAvailable(context));
        // isNetworkActive is expected to be true whenever either connectivity or Wi-Fi holds.
        assertEquals(connectivity || wifi, FCNetwork.isNetworkActive(context));
    }

    @Test
    public void networkStateFollowsConnectivityAndWiFi(){
        assertState(false, false);
        setNetwork(true, false);
        assertState(true, false);
        setNetwork(false, true);
        assertState(false, true);
    }

    @Test
    public void wiFiEnabledWithoutAddressIsNotAvailable(){
        // Only the radio is switched on here, while the connection info from setUp still has no
        // address. This shows that being enabled alone does not count as available.
        wifiManager.setWifiEnabled(true);
        assertFalse(FCNetwork.isWiFiAvailable(context));
    }

    @Test
    public void probeConnectsOnlyWhenNetworkIsUpAndHostAnswers() throws Exception{
        // Port 0 lets the system pick a free port. The handler answers 204 with a length of -1,
        // meaning no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // This assertion still runs in setUp's all-off state, so the probe must fail even
            // though the server answers. The network state is therefore checked before the host
            // counts.
            assertFalse(FCNetwork.isNetworkActives(context, host));
            setNetwork(true, false);
            assertTrue(FCNetwork.isNetworkActives(context, host));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void probeFailsForMalformedHostAndClosedPort() throws Exception{
        setNetwork(true, false);
        int closedPort;
        // Binding to port 0 and then closing the socket leaves a port number that nothing is
        // listening on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertFalse(FCNetwork.isNetworkActives(context, "not a url", 1000));
        assertFalse(FCNetwork.isNetworkActives(context, "http://127.0.0.1:" + closedPort, 1000));
    }

}
