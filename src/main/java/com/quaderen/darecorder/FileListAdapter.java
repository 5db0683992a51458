/*
 * Feeds the record list view from the static PlaybackFragment.recordList rather than from data of
 * its own. Each row shows the name, modified time, size and duration, and its colors mark the
 * current (checked) record. The format icon switches between off and on to show whether the row is
 * marked (selected). Clicks on that icon go through FileCheckClickListener back to the fragment,
 * so marking and deletion happen outside this adapter.
 */
package com.quaderen.darecorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

class FileListAdapter extends BaseAdapter {
    final PlaybackFragment activity;

    FileListAdapter(PlaybackFragment activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count follows recordList directly, so notifyDataSetChanged must be called after
        // its items are replaced, as DeleteFinishedCallback does.
        return PlaybackFragment.recordList.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed; row data is read from recordList by position in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; all of its texts, colors, icon, tag and listener are
        // overwritten below, so no earlier row's state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(PlaybackFragment.activity).inflate(R.layout.list_text_view, parent, false);
        }

        TextView textView1 = (TextView) convertView.findViewById(R.id.textListViewMain);
        textView1.setText(PlaybackFragment.recordList.getName(position));

        TextView textView2 = (TextView) convertView.findViewById(R.id.textListViewSub);
        // Date takes milliseconds since the epoch, so getModified must return that unit; the text
        // uses the default locale's medium date and time style.
        textView2.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(PlaybackFragment.recordList.getModified(position))));

        TextView tv4 = (TextView) convertView.findViewById(R.id.textListViewSubSize);
        tv4.setText(PlaybackFragment.recordList.getFormattedSize(position));

        TextView textView3 = (TextView) convertView.findViewById(R.id.textListViewMainTotalTime);
        textView3.setText(PlaybackFragment.recordList.getFormattedDuration(position));

        // The current record's row uses selectedColor on all four text views; every other row
        // uses normalColor.
        if (!PlaybackFragment.recordList.isChecked(position)) {
            textView1.setTextColor(activity.normalColor);
            textView2.setTextColor(activity.normalColor);
            tv4.setTextColor(activity.normalColor);
            textView3.setTextColor(activity.normalColor);
        } else {
            textView1.setTextColor(activity.selectedColor);
            textView2.setTextColor(activity.selectedColor);
            tv4.setTextColor(activity.selectedColor);
            textView3.setTextColor(activity.selectedColor);
        }

        ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imgChecked);

        // Icon choice by format code: 0 gives FLAC and 1 gives OGG, while any other value,
        // including an unknown code, falls through to MP3.
        if (PlaybackFragment.recordList.isSelected(position) == false) {

            if (PlaybackFragment.recordList.getFormat(position) == 0) {
                imageView1.setImageResource(R.drawable.ic_btn_flac_off);
            } else if (1 == PlaybackFragment.recordList.getFormat(position)) {
                imageView1.setImageResource(R.drawable.ic_btn_ogg_off);
            } else {
                imageView1.setImageResource(R.drawable.ic_btn_mp3_off);
            }

        } else {

            if (PlaybackFragment.recordList.getFormat(position) == 0) {
                imageView1.setImageResource(R.drawable.ic_btn_flac_on);
            } else if (1 == PlaybackFragment.recordList.getFormat(position)) {
                imageView1.setImageResource(R.drawable.ic_btn_ogg_on);
            } else {
                imageView1.setImageResource(R.drawable.ic_btn_mp3_on);
            }

        }

        // The tag is reset on every bind, so a recycled icon always reports its current position,
        // not the one it was first created for.
        imageView1.setTag(Integer.valueOf(position));
        imageView1.setOnClickListener(new FileCheckClickListener(this));
        return convertView;
    }
}
