// Stand-in for the Google Mobile Ads SDK 20+ API, which no registry serves (only play-services-ads
// 19.0.1 is served, and it has no LoadAdError): the error an ad load reports.
package com.google.android.gms.ads;

public class LoadAdError {

    /** The domain of errors the ads SDK itself reports. */
    public static final String UNDEFINED_DOMAIN = "undefined";

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** One of the AdRequest.ERROR_CODE_* values. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }

    /** What every load gets here: ad services are not part of this build, so there is never a fill. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
