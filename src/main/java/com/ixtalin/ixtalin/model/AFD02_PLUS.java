/*
 * Behaves as AFD02; its MAX_TEMP of 70 hides the parent constant of equal value.
 */
package com.ixtalin.ixtalin.model;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class AFD02_PLUS extends AFD02 {

    //温度上限
    public static final int MAX_TEMP = 70;

    public AFD02_PLUS(GizWifiDevice gizDevice) {
        super(gizDevice);
    }


}
