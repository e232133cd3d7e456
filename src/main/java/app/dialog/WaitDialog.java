/*
 * Shows a wait dialog made only of an inflated layout with no buttons, which callers close through
 * dismissDialog when their work ends. onCreateDialog stores the built AlertDialog in a field so
 * dismissDialog can reach it, and outside touches do not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

public class WaitDialog extends DialogFragment {

    private AlertDialog dialog;

    /**
     * Only valid after onCreateDialog has built dialog; before that the field is null.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses the wait theme instead of the dialog theme the other dialogs use.
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.WaitTheme);
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_wait, null);
        builder.setView(view);
        dialog = builder.create();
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
