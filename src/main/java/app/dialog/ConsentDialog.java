/*
 * Shows a consent dialog whose withdraw button is enabled and disabled together with a checkbox,
 * and reports a withdrawal to the hosting activity. The host is cast to ConsentListener when the
 * fragment attaches, so attaching to an activity that does not implement it throws
 * ClassCastException. onCreateDialog builds the AlertDialog and stores it in a field that onStart
 * and the withdraw click handler read later.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.seasons.spring.wallpapers.backgrounds.hd.main.app.ConsentListener;
import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

public class ConsentDialog extends DialogFragment {

    private AlertDialog dialog;

    /**
     * Assigned from the host activity in onAttach; the withdraw handler calls it without a null
     * check, so it must be set before that button is tapped.
     */
    private ConsentListener listener;

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onCreateDialog having already assigned dialog; if this runs first, dialog is still null and
        // this call throws.
        dialog.setCancelable(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Limits this overload to API levels below 23; the Context overload assigns the listener
        // on any level when the context is an Activity.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                listener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                // The new exception's message is the activity's string form, so the error names
                // the host that failed the cast.
                throw new ClassCastException(activity.toString());
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that is not an Activity leaves listener unassigned here.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                listener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        Resources res = inflater.getContext().getResources();

        // The two strings are joined with one space, so "A" and "B" give the title "A B".
        String title = res.getString(R.string.app_name) + " " + res.getString(R.string.text_dialog_gdpr_title);

        builder.setTitle(title);
        final View view = inflater.inflate(R.layout.personalized_ads_dialog, null);

        TextView learnMoreTextView = (TextView) view.findViewById(R.id.privacyPolicy);
        // LinkMovementMethod makes links inside this text respond to taps.
        learnMoreTextView.setMovementMethod(LinkMovementMethod.getInstance());


        final Button button = (Button) view.findViewById(R.id.button_ok_withdraw_consent);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is notified first, then the stored dialog is handed to onDismiss.
                listener.onConsentWithdrawn();

                onDismiss(dialog);
            }
        });

        final AppCompatCheckBox checkBox = view.findViewById(R.id.view_check_box_withdraw_consent);
        view.findViewById(R.id.container_check_box_withdraw_consent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the container flips the checkbox and the button together, so the
                // button ends up enabled exactly when the box is checked; a checked box becomes
                // unchecked with the button disabled.
                if (checkBox.isChecked()) {
                    button.setEnabled(false);
                    checkBox.setChecked(false);
                } else {
                    button.setEnabled(true);
                    checkBox.setChecked(true);
                }
            }
        });

        builder.setView(view);

        // Kept in a field because onStart and the withdraw handler both use it after onCreateDialog returns.
        dialog = builder.create();
        // Together with setCancelable(false) in onStart, neither outside touches nor back presses
        // cancel this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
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
