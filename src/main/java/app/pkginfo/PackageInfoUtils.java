/*
 * Static pass-through wrappers around the signing and version-code APIs of SigningInfo,
 * PackageInfo and PackageManager. Each returns the platform call's result unchanged and adds no
 * checks of its own.
 */
package app.pkginfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public class PackageInfoUtils {

    static public Signature[] getApkSigners(final SigningInfo signingInfo){
        return signingInfo.getApkContentsSigners();
    }
    static public long getLongVersionCode(final PackageInfo packageInfo){
        return packageInfo.getLongVersionCode();
    }
    /**
     * Returns the certificate history, which the platform provides only when the package does not
     * have multiple signers.
     */
    static public Signature[] getSigningHistory(final SigningInfo signingInfo){
        return signingInfo.getSigningCertificateHistory();
    }
    static public boolean hasMultipleSigners(final SigningInfo signingInfo){
        return signingInfo.hasMultipleSigners();
    }
    /**
     * type is one of the PackageManager certificate input types and says whether the bytes are a
     * raw certificate or its SHA-256 digest.
     */
    static public boolean hasSigningCertificate(final PackageManager pManager, final String packageName, final byte[] certificate, final int type){
        return pManager.hasSigningCertificate(packageName, certificate, type);
    }
}
