/*
 * Shows a preview screen with share, full-screen and set buttons that forward each tap to the host
 * activity through PwfListener, plus a banner ad loaded into a container. The host is cast to
 * PwfListener on attach, and a host that does not implement it causes a ClassCastException whose
 * message states the requirement. The AdView is created during onCreateView and destroyed in
 * onDestroyView, so each built view has its own banner.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.seasons.spring.wallpapers.backgrounds.hd.main.app.PwfListener;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

public class PreviewFragment extends Fragment {

    /**
     * Set in onAttach; the button handlers call it without a null check.
     */
    private PwfListener listener;
    /**
     * Created anew by loadAd each time the view is built and released in onDestroyView.
     */
    private AdView adView;

    private void loadAd(View view) {

        View adContainer = view.findViewById(R.id.PWF_ad_container);
        adView = new AdView(requireContext());

        String id;
        // This boolean resource decides which ad unit id is used, so builds that differ in it
        // request different units.
        if (requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion)) {
            id = "YOUR_SAMSUNG_BANNER_AD_UNIT_ID";
        } else {
            id = "YOUR_BANNER_AD_UNIT_ID";
        }
        adView.setAdUnitId(id);

        int width = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // Only a configured width of exactly 500 builds a custom size from the width and height
        // resources; any other value uses the predefined AdSize.i.
        if (width == 500) {
            int height = requireContext().getResources().getInteger(R.integer.banner_2_height);
            AdSize adSize = new AdSize(width, height);
            adView.setAdSize(adSize);
        } else {
            AdSize adSize = AdSize.i;
            adView.setAdSize(adSize);
        }

        ((RelativeLayout) adContainer).addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.preview_fragment, null);
        ImageButton btnShare = (ImageButton) view.findViewById(R.id.btnShareImgPF);
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onShare();
            }
        });

        // The same flag that selects the ad unit also hides the share button.
        if (getResources().getBoolean(R.bool.isSamsungStoreVersion)) {
            btnShare.setVisibility(View.GONE);
        }

        ImageButton btnFullScreen = (ImageButton) view.findViewById(R.id.btnFullScreenPF);
        btnFullScreen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onFullScreen();
            }
        });
        ImageButton btnSet = (ImageButton) view.findViewById(R.id.btnSetPF);
        btnSet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onSet();
            }
        });

        loadAd(view);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs only on API levels below 23; the Context overload assigns the listener whenever the
        // context is an Activity.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                listener = (PwfListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement PWFListener");
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                listener = (PwfListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement PWFListener");
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Releases the banner created in loadAd before the view goes away; adView is set only
        // there, so this relies on onCreateView having run.
        adView.destroy();
        super.onDestroyView();
    }
}
