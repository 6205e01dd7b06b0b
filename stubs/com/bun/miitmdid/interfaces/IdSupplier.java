// Stand-in for the device-id SDK's answer: whether the device has an id, and that id.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
