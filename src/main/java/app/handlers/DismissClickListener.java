package app.handlers;

import android.content.DialogInterface;

import com.selneria.IPTV24BD.MainActivity;

import java.util.ArrayList;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ArrayList arrayList = MainActivity.allChannels;
                dialog.dismiss();
                return;
            default:
                ArrayList channels = MainActivity.allChannels;
                dialog.dismiss();
                return;
        }
    }
}
