/*
 * Builds a vertical list of image pairs when its view is created. loadImages asks ImageIdHelper
 * for ids by index, wraps each consecutive pair in an ImageItem, and shows the resulting 25 rows,
 * from indices 0 to 49, through a GalleryAdapter on the RecyclerView.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seasons.spring.wallpapers.backgrounds.hd.main.data.ImageIdHelper;
import com.seasons.spring.wallpapers.backgrounds.hd.main.data.GalleryAdapter;
import com.seasons.spring.wallpapers.backgrounds.hd.main.data.ImageItem;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    private void loadImages(View view) {

        final FragmentActivity activity = getActivity();

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_images);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        List<ImageItem> images = new ArrayList<>();
        int imageId1;
        int imageId2;

        // Each pass i uses indices 2i and 2i+1; i = 3 gives 6 and 7, and the last pass, i = 24,
        // gives 48 and 49.
        for (int i = 0; i < 25; i++) {
            // With no host activity no item is added and no adapter is set.
            if (activity != null) {
                imageId1 = ImageIdHelper.getImageId(activity, i * 2);
                imageId2 = ImageIdHelper.getImageId(activity, (i * 2) + 1);
                images.add(new ImageItem(imageId1, imageId2));
                recyclerView.setAdapter(new GalleryAdapter(activity, images));
            }
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery, null);
        loadImages(view);
        return view;
    }
}
