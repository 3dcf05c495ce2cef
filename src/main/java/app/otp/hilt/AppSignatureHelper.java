package app.otp.hilt;

import android.content.Context;

import java.util.ArrayList;

/**
 * The app's SMS Retriever hash: the 11-character hash of the package name and each signing
 * certificate, which an SMS must end with to be handed to this app by the SMS Retriever.
 */
public class AppSignatureHelper extends SignatureHashHelper {

  public AppSignatureHelper(Context context) {
    super(context);
  }

  /**
   * One hash per signing certificate; empty when the package cannot be looked up.
   */
  public ArrayList<String> getAppSignatures() {
    return getSignatureHashes();
  }
}
