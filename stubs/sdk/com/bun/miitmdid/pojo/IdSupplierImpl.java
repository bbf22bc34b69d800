// Stand-in for the MSA device-identifier SDK's supplier (a device service, not rebuilt here):
// the OAID is a UUID made from this device's build fingerprint, so it stands for this device.
package com.bun.miitmdid.pojo;

import android.os.Build;

import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class IdSupplierImpl implements IdSupplier {

    @Override
    public String getOAID() {
        return UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes()).toString();
    }
}
