/*
 * Feeds a list of strings into a popup list. Each row shows one string, and a tap anywhere on the
 * row passes that string to the listener's onClickDeleteButton.
 */
package com.cyrira.jaganannathodu.Utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrira.jaganannathodu.R;

import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<String> items;
    private final OnClickDeleteButtonListener listener;

    public ListPopupWindowAdapter(Context context, List<String> items, OnClickDeleteButtonListener listener) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference rather than copied, so changes to it appear after
        // notifyDataSetChanged.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a row's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_popup_item, parent, false);
        }
        TextView popuptxt = convertView.findViewById(R.id.popuptxt);
        final String item = getItem(position);
        popuptxt.setText(item);
        // The click listener is set again on every bind, so a recycled row reports its current
        // item rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDeleteButton(item);
            }
        });
        return convertView;
    }

    public interface OnClickDeleteButtonListener {
        void onClickDeleteButton(String item);
    }
}
