package biz.obretia.fenvelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import biz.obretia.fenvelor.R;

/** View binding of layout fragment_send_voicemail. */
public final class FragmentSendVoicemailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView bgImage;
    public final TextView time;
    public final ImageView close;
    public final ImageView imgProPic;
    public final ImageView verifiedImageBorder;
    public final TextView txtContactName;
    public final CardView voicemailCard;
    public final TextView spamInfoText;
    public final MaterialButton markAsSpam;
    public final MaterialButton markAsNotSpam;
    public final ImageView callIcon;
    public final ImageView messageIcon;
    public final ImageView voicemailIcon;
    public final TextView txtPhoneNumber;
    public final LinearLayout bottomLinearLayout;
    public final MaterialButton retryCall;
    public final MaterialButton btnSendMessage;
    public final MaterialButton sendVoicemail;
    public final FrameLayout nativeAdContainer;

    private FragmentSendVoicemailBinding(RelativeLayout root, View[] views) {
        this.root = root;
        this.bgImage = (ImageView) views[0];
        this.time = (TextView) views[1];
        this.close = (ImageView) views[2];
        this.imgProPic = (ImageView) views[3];
        this.verifiedImageBorder = (ImageView) views[4];
        this.txtContactName = (TextView) views[5];
        this.voicemailCard = (CardView) views[6];
        this.spamInfoText = (TextView) views[7];
        this.markAsSpam = (MaterialButton) views[8];
        this.markAsNotSpam = (MaterialButton) views[9];
        this.callIcon = (ImageView) views[10];
        this.messageIcon = (ImageView) views[11];
        this.voicemailIcon = (ImageView) views[12];
        this.txtPhoneNumber = (TextView) views[13];
        this.bottomLinearLayout = (LinearLayout) views[14];
        this.retryCall = (MaterialButton) views[15];
        this.btnSendMessage = (MaterialButton) views[16];
        this.sendVoicemail = (MaterialButton) views[17];
        this.nativeAdContainer = (FrameLayout) views[18];
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FragmentSendVoicemailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_send_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSendVoicemailBinding bind(View rootView) {
        int[] ids = {R.id.bgImage, R.id.time, R.id.close, R.id.imgProPic, R.id.verifiedImageBorder, R.id.txtContactName, R.id.voicemailCard, R.id.spamInfoText, R.id.markAsSpam, R.id.markAsNotSpam, R.id.callIcon, R.id.messageIcon, R.id.voicemailIcon, R.id.txtPhoneNumber, R.id.bottomLinearLayout, R.id.retryCall, R.id.btnSendMessage, R.id.sendVoicemail, R.id.nativeAdContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentSendVoicemailBinding((RelativeLayout) rootView, views);
    }
}
