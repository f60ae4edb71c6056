/*
 * Reads three parallel string arrays from the resources, pairs their entries by index into
 * VideoDetails, and shows the resulting list in a ListView that is built in code and set as the
 * whole content view.
 */
package com.IxbeTix.IxbeTix;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.IxbeTix.IxbeTix.Adapter.MyCustomAdapter;
import com.IxbeTix.IxbeTix.Model.VideoDetails;

import java.util.ArrayList;

/**
 * The launcher: lists the videos shipped in res/values through MyCustomAdapter.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] ids    = getResources().getStringArray(R.array.video_ids);
        String[] titles = getResources().getStringArray(R.array.video_titles);
        String[] urls   = getResources().getStringArray(R.array.video_urls);

        ArrayList<VideoDetails> videoDetailsArrayList = new ArrayList<>();
        // The loop is bounded by ids alone, so a shorter titles or urls array throws
        // ArrayIndexOutOfBoundsException, and extra entries in a longer one are ignored.
        for(int i=0; i< ids.length; i++){
            videoDetailsArrayList.add(new VideoDetails(ids[i], titles[i], urls[i]));
        }

        ListView listView = new ListView(this);
        listView.setAdapter(new MyCustomAdapter(this, videoDetailsArrayList));
        setContentView(listView);
    }
}
