package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ClickDispatcher;
import app.prefs.AppUtils;
import app.ui.ClickHandler;
import app.ui.ViewClickListener;
import app.ui.fragments.ClickDispatcher2;
import app.ui.fragments.PrimaryClickHandler;
import app.ui.fragments.SecondaryClickHandler;
import biz.obretia.fenvelor.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rating sheet with five emoji. The first three lead to the sad state (a "later" button), the
 * last two to the awesome state, which offers a store review. Each tap is logged by its click
 * handler.
 */
public final class FeedbackSheet extends BaseBottomSheet {
    public static final int DEFAULT_FLAG = 0;
    public static final int initMarker = 0;
    private View emojiRow;
    private View sadState;
    private View awesomeState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bs_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        emojiRow = view.findViewById(R.id.emojiRow);
        sadState = view.findViewById(R.id.sadState);
        awesomeState = view.findViewById(R.id.awesomeState);
        view.findViewById(R.id.emoji1).setOnClickListener(new PrimaryClickHandler(this, 8));
        view.findViewById(R.id.emoji2).setOnClickListener(new SecondaryClickHandler(this, 10));
        view.findViewById(R.id.emoji3).setOnClickListener(new ViewClickListener(this, 10));
        view.findViewById(R.id.emoji4).setOnClickListener(new ClickDispatcher(this, 7));
        view.findViewById(R.id.emoji5).setOnClickListener(new app.ui.ClickDispatcher(this, 7));
        view.findViewById(R.id.sadLater).setOnClickListener(new app.ui.fragments.ClickDispatcher(this, 7));
        view.findViewById(R.id.leaveReview).setOnClickListener(new ClickHandler(this, 11));
        view.findViewById(R.id.awesomeLater).setOnClickListener(new ClickDispatcher2(this, 7));
    }

    /** Replaces the emoji with the sad state's message and "later" button. */
    public final void showSadState() {
        AppUtils.hide(emojiRow);
        AppUtils.hide(awesomeState);
        AppUtils.show(sadState);
    }

    /** Replaces the emoji with the review offer. */
    public final void showAwesomeState() {
        AppUtils.hide(emojiRow);
        AppUtils.hide(sadState);
        AppUtils.show(awesomeState);
    }
}
