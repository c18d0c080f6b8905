/*
 * Lists the chosen images, each a Spacecraft whose getImage result Picasso loads with a
 * placeholder. Each bind installs a listener that the holder calls on taps of its edit and delete
 * buttons. Delete removes the file through CommonMethods.deleteFile and drops the row only if that
 * succeeds. Edit opens WorkActivity with the file path under the "Path" key that WorkActivity
 * reads in onCreate.
 */
package com.ixvivio.hdvideo.convrt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixvivio.hdvideo.convrt.WorkActivity;
import com.ixvivio.hdvideo.convrt.model.Spacecraft;
import com.ixvivio.hdvideo.convrt.util.CommonMethods;
import com.squareup.picasso.Picasso;
import com.video.music.app.bahubali.movie.maker.R;

import java.util.ArrayList;

public class SelectedImagesRecyclerAdapter extends RecyclerView.Adapter<SelectedImagesRecyclerAdapter.SelectedImageViewHolder> {
    /**
     * The caller's list itself, not a copy, so deleting a row also removes the entry from the
     * caller's list.
     */
    ArrayList<Spacecraft> items;

    public SelectedImagesRecyclerAdapter(ArrayList<Spacecraft> items) {
        this.items = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    public SelectedImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model_selectedimage_list, parent, false);
        return new SelectedImageViewHolder(v);
    }
        public void bindHolder(final SelectedImageViewHolder holder, final int position) {

        // Picasso loads asynchronously and shows the placeholder until the image arrives.
        Picasso.with(holder.context)
                .load(items.get(position).getImage())
                .placeholder(R.drawable.placeholder)
                .into(holder.image);
            holder.setClickListener(new SelectedImageViewHolder.ClickListener() {
                @Override
                public void onItemAction(View v, int position, boolean longClick) {
                // NO_POSITION: the row was just removed and the list is not laid out again yet.
                if (position == RecyclerView.NO_POSITION) return;
                if(v.getId()==R.id.ib_delete&&!longClick)
                {
                 // The file is deleted first; if that fails the row stays, so list and disk stay
                 // in step.
                 if(CommonMethods.deleteFile(items.get(position).getImage().getPath()))
                 {
                     items.remove(position);
                     // Rebinds every row so positions shift after the removal; the listener reads
                     // the position at click time anyway.
                     notifyDataSetChanged();
                 }
                 }
                if(v.getId()==R.id.ib_edit&&!longClick)
                {
                    // The extra key must be "Path", the one WorkActivity reads.
                    holder.context.startActivity(new Intent(holder.context,WorkActivity.class).
                            putExtra("Path",items.get(position).getImage().getPath()));
                }

                }

             });


        }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Listens for plain clicks on the edit and delete buttons and passes the view, the current
     * adapter position and false to the listener set in bindHolder.
     */
    public static class SelectedImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
       ImageButton deleteButton,editButton;
        ImageView image;
        public ClickListener clickListener;
        /**
         * The context of this holder's row.
         */
        public Context context;

        SelectedImageViewHolder(View itemView) {
            super(itemView);
            editButton = (ImageButton) itemView.findViewById(R.id.ib_edit);
            deleteButton = (ImageButton) itemView.findViewById(R.id.ib_delete);
            image = (ImageView) itemView.findViewById(R.id.spacecraftImg);
            this.context = itemView.getContext();
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

        }

        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemAction(v, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onItemAction(v, getAdapterPosition(), true);
            return true;
        }

        public interface ClickListener {
            public void onItemAction(View v, int position, boolean longClick);
        }
    }
}
