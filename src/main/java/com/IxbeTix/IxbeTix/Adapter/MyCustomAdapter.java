/*
 * Shows a list of VideoDetails as rows, each with a thumbnail that Picasso loads and a title.
 * Tapping a row starts VideoPlayActivity for a result and passes the tapped video's id, every
 * video id in list order, and the row's position. Rows are inflated only when the list view passes
 * no view to reuse, so one row view is rebound to different positions.
 */
package com.IxbeTix.IxbeTix.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxbeTix.IxbeTix.Model.VideoDetails;
import com.IxbeTix.IxbeTix.R;
import com.IxbeTix.IxbeTix.VideoPlayActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCustomAdapter extends BaseAdapter {
    private static final String TAG = "My Custom Adapter: ";
    ArrayList<VideoDetails> videoDetailsArrayList;
    Activity                activity;
    LayoutInflater          layoutInflater;

    public MyCustomAdapter(Activity activity, ArrayList<VideoDetails> videoDetailsArrayList) {
        this.activity = activity;
        this.videoDetailsArrayList = videoDetailsArrayList;
    }

    @Override
    public Object getItem(int i) {
        return videoDetailsArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public int getCount() {
        return videoDetailsArrayList.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // The inflater is fetched from the activity on the first getView call and kept for every
        // later row.
        if(layoutInflater == null) {
            layoutInflater = activity.getLayoutInflater();
        }

        // A recycled row is rebound rather than inflated again; inflating with a null parent gives
        // a row with no layout params from the list.
        if(view == null) {
            view = layoutInflater.inflate(R.layout.custom_item, null);
        }

        ImageView imageView = view.findViewById(R.id.imageView);
        TextView myTitle    = view.findViewById(R.id.myTitle);
        final VideoDetails videoDetails = videoDetailsArrayList.get(i);

        // The id list is rebuilt on each bind in list order, so index i here matches the position
        // extra. With videos a, b and c, tapping row 1 sends position 1 and ids [a, b, c].
        final ArrayList<String> videoIds = new ArrayList<>();
        for(int j=0 ;j< videoDetailsArrayList.size(); j++){
            videoIds.add(videoDetailsArrayList.get(j).getVideoId());
        }

        LinearLayout root = view.findViewById(R.id.root);
        // The listener is replaced on every bind because a recycled row's old listener captured a
        // different i and videoDetails.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity.getApplicationContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", videoDetails.getVideoId());
                intent.putExtra("videoIds", videoIds );
                intent.putExtra("position", i);
                activity.startActivityForResult(intent, 1);
            }
        });

        // Picasso loads the thumbnail asynchronously, so the title can appear before the image.
        Picasso.get().load(videoDetails.getUrl()).into(imageView);
        myTitle.setText(videoDetails.getTitle());
        return view;
    }
}
