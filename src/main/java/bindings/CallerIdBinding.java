package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ToolbarBinding2;

/**
 * Views of fragment_callerid_details (the caller-ID profile screen). The root is a RelativeLayout;
 * callButton is the view with id "call".
 */
public final class CallerIdBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final CardView addContact;
  public final LinearLayout block;
  public final LinearLayout callButton;
  public final LinearLayout callLayout;
  public final ImageView contactImage;
  public final TextView contactName;
  public final LinearLayout emailLayout;
  public final TextView emailTv;
  public final TextView lastSeen;
  public final TextView location;
  public final CardView locationCard;
  public final LinearLayout message;
  public final TextView name;
  public final LinearLayout notSpam;
  public final TextView number;
  public final ImageView picture;
  public final LinearLayout spam;
  public final TextView spamDetails;
  public final TextView spamInfo;
  public final CardView spamInfoCard;
  public final ToolbarBinding2 tl;
  public final LinearLayout unblock;
  public final ImageView verified;
  public final LinearLayout viewCallHistory;
  public final CardView viewContact;

  public CallerIdBinding(RelativeLayout rootView, CardView addContact, LinearLayout block,
      LinearLayout callButton, LinearLayout callLayout, ImageView contactImage, TextView contactName,
      LinearLayout emailLayout, TextView emailTv, TextView lastSeen, TextView location,
      CardView locationCard, LinearLayout message, TextView name, LinearLayout notSpam,
      TextView number, ImageView picture, LinearLayout spam, TextView spamDetails, TextView spamInfo,
      CardView spamInfoCard, ToolbarBinding2 tl, LinearLayout unblock, ImageView verified,
      LinearLayout viewCallHistory, CardView viewContact) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.block = block;
    this.callButton = callButton;
    this.callLayout = callLayout;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.emailLayout = emailLayout;
    this.emailTv = emailTv;
    this.lastSeen = lastSeen;
    this.location = location;
    this.locationCard = locationCard;
    this.message = message;
    this.name = name;
    this.notSpam = notSpam;
    this.number = number;
    this.picture = picture;
    this.spam = spam;
    this.spamDetails = spamDetails;
    this.spamInfo = spamInfo;
    this.spamInfoCard = spamInfoCard;
    this.tl = tl;
    this.unblock = unblock;
    this.verified = verified;
    this.viewCallHistory = viewCallHistory;
    this.viewContact = viewContact;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
