/*
 * Adds nothing to AFD02 beyond passing the SDK device up.
 */
package com.ixtalin.ixtalin.model;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class AFD06 extends AFD02 {
    public AFD06(GizWifiDevice gizDevice) {
        super(gizDevice);
    }
}
