// Stand-in for MSA's OAID SDK (com.bun.miitmdid); not the real SDK: the OAID is the device's ANDROID_ID.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
