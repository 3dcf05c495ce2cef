/*
 * Verifies a phone number by SMS code through Firebase phone authentication and returns the result
 * to the calling activity. onCreate reads the number and region from the intent, derives the
 * numeric calling code and, if it is positive, sends the code. The callbacks object then moves the
 * screen between its phone, loading and code-entry layouts. A typed code or an automatic
 * verification ends in verifyCredential, whose sign-in result either finishes with RESULT_OK and
 * the formatted number or puts code entry back with an error message. A 60-second countdown held
 * in resendTimer gates the resend button and is cancelled on phone entry and on destroy.
 */
package biz.obretia.smsverification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.otp.binding.OtpVerificationBinding;

import biz.obretia.fenvelor.R;

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import com.google.firebase.auth.PhoneAuthCredential;

import com.google.firebase.FirebaseException;

import app.ui.fragments.ClickDispatcher2;

import app.otp.hilt.HiltOtpVerificationActivity;
import app.otp.hilt.ToolbarActivity;


import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.i18n.phonenumbers.PhoneNumberUtil;


import app.ui.ClickDispatcher;
import app.ui.ClickHandler;

import app.prediction.FirebaseLog;

public final class OtpVerification extends HiltOtpVerificationActivity {
    /**
     * Numeric calling code derived from the region passed as COUNTRY_CODE; it is 0 when the
     * library does not know the region, which makes onCreate finish instead of sending.
     */
    public int countryCode;
    /**
     * Token from the last onCodeSent call, kept on the activity alongside verificationId.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * The running resend countdown, or null when none runs; startResendTimer uses null to decide
     * whether to create a new one.
     */
    public CountDownTimer resendTimer;
    /**
     * Empty until onCodeSent stores the id Firebase returns for the sent code.
     */
    public String verificationId = "";
    public String phoneNumber;
    public OtpVerificationBinding viewBinding;
    public FirebaseAuth auth;
    public static final int DEFAULT_INDEX = 0;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;


