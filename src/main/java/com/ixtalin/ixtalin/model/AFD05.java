/*
 * Adds nothing to AFD02_PLUS beyond passing the SDK device up.
 */
package com.ixtalin.ixtalin.model;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class AFD05 extends AFD02_PLUS {
    public AFD05(GizWifiDevice gizDevice) {
        super(gizDevice);
    }
}
