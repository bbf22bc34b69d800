// Stand-in for the MSA device-identifier SDK (a device service, not rebuilt here): checks that the
// app's certificate is an X.509 PEM, and answers InitSdk at once with this device's supplier.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;

public class MdidSdkHelper {

    private static long timeout;

    public static boolean InitCert(Context context, String pem) {
        try {
            CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem.getBytes()));
            return true;
        } catch (Exception e) {
            Log.e("MdidSdkHelper", "InitCert: " + e);
            return false;
        }
    }

    public static void setGlobalTimeout(long millis) {
        timeout = millis;
    }

    public static int InitSdk(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              boolean isGetUDID, IIdentifierListener listener) {
        Log.i("MdidSdkHelper", "InitSdk timeout=" + timeout);
        listener.onSupport(new IdSupplierImpl());
        return 1008610;
    }
}
