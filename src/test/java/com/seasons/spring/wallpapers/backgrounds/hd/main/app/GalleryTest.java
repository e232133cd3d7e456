package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seasons.spring.wallpapers.backgrounds.hd.main.data.ImageIdHelper;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void startsOnGalleryOf25RowsCoveringImages0To49() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_images);

        assertEquals(25, rows.getAdapter().getItemCount());
        assertRow(rows, 0, 0, 1);
        assertRow(rows, 24, 48, 49);
    }

    @Test
    public void imageIdHelperGivesFiftyDistinctWallpapers() {
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            colours.add(colourOf(i));
        }
        assertEquals(50, colours.size());
    }

    /** The colour of wallpaper index, as its drawable holds it. */
    static int colourOf(int index) {
        Context context = RuntimeEnvironment.getApplication();
        return BitmapFactory.decodeResource(context.getResources(), ImageIdHelper.getImageId(context, index))
                .getPixel(0, 0);
    }

    static int colourOf(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Scrolls to the row, checks that its two cells show the given wallpapers and returns it. */
    static View assertRow(RecyclerView rows, int row, int first, int second) {
        rows.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View view = rows.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(colourOf(first), colourOf((ImageView) view.findViewById(R.id.image1)));
        assertEquals(colourOf(second), colourOf((ImageView) view.findViewById(R.id.image2)));
        return view;
    }
}
