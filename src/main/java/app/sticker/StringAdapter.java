/*
 * Adapter that shows a list of strings as black text and builds a new TextView on each call
 * instead of reusing convertView. getView gives a centered, bold 16sp label, and getDropDownView
 * gives plainer 18sp rows for the open drop-down list of views such as Spinner. Item ids are the
 * positions.
 */
package app.sticker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class StringAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    /**
     * Holds the last TextView built by getView; each call overwrites it.
     */
    public TextView view;

    public StringAdapter(Activity activity, ArrayList<String> strings) {
        context = activity;
        items = strings;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);
        // Padding values are in pixels, while setTextSize(float) takes sp units.
        tv.setPadding(16, 16, 16, 16);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        String item = items.get(position);
        tv.setText(item);
        // "#000000" parses to the same value as Color.BLACK.
        tv.setTextColor(Color.parseColor("#000000"));

        return tv;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(10, 10, 30, 10);
        view.setTextSize(16);
        view.setTypeface(null, Typeface.BOLD);
        view.setText(items.get(position));
        view.setTextColor(Color.parseColor("#000000"));
        return view;
    }
}
