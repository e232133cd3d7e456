/*
 * Adapts a list of ImageItem pairs to a RecyclerView, inflating one gallery_row layout per holder
 * and filling its two image views on each bind. A tap starts PreviewActivity with the tapped
 * drawable id as EXTRA_IMAGE_ID, so gallery and preview share only that int.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.data;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seasons.spring.wallpapers.backgrounds.hd.main.app.PreviewActivity;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

import java.util.List;

/**
 * Shows each ImageItem as a row of two wallpapers; a tap on one opens its preview.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The caller's list is kept by reference; RecyclerView shows later changes to it only after
     * the adapter is notified.
     */
    private final List<ImageItem> images;

    public GalleryAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Views are
        // looked up by id on every bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.gallery_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem item = images.get(position);
        // Holders are reused across rows, so both images and their click listeners are reset on
        // every bind. Position p shows item p's two ids, for example row 3 shows wallpapers 6 and
        // 7.
        bind(holder.itemView.findViewById(R.id.image1), item.imageId1);
        bind(holder.itemView.findViewById(R.id.image2), item.imageId2);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    private void bind(ImageView image, final int imageId) {
        image.setImageResource(imageId);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this image's id. No FLAG_ACTIVITY_NEW_TASK is added, so
                // the context passed in must be an Activity.
                context.startActivity(new Intent(context, PreviewActivity.class)
                        .putExtra(PreviewActivity.EXTRA_IMAGE_ID, imageId));
            }
        });
    }
}
