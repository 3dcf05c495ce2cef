/*
 * Holds a fixed list of phone number strings in a static field built once when the class loads.
 */
package app.otp.hilt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OtpConfig {

  public static final OtpConfig instance = new OtpConfig();

  public static final List<String> allowedNumbers;

  private OtpConfig() {
  }

  static {
    // Built once in the static initializer, so every reader shares the same list instance.
    allowedNumbers = CollectionsKt.listOf(new String[]{"+910000000001", "+910000000002","+910000000002"});
  }
}
