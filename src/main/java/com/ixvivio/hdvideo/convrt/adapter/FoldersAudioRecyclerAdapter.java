/*
 * RecyclerView adapter over a fixed array of file names, each resolved inside the
 * PhotoToVideoMaker folder on external storage. Each bind decodes a video thumbnail, shows the
 * name and installs a click listener on the holder. The holder forwards taps on the share button
 * and the name label with its current adapter position. A share tap sends the file through a
 * chooser with ACTION_SEND, and a name tap toasts the name and opens the file with ACTION_VIEW.
 */
package com.ixvivio.hdvideo.convrt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.video.music.app.bahubali.movie.maker.R;

import java.io.File;

public class FoldersAudioRecyclerAdapter extends RecyclerView.Adapter<FoldersAudioRecyclerAdapter.FoldersAudioViewHolder> {

    /**
     * Bare names with no folders. Every path is folderPath plus a name, so each entry must be a
     * file directly in that folder.
     */
    private final String[] videoNames;
    /**
     * Ends with a slash so that names can be appended directly.
     */
    String folderPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/PhotoToVideoMaker/";
    String mimeType ="video/mp4";



    public FoldersAudioRecyclerAdapter(String[] videoNames) {
        this.videoNames = videoNames;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public FoldersAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FoldersAudioViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    public FoldersAudioViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_video, parent, false);
        return new FoldersAudioViewHolder(v);
    }

    /**
     * Installs a new listener on every bind, replacing the one left from the row's previous item.
     */
    public void bindHolder(final FoldersAudioViewHolder viewHolder, final int position) {

        // Decodes on the calling thread at every bind. When the result is null, the recycled
        // ImageView is cleared, so no other video's thumbnail stays.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(folderPath+videoNames[position],
                MediaStore.Images.Thumbnails.MINI_KIND);

        if (thumb != null) {
            viewHolder.thumbnail.setImageBitmap(thumb);
        } else {
            viewHolder.thumbnail.setImageDrawable(null);
        }

        viewHolder.nameText.setText(videoNames[position]);
        viewHolder.setClickListener(new FoldersAudioViewHolder.ClickListener() {
            @Override
            public void onItemAction(View view, int position, boolean longClick) {
               if(view.getId() == R.id.share_button&& !longClick)

                {
                String videoFilePath = folderPath + videoNames[position];
                File videoFileToSend = new File(videoFilePath);
                               Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
                intentShare.setType("video/*");
                intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Title");
                // A file URI of the video, for the receiving app to read.
                intentShare.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(videoFileToSend));
                viewHolder.context.startActivity(Intent.createChooser(intentShare, "share:"));

                                   }

                       // Checked separately from the share branch; a view has one id, so at most
                       // one branch runs per tap.
                       if(view.getId()==R.id.video_name&& !longClick) {
                           Toast.makeText(viewHolder.context,videoNames[position],Toast.LENGTH_SHORT).show();
                           String videoFilePath = folderPath + videoNames[position];
                           Log.d("DevTag", "String videoFilePath: "+videoFilePath);
                           File videoFile = new File(videoFilePath);
                           Intent i = new Intent(Intent.ACTION_VIEW);
                           // The explicit video/mp4 type lets the system offer a video player for
                           // the file URI.
                           i.setDataAndType(Uri.fromFile(videoFile), mimeType);
                           viewHolder.context.startActivity(i);


                       }
            }

        });
        }

    @Override
    public int getItemCount() {
        return videoNames.length;
    }

    /**
     * Registers itself for plain clicks on the share button and the name label, and passes each
     * tap to clickListener with getAdapterPosition and longClick false.
     */
    public static class FoldersAudioViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        ImageView shareButton, thumbnail;
        TextView nameText;
        public ClickListener clickListener;
        /**
         * The context of this holder's row.
         */
        public Context context;

        FoldersAudioViewHolder(View itemView) {
            super(itemView);
            shareButton = (ImageView) itemView.findViewById(R.id.share_button);
            nameText = (TextView) itemView.findViewById(R.id.video_name);
            thumbnail = (ImageView) itemView.findViewById(R.id.video_photo);
            this.context = itemView.getContext();
            shareButton.setOnClickListener(this);
            nameText.setOnClickListener(this);

        }

        /**
         * Must be called before any tap, because onClick calls clickListener directly; bindHolder
         * does this on every bind.
         */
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
