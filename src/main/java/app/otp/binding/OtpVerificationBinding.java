/*
 * Inflates the OTP verification screen and resolves its required child views into final fields, so
 * callers can reach each view without a lookup of their own. The static inflate method looks views
 * up one at a time in a fixed order and records each id just before its lookup. The first missing
 * view stops the chain, and its resource name goes into a NullPointerException. The app bar is
 * resolved in two steps, first its container and then the toolbar inside it, and both are wrapped
 * in an AppBarContentBinding.
 */
package app.otp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import biz.obretia.fenvelor.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;

import app.ui.binding.AppBarContentBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OtpVerificationBinding implements ViewBinding {
	public final LinearLayout rootView;
	public final LinearLayout loadingLayout;
	public final TextView message;
	public final LinearLayout otpLayout;
	public final OtpView otpView;
	public final LinearLayout phoneLayout;
	public final TextInputEditText phoneNumber;
	public final MaterialButton resendCode;
	public final LinearLayout resendLayout;
	public final TextView resendText;
	public final TextView title;
	/**
	 * Wraps the app bar container together with the toolbar found inside it, rather than a single
	 * view.
	 */
	public final AppBarContentBinding tl;
	public final TextView topMessage;
	public final MaterialButton verify;
	public final MaterialButton verifyCode;

	/**
	 * Only stores references; all view checks happen in inflate, so calling this directly skips
	 * them.
	 */
	public OtpVerificationBinding(LinearLayout rootView, LinearLayout loadingLayout, TextView message, LinearLayout otpLayout, OtpView otpView, LinearLayout phoneLayout, TextInputEditText phoneNumber, MaterialButton resendCode, LinearLayout resendLayout, TextView resendText, LinearLayout layout, TextView title, AppBarContentBinding tl, TextView topMessage, MaterialButton verify, MaterialButton verifyCode) {
		this.rootView = rootView;
		this.loadingLayout = loadingLayout;
		this.message = message;
		this.otpLayout = otpLayout;
		this.otpView = otpView;
		this.phoneLayout = phoneLayout;
		this.phoneNumber = phoneNumber;
		this.resendCode = resendCode;
		this.resendLayout = resendLayout;
		this.resendText = resendText;
		this.title = title;
		this.tl = tl;
		this.topMessage = topMessage;
		this.verify = verify;
		this.verifyCode = verifyCode;
	}

	public static OtpVerificationBinding inflate(LayoutInflater inflater) {
		// Inflated with no parent and attachToRoot false, so the root view is not attached
		// anywhere and the caller decides where it goes.
		View inflate = inflater.inflate(R.layout.activity_otp_verification, null, false);
		// id of the view being looked up, reported when it is missing
		int id = R.id.loadingLayout;
		LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.loadingLayout);
		if (loadingLayout != null) {
			// Each step overwrites id just before its lookup, so the final throw names the first
			// view that was not found; for example, if otpLayout is missing, id still holds
			// R.id.otpLayout when control falls out of the nesting.
			id = com.applovin.sdk.R.id.message;
			TextView message = (TextView) ViewBindings.findChildViewById(inflate, com.applovin.sdk.R.id.message);
			if (message != null) {
				id = R.id.otpLayout;
				LinearLayout otpLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.otpLayout);
				if (otpLayout != null) {
					id = R.id.otp_view;
					OtpView otpView = (OtpView) ViewBindings.findChildViewById(inflate, R.id.otp_view);
					if (otpView != null) {
						id = R.id.phoneLayout;
						LinearLayout phoneLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.phoneLayout);
						if (phoneLayout != null) {
							id = R.id.phoneNumber;
							TextInputEditText phoneNumber = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.phoneNumber);
							if (phoneNumber != null) {
								id = R.id.resendCode;
								MaterialButton resendCode = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.resendCode);
								if (resendCode != null) {
									id = R.id.resendLayout;
									LinearLayout resendLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.resendLayout);
									if (resendLayout != null) {
										id = R.id.resendText;
										TextView resendText = (TextView) ViewBindings.findChildViewById(inflate, R.id.resendText);
										if (resendText != null) {
											// The root is cast rather than looked up, so a layout
											// whose root is not a LinearLayout fails here with a
											// ClassCastException instead of the missing-view
											// error.
											LinearLayout rootView = (LinearLayout) inflate;
											id = com.inmobi.ads.R.id.title;
											TextView title = (TextView) ViewBindings.findChildViewById(inflate, com.inmobi.ads.R.id.title);
											if (title != null) {
												id = R.id.tl;
												View tlView = ViewBindings.findChildViewById(inflate, R.id.tl);
												if (tlView != null) {
													// tl must be an AppBarLayout, and the toolbar is
													// then searched for inside tl only, not in the whole
													// layout.
													AppBarLayout appBarLayout = (AppBarLayout) tlView;
													Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(tlView, R.id.toolbar);
													if (toolbar != null) {
														AppBarContentBinding appBarContentBinding = new AppBarContentBinding(appBarLayout, appBarLayout, toolbar, 2);
														id = R.id.topMessage;
														TextView topMessage = (TextView) ViewBindings.findChildViewById(inflate, R.id.topMessage);
														if (topMessage != null) {
															id = R.id.verify;
															MaterialButton verify = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.verify);
															if (verify != null) {
																id = R.id.verifyCode;
																MaterialButton verifyCode = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.verifyCode);
																if (verifyCode != null) {
																	return new OtpVerificationBinding(rootView, loadingLayout, message, otpLayout, otpView, phoneLayout, phoneNumber, resendCode, resendLayout, resendText, rootView, title, appBarContentBinding, topMessage, verify, verifyCode);
																}
															}
														}
													} else {
														// A missing toolbar needs its own throw because id
														// still holds R.id.tl at this point; this branch
														// reports R.id.toolbar instead.
														String resourceName = tlView.getResources().getResourceName(R.id.toolbar);
														throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; getResourceName turns the recorded id into
		// its package-qualified name for the message.
		String resourceName = inflate.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Returns the same LinearLayout that inflate cast from the inflated view.
	 */
	@Override // e2.ViewBinding
	public View getRoot() {
		return this.rootView;
	}
}
