/*
 * Shows blocked contacts in a RecyclerView, one row per Blockcontacts entry with picture, name and
 * phone. onCreateViewHolder inflates each row with BlockedUserBinding and wires its unblock button
 * once, through a ClickHandler holding this adapter and the holder. onBindViewHolder then fills
 * the row from the contacts list. The contacts field is public and reassignable, and
 * BlockedContactDiffCallback reads it live as the old list when diffing against a new one.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;

import app.activity.coroutines.ClickHandler;
import app.contacts.CallDisplayUtils;
import app.ui.binding.BlockedUserBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class BlockedContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Blockcontacts> contacts;
    public final Context context;
    public final Function1<Blockcontacts, Unit> onItemClick;

    public static final class BlockedContactHolder extends RecyclerView.ViewHolder {

        public final BlockedUserBinding binding;

        public BlockedContactHolder(BlockedUserBinding blockedUserBinding) {
            super(blockedUserBinding.getRelativeRoot());
            this.binding = blockedUserBinding;
        }
    }

    public BlockedContactAdapter(List<Blockcontacts> list, Context context, Function1<? super Blockcontacts, Unit> onItemClick) {
        this.contacts = list;
        this.context = context;
        // The wildcard lets callers pass a callback typed for any supertype of Blockcontacts. The
        // cast only narrows the declared type so that the field can be invoked with a
        // Blockcontacts.
        this.onItemClick = (Function1<Blockcontacts, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The item index comes from the holder's binding position, not from the parameter i.
        Blockcontacts blockcontacts = this.contacts.get(holder.getBindingAdapterPosition());
        BlockedUserBinding blockedUserBinding = ((BlockedContactHolder) holder).binding;
        Context context = this.context;
        String picture = blockcontacts.getPicture();
        ImageView imageView = (ImageView) blockedUserBinding.imgProfilePic;
        CallDisplayUtils.loadImage(context, picture, imageView, blockcontacts.getName());
        ((TextView) blockedUserBinding.txtContactName).setText(blockcontacts.getName());
        ((TextView) blockedUserBinding.txtContactNumber).setText(blockcontacts.getPhone());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BlockedUserBinding binding = BlockedUserBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        BlockedContactHolder blockedContactHolder = new BlockedContactHolder(binding);
        ((ImageView) blockedContactHolder.binding.unblockButton).setOnClickListener(new ClickHandler(this, blockedContactHolder, 1));
        return blockedContactHolder;
    }
}
