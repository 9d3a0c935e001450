package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The apps an update offers along with it ("name" of each item), as a list of checked rows. The
 * list's tag is the set of checked positions, which the update dialogs store when the user goes on.
 */
public class UpdatePromotionHelper {

    public static void bindPromotions(final ListView listView, List<JSONObject> promotions) {
        if (listView == null) {
            return;
        }
        if (promotions == null || promotions.isEmpty()) {
            listView.setVisibility(View.GONE);
            listView.setTag(null);
            return;
        }
        List<String> names = new ArrayList<>();
        final HashSet<Integer> checked = new HashSet<>();
        for (int i = 0; i < promotions.size(); i++) {
            names.add(promotions.get(i).optString("name"));
            checked.add(i);
        }
        listView.setVisibility(View.VISIBLE);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(),
                android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            listView.setItemChecked(i, true);
        }
        listView.setTag(checked);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position)) {
                    checked.add(position);
                } else {
                    checked.remove(position);
                }
            }
        });
    }
}
