/*
 * Derives short hashes that tie the app's package name to each of its signing certificates.
 * getSignatureHashes reads the certificates through the package manager and passes each one, with
 * the package name, to computeHash. computeHash takes a SHA-256 digest of the pair and keeps an
 * 11-character Base64 prefix.
 */
package app.otp.hilt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class SignatureHashHelper extends ContextWrapper {
  public static final String TAG = SignatureHashHelper.class.getSimpleName();

  public SignatureHashHelper(Context base) {
    super(base);
  }

  /**
   * Returns an empty list if the package can't be found; certificates whose hash comes back null
   * are skipped, so the list can be shorter than the signature count.
   */
  public ArrayList<String> getSignatureHashes() {
    ArrayList<String> result = new ArrayList<>();
    try {
      String packageName = this.getPackageName();
      @SuppressLint("PackageManagerGetSignatures") @SuppressWarnings("deprecation") PackageInfo packageInfo =
          this.getPackageManager()
              .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      Signature[] signatures = packageInfo.signatures;
      int count = signatures.length;

      for (int i = 0; i < count; ++i) {
        Signature signature = signatures[i];
        String hash = computeHash(packageName, signature.toCharsString());
        if (hash != null) {
          result.add(String.format("%s", hash));
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "Unable to find package to obtain hash.", e);
    }

    return result;
  }

  @Nullable
  public static String computeHash(String pkg, String certificate) {
    // Package name and certificate string are joined with a single space, e.g. "app.pkg 3082...",
    // and that text is hashed as UTF-8 bytes.
    String text = pkg + " " + certificate;

    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      md.update(text.getBytes(StandardCharsets.UTF_8));
      byte[] hashSignature = md.digest();

      // Keeps the first 9 of the 32 digest bytes; 9 bytes are three 3-byte groups, which encode to
      // exactly 12 Base64 characters with no padding.
      hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);

      String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
      // Cuts the 12 encoded characters down to the first 11.
      base64Hash = base64Hash.substring(0, 11);

      Log.d(TAG, String.format("pkg: %s -- hash: %s", pkg, base64Hash));
      return base64Hash;
    } catch (NoSuchAlgorithmException e) {
      Log.e(TAG, "hash:NoSuchAlgorithm", e);
    }
    // Null is returned only when SHA-256 is unavailable.
    return null;
  }

}
