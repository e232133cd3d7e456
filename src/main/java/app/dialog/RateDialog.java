/*
 * Shows a rating dialog with three buttons, built in onCreateDialog. The positive button records a
 * 5.0 rating through RateHelper and opens the app's store listing, the neutral button records the
 * same rating without opening anything, and the negative button only passes the dialog to
 * onDismiss. Outside touches do not cancel the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.seasons.spring.wallpapers.backgrounds.hd.main.data.rating.RateHelper;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources res = inflater.getContext().getResources();
        String title = res.getString(R.string.rate_title);

        builder.setTitle(title);
        builder.setView(inflater.inflate(R.layout.dialog_rate, null));
        builder.setPositiveButton(R.string.positive_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The rating is recorded before any intent is started.
                RateHelper.rate(getActivity(), 5.0f);

                // Tries the store app's scheme first; if no activity handles it, the
                // ActivityNotFoundException branch opens the same details page over HTTPS, both
                // built from this app's package name.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }

                onDismiss(dialog);
            }
        });
        builder.setNegativeButton( R.string.negative_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes without recording a rating.
                onDismiss(dialog);
            }
        });
        builder.setNeutralButton( R.string.neutral_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Records the same 5.0 rating as the positive button but opens no store page.
                RateHelper.rate(getActivity(), 5.0f);
                onDismiss(dialog);
            }
        });

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
