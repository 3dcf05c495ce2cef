/*
 * Lists troubleshooting entries, each with a title, a message, a coloured status line and an
 * action button whose look depends on the entry's status string. onCreateViewHolder inflates
 * item_troubleshoot and builds a CallerRowBinding from four required child views. onBindViewHolder
 * maps "TS_NEEDS_AT", "TS_NEUTRAL" and "TS_FIXED" to colours, texts and visibility, and tapping
 * the button hands the entry at the holder's current position to actionListener. Any other status
 * is styled like "TS_FIXED", except that its status text is empty and therefore hidden.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.TroubleshootData;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import app.ui.binding.CallerRowBinding;
import androidx.viewbinding.ViewBindings;
import app.prefs.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Read on every bind and click, so replacing it needs a matching notify call or a
     * TroubleshootDiffCallback diff computed before the swap.
     */
    public List<TroubleshootData> items;
    /**
     * Receives the entry whose action button was tapped.
     */
    public final Function1<TroubleshootData, Unit> actionListener;

    public static final class TroubleshootViewHolder extends RecyclerView.ViewHolder {
        public final CallerRowBinding binding;

        public TroubleshootViewHolder(CallerRowBinding binding) {
            super(binding.getLinearRoot());
            this.binding = binding;
        }
    }

    public TroubleshootAdapter(Context context, List<TroubleshootData> items, Function1<? super TroubleshootData, Unit> actionListener) {
        this.context = context;
        this.items = items;
        // Unchecked cast from a wildcard-typed function; it is only invoked with TroubleshootData.
        this.actionListener = (Function1<TroubleshootData, Unit>) actionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TroubleshootViewHolder viewHolder = (TroubleshootViewHolder) holder;
        TroubleshootData item = items.get(viewHolder.getAdapterPosition());
        CallerRowBinding binding = viewHolder.binding;

        ((TextView) binding.divider).setText(item.getTitle());
        ((TextView) binding.titleText).setText(item.getMessage());

        MaterialButton actionButton = (MaterialButton) binding.image;
        int colorRes = 0;
        // "TS_NEEDS_AT" gets R.color.record_red and every other status, including unknown ones,
        // gets teal_200; a switch on a null String throws NullPointerException.
        switch (item.getStatus()) {
            case "TS_NEEDS_AT":
                colorRes = R.color.record_red;
                break;
            case "TS_NEUTRAL":
            case "TS_FIXED":
            default:
                colorRes = R.color.teal_200;
                break;
        }
        // ContextCompat resolves the color for the current theme.
        actionButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorRes));

        MaterialButton actionBtn = (MaterialButton) binding.image;
        // Shown only for "TS_NEEDS_AT" and "TS_NEUTRAL"; a fixed entry still has its extra text
        // set, but the button is hidden.
        AppUtils.setVisible(actionBtn, Intrinsics.areEqual(item.getStatus(), "TS_NEEDS_AT") || Intrinsics.areEqual(item.getStatus(), "TS_NEUTRAL"));

        MaterialButton button = (MaterialButton) binding.image;
        String status = item.getStatus();
        String string;
        // "TS_NEEDS_AT" shows the allow_permission string; both other branches show getExtraTxt,
        // so every other status gets the entry's own text.
        if (Intrinsics.areEqual(status, "TS_NEEDS_AT")) {
            string = context.getString(R.string.allow_permission);
        } else {
            if (Intrinsics.areEqual(status, "TS_NEUTRAL")) {
                string = item.getExtraTxt();
            } else {
                string = item.getExtraTxt();
            }
        }
        button.setText(string);

        TextView needsAttention = (TextView) binding.subtitleText;
        String message;

        // "TS_NEUTRAL" and unknown statuses get an empty string, which the visibility rule below
        // turns into a hidden status line.
        switch (item.getStatus()) {
            case "TS_NEEDS_AT":
                message = context.getString(R.string.needs_attention);
                break;
            case "TS_NEUTRAL":
                message = "";
                break;
            case "TS_FIXED":
                message = context.getString(R.string.no_attention_required);
                break;
            default:
                message = "";
        }
        needsAttention.setText(message);

        TextView subtitle = (TextView) binding.subtitleText;
        // Same mapping as the button colour, applied here to the status text.
        switch (item.getStatus()) {
            case "TS_NEEDS_AT":
                colorRes = R.color.record_red;
                break;
            case "TS_NEUTRAL":
            case "TS_FIXED":
            default:
                colorRes = R.color.teal_200;
                break;
        }
        subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));

        TextView needsAttention2 = (TextView) binding.subtitleText;
        // Visibility depends on the text set above, so this must run after setText: a "TS_FIXED"
        // entry shows no_attention_required unless its type is "TS_EMAIL", while "TS_NEUTRAL" is
        // always hidden.
        AppUtils.setVisible(needsAttention2, ((TextView) binding.subtitleText).getText().length() > 0 && !Intrinsics.areEqual(item.getType(), "TS_EMAIL"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_troubleshoot, parent, false);

        // id holds the ID of the view being looked up, so when a check fails the exception below
        // names the first missing view.
        int id = R.id.actionBtn;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
        if (actionButton != null) {
            id = com.applovin.sdk.R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (message != null) {
                id = R.id.needsAttention;
                TextView needsAttention = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (needsAttention != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (title != null) {
                        CallerRowBinding binding = new CallerRowBinding(
                                (LinearLayout) inflate,
                                actionButton,
                                message,
                                needsAttention,
                                title,
                                4
                        );
                        TroubleshootViewHolder _result = new TroubleshootViewHolder(binding);
                        MaterialButton actionBtn = ((MaterialButton) _result.binding.image);
                        // Set once per holder, the listener reads the position on each tap, so a
                        // recycled holder reports its current entry; taps at NO_POSITION are
                        // ignored.
                        actionBtn.setOnClickListener(v -> {
                            if (_result.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            actionListener.invoke(items.get(_result.getAdapterPosition()));
                        });
                        return _result;
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