    /**
     * Switches to code entry: clears any top message, makes sure a countdown exists, hides the
     * loading and phone layouts and shows the OTP layout. A null binding ends in the
     * NullPointerException from the throw at the end, as in the other view helpers.
     */
    public final void showOtpEntry() {
        clearTopMessage();
        // A countdown that is already running is left as it is, so coming back here after a failed
        // sign-in does not reset the wait.
        startResendTimer();
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            LinearLayout loadingLayout = viewBinding.loadingLayout;
            FirebaseLog.hide(loadingLayout);

            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                LinearLayout phoneLayout = viewBinding2.phoneLayout;

                FirebaseLog.hide(phoneLayout);

                OtpVerificationBinding viewBinding3 = this.viewBinding;
                if (viewBinding3 != null) {
                    LinearLayout otpLayout = viewBinding3.otpLayout;
                    FirebaseLog.show(otpLayout);

                    return;
                }
            }
        }
        throw null;
    }

    /**
     * Goes back to number entry, cancelling the countdown and hiding the resend, OTP and loading
     * layouts before the phone layout is shown.
     */
    public final void showPhoneEntry() {
        clearTopMessage();
        // cancelResendTimer also nulls resendTimer, so the next showOtpEntry starts a new
        // countdown instead of only showing the resend layout.
        cancelResendTimer();
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            LinearLayout resendLayout = viewBinding.resendLayout;
            FirebaseLog.hide(resendLayout);

            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                LinearLayout otpLayout = viewBinding2.otpLayout;

                FirebaseLog.hide(otpLayout);

                OtpVerificationBinding viewBinding3 = this.viewBinding;
                if (viewBinding3 != null) {
                    LinearLayout loadingLayout = viewBinding3.loadingLayout;

                    FirebaseLog.hide(loadingLayout);

                    OtpVerificationBinding viewBinding4 = this.viewBinding;
                    if (viewBinding4 != null) {
                        LinearLayout phoneLayout = viewBinding4.phoneLayout;
                        FirebaseLog.show(phoneLayout);

                        return;
                    }
                }
            }
        }
        throw null;
    }

    /**
     * Shows the verifying sheet and signs in with the credential; the result arrives in
     * onSignInComplete, and because the listener is registered with this activity, it is dropped
     * when the activity stops.
     */
    public final void verifyCredential(PhoneAuthCredential credential) {
        String string = getString(R.string.please_wait);
        String string2 = getResources().getString(R.string.verify_num_verfying);
        showLoading(string, string2);
        FirebaseAuth firebaseAuth = this.auth;
        Task task = null;

        if (firebaseAuth != null) {
            Task task2 = firebaseAuth.signInWithCredential(credential);

            if (task2 != null) {
                task = task2.addOnCompleteListener(this, this::onSignInComplete);
            }
        }

        // No task means no sign-in was started, so the sheet is removed and the activity finishes
        // without setting a result, leaving the caller the default cancelled result.
        if (task == null) {
            hideLoading();
            finish();
        }
    }

    /**
     * Works with or without a running countdown; resendTimer is null afterwards, which
     * startResendTimer relies on to create a fresh one.
     */
    public final void cancelResendTimer() {
        CountDownTimer countDownTimer = this.resendTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.resendTimer = null;
    }

    /** A resend that could not start: the loading sheet goes and the resend option shows again. */
    public final void onResendFailed() {
        hideLoading();
        // Unlike the other helpers, a null binding here skips the layout change and still shows
        // the toast.
        if (viewBinding != null) {
            FirebaseLog.show(viewBinding.resendLayout);
        }
        android.widget.Toast.makeText(this, getString(R.string.try_again), android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Only hides the loading layout; callers pick the next layout themselves, as onCodeSent,
     * onVerificationFailed and onSignInComplete do.
     */
    public final void hideLoading() {
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            LinearLayout loadingLayout = viewBinding.loadingLayout;
            FirebaseLog.hide(loadingLayout);

            return;
        }
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is stored before any helper runs, since every view helper reads viewBinding.
        OtpVerificationBinding inflate = OtpVerificationBinding.inflate(getLayoutInflater());
        this.viewBinding = inflate;
        if (inflate != null) {
            LinearLayout linearLayout = inflate.rootView;
            setContentView(linearLayout);
            OtpVerificationBinding otpVerificationBinding = this.viewBinding;
            if (otpVerificationBinding != null) {
                androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) otpVerificationBinding.tl.header;
                ToolbarActivity.setupToolbar(this, toolbar, null, 2, null);

                // auth must be set before sendVerificationCode and verifyCredential run, as both
                // read it.
                this.auth = FirebaseAuth.getInstance();

                OtpVerificationBinding otpVerificationBinding2 = this.viewBinding;
                if (otpVerificationBinding2 != null) {
                    // onOtpCompleted calls callOnClick on verifyCode, so a completed code and a
                    // tap on the button reach this same listener.
                    otpVerificationBinding2.verifyCode.setOnClickListener(new ClickDispatcher(this, 14));
                    OtpVerificationBinding otpVerificationBinding3 = this.viewBinding;

                    if (otpVerificationBinding3 != null) {
                        otpVerificationBinding3.resendCode.setOnClickListener(new ClickHandler(this, 16));
                        Intent intent = getIntent();


                        // The extra is treated as the national part of the number;
                        // formatPhoneNumber prefixes it with + and countryCode.
                        phoneNumber = intent == null ? null : intent.getStringExtra("PHONE_NUMBER");

                        PhoneNumberUtil lookup = PhoneNumberUtil.getInstance();

                        Intent intent1 = getIntent();
                        String countryIso = "";
                        if (intent1 != null) {
                            String stringExtra = intent1.getStringExtra("COUNTRY_CODE");
                            if (stringExtra != null) {
                                countryIso = stringExtra;
                            }
                        }
                        // COUNTRY_CODE is read as a region code, not a number: a known region such
                        // as FR gives its calling code 33, and an unsupported one gives 0.
                        countryCode = lookup.getCountryCodeForRegion(countryIso);

                        OtpVerificationBinding otpVerificationBinding4 = this.viewBinding;
                        if (otpVerificationBinding4 != null) {
                            // The number comes from the intent, so its field is read-only while
                            // verify stays enabled.
                            otpVerificationBinding4.phoneNumber.setEnabled(false);
                            OtpVerificationBinding otpVerificationBinding5 = this.viewBinding;
                            if (otpVerificationBinding5 != null) {
                                otpVerificationBinding5.verify.setEnabled(true);
                                OtpVerificationBinding otpVerificationBinding6 = this.viewBinding;
                                if (otpVerificationBinding6 != null) {
                                    otpVerificationBinding6.phoneNumber.setText(formatPhoneNumber());
                                    OtpVerificationBinding otpVerificationBinding7 = this.viewBinding;
                                    if (otpVerificationBinding7 != null) {
                                        otpVerificationBinding7.otpView.setOtpCompletionListener(this::onOtpCompleted);
                                        OtpVerificationBinding otpVerificationBinding8 = this.viewBinding;
                                        if (otpVerificationBinding8 != null) {
                                            otpVerificationBinding8.verify.setOnClickListener(new ClickDispatcher2(this, 16));
                                            // callbacks must exist before sendVerificationCode
                                            // runs below, because that method fails its null check
                                            // on a missing callbacks object.
                                            this.callbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                                                // Runs once the SMS has been sent: stores the id and
                                                // token, swaps the loading sheet for code entry and
                                                // restarts the countdown.
                                                @Override
                                                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                                                    FirebaseLog.logDebug("onCodeSent:" + verificationId);
                                                    OtpVerification otpVerification = OtpVerification.this;
                                                    otpVerification.verificationId = verificationId;
                                                    otpVerification.resendToken = token;
                                                    otpVerification.hideLoading();
                                                    OtpVerification.this.showOtpEntry();
                                                    // showOtpEntry keeps a running countdown, so it is
                                                    // cancelled and started again here to give each sent
                                                    // code a full 60 seconds.
                                                    OtpVerification.this.cancelResendTimer();
                                                    OtpVerification.this.startResendTimer();
                                                    OtpVerificationBinding viewBinding = OtpVerification.this.viewBinding;
                                                    if (viewBinding != null) {
                                                        viewBinding.otpView.requestFocus();
                                                        Activity activity = OtpVerification.this;
                                                        // show the keyboard for the code field
                                                        activity.getWindow().setSoftInputMode(4);

                                                    } else {
                                                        throw null;
                                                    }
                                                }

                                                // Firebase can finish verification without a typed
                                                // code, by instant verification or SMS
                                                // auto-retrieval; the credential then goes straight
                                                // to sign-in.
                                                @Override
                                                public void onVerificationCompleted(PhoneAuthCredential credential) {
                                                    FirebaseLog.logDebug(OtpVerification.this.className + " Verification completed");
                                                    OtpVerification.this.verifyCredential(credential);
                                                }

                                                // Sending or verification failed: the screen returns
                                                // to number entry with a message naming the
                                                // formatted number.
                                                @Override
                                                public void onVerificationFailed(FirebaseException e) {
                                                    FirebaseLog.logDebug(OtpVerification.this.className + " Verification error : " + e.getLocalizedMessage());
                                                    e.printStackTrace();
                                                    OtpVerification otpVerification = OtpVerification.this;
                                                    otpVerification.hideLoading();
                                                    otpVerification.showPhoneEntry();

                                                    String string = otpVerification.getString(R.string.verify_num_sending_failed, otpVerification.formatPhoneNumber());
                                                    otpVerification.showTopMessage(string);
                                                }
                                            };

                                            FirebaseLog.logDebug("PhoneNumber : " + formatPhoneNumber());
                                            // A calling code of 0 means the region was not
                                            // recognised, so the activity finishes with an
                                            // invalid-number toast instead of sending.
                                            if (countryCode > 0) {
                                                sendVerificationCode();
                                                return;
                                            }

                                            finish();
                                            FirebaseLog.showToast(this, getString(R.string.invalid_phone));

                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and finish no longer update this activity's views after
        // destruction.
        cancelResendTimer();
    }

    /**
     * With a countdown already running this only shows the resend layout. Otherwise it disables
     * resend and runs a 60-second timer ticking each second, which updates the resend text and
     * re-enables resend when it ends.
     */
    public final void startResendTimer() {
        if (this.resendTimer != null) {
            OtpVerificationBinding viewBinding = this.viewBinding;
            if (viewBinding != null) {
                View resendLayout = viewBinding.resendLayout;
                FirebaseLog.show(resendLayout);
                return;
            }
            throw null;
        }

        setResendEnabled(false);
        cancelResendTimer();

        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                OtpVerification otpVerification = OtpVerification.this;
                OtpVerificationBinding viewBinding = otpVerification.viewBinding;
                if (viewBinding != null) {
                    viewBinding.resendText.setText(otpVerification.getString(R.string.code_not_received));
                    OtpVerification.this.setResendEnabled(true);
                    return;
                }
                throw null;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                OtpVerification otpVerification = OtpVerification.this;
                // Whole seconds left, truncated by integer division: 59,400 ms shows as 59.
                long j = millisUntilFinished / 1000;
                OtpVerificationBinding viewBinding = otpVerification.viewBinding;
                if (viewBinding != null) {
                    viewBinding.resendText.setText(otpVerification.getString(R.string.resend_after, Long.valueOf(j)));
                    return;

                }
                throw null;
            }
        };
        // start returns the timer itself, so resendTimer holds the running instance that
        // cancelResendTimer stops.
        this.resendTimer = countDownTimer.start();
    }

    /**
     * Always shows the resend layout whatever z is; z only enables or disables the resend button.
     */
    public final void setResendEnabled(boolean z) {
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            View resendLayout = viewBinding.resendLayout;
            FirebaseLog.show(resendLayout);
            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                viewBinding2.resendCode.setEnabled(z);
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Builds the number sent to Firebase and shown to the user: countryCode 1 and phoneNumber
     * "5550100" give "+15550100". A null phoneNumber is appended as the text null.
     */
    public final String formatPhoneNumber() {
        return new StringBuilder().append('+').append(this.countryCode).append((Object) this.phoneNumber).toString();
    }

    /**
     * Empties and hides the top message; every layout switch calls this first so an old error does
     * not stay on screen.
     */
    public final void clearTopMessage() {
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            viewBinding.topMessage.setText((CharSequence) null);
            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                TextView topMessage = viewBinding2.topMessage;
                FirebaseLog.hide(topMessage);
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Hides the keyboard, shows the sending sheet and asks Firebase to send a code to the
     * formatted number; every outcome comes back through callbacks.
     */
    public final void sendVerificationCode() {

        FirebaseLog.hideKeyboard(this);
        String string = getString(R.string.please_wait);
        String string2 = getResources().getString(R.string.verify_num_sending, formatPhoneNumber());
        showLoading(string, string2);
        FirebaseAuth firebaseAuth = this.auth;
        // Throws NullPointerException here if onCreate has not set auth.
        FirebaseAuth firebaseAuth2 = Preconditions.checkNotNull(firebaseAuth);
        String formatPhoneNumber = formatPhoneNumber();
        Long valueOf = (long) 60;
        TimeUnit timeUnit = TimeUnit.SECONDS;

        // Converting seconds to seconds leaves 60, inside the 0 to 120 range checked below, so the
        // auto-retrieval timeout is 60 seconds.
        Long valueOf2 = timeUnit.convert(valueOf, timeUnit);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks = this.callbacks;

        Preconditions.checkNotNull(firebaseAuth2, "FirebaseAuth instance cannot be null");
        Preconditions.checkNotNull(valueOf2, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        Preconditions.checkNotNull(onVerificationStateChangedCallbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        Preconditions.checkNotNull(this, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
        Executor executor = TaskExecutors.MAIN_THREAD;
        if (valueOf2.longValue() < 0 || valueOf2.longValue() > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        // formatPhoneNumber always starts with + and the calling code, so this string is never
        // empty.
        Preconditions.checkNotEmpty(formatPhoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
        Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
        // The options carry the formatted number, the 60-second timeout, this activity and the
        // shared callbacks object checked above.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth2).setPhoneNumber(formatPhoneNumber).setTimeout(valueOf2, timeUnit).setActivity(this).setCallbacks(onVerificationStateChangedCallbacks).build());
    }

    /**
     * Replaces every other layout with the loading sheet, titled str with message str2; since the
     * resend, phone and OTP layouts are all hidden, the caller must pick the next layout once
     * loading ends.
     */
    public final void showLoading(String str, String str2) {
        clearTopMessage();
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            View resendLayout = viewBinding.resendLayout;
            // Hidden views are GONE, so they take no space.
            resendLayout.setVisibility(View.GONE);
            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                viewBinding2.title.setText(str);
                OtpVerificationBinding viewBinding3 = this.viewBinding;
                if (viewBinding3 != null) {
                    viewBinding3.message.setText(str2);
                    OtpVerificationBinding viewBinding4 = this.viewBinding;
                    if (viewBinding4 != null) {
                        View phoneLayout = viewBinding4.phoneLayout;
                        phoneLayout.setVisibility(View.GONE);
                        OtpVerificationBinding viewBinding5 = this.viewBinding;
                        if (viewBinding5 != null) {
                            View otpLayout = viewBinding5.otpLayout;
                            otpLayout.setVisibility(View.GONE);
                            OtpVerificationBinding viewBinding6 = this.viewBinding;
                            if (viewBinding6 != null) {
                                View loadingLayout = viewBinding6.loadingLayout;
                                loadingLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw null;
    }


    /**
     * Sets the text and makes the message visible; clearTopMessage undoes both.
     */
    public final void showTopMessage(String str) {
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            viewBinding.topMessage.setText(str);

            OtpVerificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                View topMessage = viewBinding2.topMessage;
                topMessage.setVisibility(View.VISIBLE);
                return;
            }
        }
        throw null;
    }

    /**
     * A completed code in the OTP view presses the verify-code button, as a tap on it would.
     */
    public final void onOtpCompleted(String otp) {
        OtpVerificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            viewBinding.verifyCode.callOnClick();
            return;
        }
        throw null;
    }

    /**
     * Handles the result of the sign-in started by verifyCredential; the loading sheet is removed
     * first on every path.
     */
    public final void onSignInComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        hideLoading();
        if (task.isSuccessful()) {
            FirebaseLog.logDebug("signInWithCredential:success");
            // The caller receives the formatted number and VERIFIED_STATUS true under RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("PHONE_NUMBER", formatPhoneNumber());
            intent.putExtra("VERIFIED_STATUS", true);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Failure paths keep the activity open on code entry so the user can type the code again
        // or resend.
        Exception exception = task.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
        FirebaseLog.logDebug("signInWithCredential:failure");
        // A rejected code gets the invalid-code message; any other failure gets the generic retry
        // message.
        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
            // showOtpEntry then restores code entry and keeps any running countdown, so the resend
            // wait continues.
            hideLoading();
            showOtpEntry();
            String string = getString(R.string.invalid_code);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_code)");
            showTopMessage(string);
            return;
        }
        // Any other failure, such as a network error, also returns to code entry, with the generic
        // retry message.
        showOtpEntry();
        String string2 = getString(R.string.unable_try_again);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.unable_try_again)");
        showTopMessage(string2);
    }
}
