package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvito.designfreeapp.R;

public class DialogHelper {

    /**
     * Readies a new dialog before its window is set up: a tap outside it does not close it.
     */
    public static void prepare(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A yes/no dialog asking the question; no closes it. The caller wires yes and shows it.
     */
    public static Dialog confirm(Context context, int question) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.confirm_text)).setText(question);
        dialog.findViewById(R.id.confirm_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
