package com.ixtalin.ixtalin.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

public class WifiAutoConnectManager {

    /**
     * Joins the given WPA network the API 28 way; called from a worker thread.
     */
    public static void connect(Context context, String ssid, String psw) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + psw + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int netId = wifiManager.addNetwork(config);
        wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
    }
}
