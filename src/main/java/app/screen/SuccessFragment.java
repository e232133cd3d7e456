/*
 * Shows a success screen that carries a banner ad. loadBanner, called from onCreateView, creates
 * the AdView, sizes it, picks its unit id from a boolean resource, adds it to a RelativeLayout
 * container and requests an ad; onDestroyView destroys that same AdView.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

public class SuccessFragment extends Fragment {

    private AdView adView;

    private void loadBanner(View view) {

        View adContainer = view.findViewById(R.id.bannerAdmobSuccessContainer);
        adView = new AdView(requireContext());

        int width = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // A width resource of exactly 500 gives a custom size from the width and height resources;
        // otherwise the predefined AdSize.k is used, unlike the AdSize.i the preview screen falls
        // back to.
        if (width == 500) {
            int height = requireContext().getResources().getInteger(R.integer.banner_2_height);
            AdSize adSize = new AdSize(width, height);
            adView.setAdSize(adSize);
        } else {
            AdSize adSize = AdSize.k;
            adView.setAdSize(adSize);
        }

        String id;
        if (requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion)) {
            id = "YOUR_SAMSUNG_BANNER_AD_UNIT_ID";
        } else {
            id = "YOUR_BANNER_AD_UNIT_ID";
        }
        adView.setAdUnitId(id);
        ((RelativeLayout) adContainer).addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.success_setting_fragment, null);
        loadBanner(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // adView is only assigned in loadBanner, so this depends on onCreateView having run for
        // this view.
        adView.destroy();
        super.onDestroyView();
    }
}
