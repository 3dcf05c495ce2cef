package biz.obretia.fenvelor.ui.fragment.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.sheets.FeedbackSheet;
import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.OpenHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen's answers open on their questions; feedback goes out in a mail to support; a good rating leads to the store. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void feedbackIsMailedToSupport() throws Exception {
        Home home = OpenHome.open(R.id.navigation_contact_support, null).get();
        ContactSupport support = (ContactSupport) OpenHome.current(home);
        ((EditText) support.requireView().findViewById(R.id.feedback)).setText("Calls drop after a minute");
        support.requireView().findViewById(R.id.sendFeedback).performClick();
        OpenHome.idle();

        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(home.getString(R.string.app_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Calls drop after a minute"));
    }

    @Test
    public void faqAnswerOpensAndClosesOnItsQuestion() throws Exception {
        Home home = OpenHome.open(R.id.navigation_help, null).get();
        View row = ((HelpFAQFragment) OpenHome.current(home)).requireView().findViewById(R.id.faqList)
                .findViewById(R.id.expandButton);
        View answer = ((View) row.getParent()).findViewById(R.id.answer);
        assertEquals(View.GONE, ((View) answer.getParent()).getVisibility());
        row.performClick();
        assertEquals(home.getResources().getStringArray(R.array.faq_answers)[0], ((android.widget.TextView) answer).getText().toString());
        assertTrue(answer.isShown());
        row.performClick();
        assertEquals(View.GONE, ((View) answer.getParent()).getVisibility());
    }

    /** The rating sheet over Home: a poor rating only offers "later" and closes; a good one opens this app's store page. */
    @Test
    public void goodRatingOpensStorePagePoorRatingOnlyCloses() throws Exception {
        Home home = OpenHome.open(0, null).get();
        FeedbackSheet poor = new FeedbackSheet();
        poor.show(home.getSupportFragmentManager(), "feedback");
        OpenHome.idle();
        poor.requireView().findViewById(R.id.emoji2).performClick();
        assertEquals(View.GONE, poor.requireView().findViewById(R.id.emojiRow).getVisibility());
        assertEquals(View.VISIBLE, poor.requireView().findViewById(R.id.sadState).getVisibility());
        poor.requireView().findViewById(R.id.sadLater).performClick();
        OpenHome.idle();
        assertFalse(poor.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());

        FeedbackSheet good = new FeedbackSheet();
        good.show(home.getSupportFragmentManager(), "feedback");
        OpenHome.idle();
        good.requireView().findViewById(R.id.emoji5).performClick();
        assertEquals(View.VISIBLE, good.requireView().findViewById(R.id.awesomeState).getVisibility());
        good.requireView().findViewById(R.id.leaveReview).performClick();
        OpenHome.idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(good.isAdded());
    }
}
