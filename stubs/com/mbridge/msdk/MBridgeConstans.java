// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): its constants.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static final boolean DEBUG = false;
}
