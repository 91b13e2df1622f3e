/*
 * Builds a title-less list dialog from a layout resource. The Builder collects row texts and a
 * matching array of listeners; create sets the layout, fills the ListView through an ArrayAdapter
 * and makes a tap on row i close the dialog and run listeners[i].
 */
package com.valratro.bigdog.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalritro.caicai.R;

/**
 * A list of choices; a tap closes the dialog and runs that choice's listener.
 */
public class DGSingleSelectDialog extends Dialog {

    public DGSingleSelectDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String[] itemTexts;
        /**
         * Indexed like itemTexts; it needs an entry for every row a user can tap.
         */
        private View.OnClickListener[] listeners;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The texts of the rows and, at the same index, what each row runs.
         */
        public Builder setItemTextAndOnClickListener(String[] itemTexts, View.OnClickListener[] listeners) {
            this.itemTexts = itemTexts;
            this.listeners = listeners;
            return this;
        }

        public DGSingleSelectDialog create() {
            final DGSingleSelectDialog dialog = new DGSingleSelectDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The content view has to be set before findViewById can find titleTv and listView.
            dialog.setContentView(R.layout.dg_dialog_singleselect);
            // No caller sets a title.
            dialog.findViewById(R.id.titleTv).setVisibility(View.GONE);
            ListView listView = (ListView) dialog.findViewById(R.id.listView);
            // Each row inflates the list-item layout and puts its text into itemTv.
            listView.setAdapter(new ArrayAdapter<>(context, R.layout.dg_dialog_singleselect_listitem, R.id.itemTv, itemTexts));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog closes first, then the listener runs and receives the tapped
                    // row's view, not the dialog.
                    dialog.dismiss();
                    listeners[position].onClick(view);
                }
            });
            return dialog;
        }
    }
}
