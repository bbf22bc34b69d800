// Stand-in for the MSA device-identifier SDK's IdSupplier (a device service, not rebuilt here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
