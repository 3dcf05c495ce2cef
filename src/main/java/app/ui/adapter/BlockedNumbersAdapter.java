package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.othermodel.BlockedNumber;

import app.contacts.CallDisplayUtils;
import app.ui.binding.BlockedUserBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Lists the numbers blocked on the device (blocked-numbers provider). numbers stays a mutable field
 * because BlockedNumberDiffCallback reads it as the old list. A tap on a row's unblock button
 * passes its number to onItemClick.
 */
public final class BlockedNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BlockedNumber> numbers;
    public final Context context;
    public final Function1<BlockedNumber, Unit> onItemClick;

    public static final class BlockedNumberHolder extends RecyclerView.ViewHolder {

        public final BlockedUserBinding binding;

        public BlockedNumberHolder(BlockedUserBinding binding) {
            super(binding.getRelativeRoot());
            this.binding = binding;
        }
    }

    public BlockedNumbersAdapter(List<BlockedNumber> numbers, Context context, Function1<? super BlockedNumber, Unit> onItemClick) {
        this.numbers = numbers;
        this.context = context;
        this.onItemClick = (Function1<BlockedNumber, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.numbers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlockedNumber blockedNumber = this.numbers.get(holder.getBindingAdapterPosition());
        BlockedUserBinding binding = ((BlockedNumberHolder) holder).binding;
        String number = blockedNumber.getNumber();
        // No contact photo for a bare number: the placeholder is drawn from the number itself.
        CallDisplayUtils.loadImage(this.context, "", (ImageView) binding.imgProfilePic, number);
        ((TextView) binding.txtContactName).setText(number);
        String normalized = blockedNumber.getNormalizedNumber();
        TextView numberText = (TextView) binding.txtContactNumber;
        // The normalized form is shown only when it differs from the number as blocked.
        if (normalized.isEmpty() || normalized.equals(number)) {
            numberText.setVisibility(View.GONE);
        } else {
            numberText.setVisibility(View.VISIBLE);
            numberText.setText(normalized);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BlockedUserBinding binding = BlockedUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        BlockedNumberHolder holder = new BlockedNumberHolder(binding);
        ((ImageView) binding.unblockButton).setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClick.invoke(numbers.get(position));
            }
        });
        return holder;
    }
}
