/*
 * Adds nothing to AFD02_PLUS beyond passing the SDK device up.
 */
package com.ixtalin.ixtalin.model;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class AFD02_GLO extends AFD02_PLUS {
    public AFD02_GLO(GizWifiDevice gizDevice) {
        super(gizDevice);
    }
}
