package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.power.leidiandianchiyouhua.R;

/** Details of a not-installed APK (the caller fills the rows) with a button that installs it. */
public class InstallPkgDetailDialog extends Dialog {
    public InstallPkgItem item;
    public final TextView titleView;
    public final LinearLayout container;

    public InstallPkgDetailDialog(Context context) {
        super(context, R.style.AppsDialog);
        setContentView(R.layout.dialog_apps_pkg_detail);
        titleView = findViewById(R.id.tv_pkg_detail_title);
        container = findViewById(R.id.ll_pkg_detail_rows);
        findViewById(R.id.btn_pkg_detail_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (item != null && item.trashInfo != null) {
                    AppUtils2.installApk(item.trashInfo.path);
                }
            }
        });
        findViewById(R.id.btn_pkg_detail_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** One "label value" line. */
    public View createInfoRow(LayoutInflater inflater, String label, String value) {
        View row = inflater.inflate(R.layout.item_apps_pkg_detail_row, container, false);
        ((TextView) row.findViewById(R.id.tv_pkg_detail_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_pkg_detail_value)).setText(value);
        return row;
    }
}
