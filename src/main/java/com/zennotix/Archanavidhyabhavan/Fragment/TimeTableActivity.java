/*
 * Lists time table entries fetched from GetTimeTable in a RecyclerView. onCreateView sets up the
 * list as hidden, shows a loader GIF and sends the request. The callback then shows either the
 * list, bound through Calendaradapter, or a not-found image when the data is empty. On failure it
 * shows a toast instead.
 */
package com.zennotix.Archanavidhyabhavan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennotix.Archanavidhyabhavan.Adepter.Calendaradapter;
import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.ApiService;
import com.zennotix.Archanavidhyabhavan.Rest.Datum;
import com.zennotix.Archanavidhyabhavan.Rest.Example;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTableActivity extends Fragment {
    RecyclerView recyclerView;
    ApiService apiService;
    ImageView ivnotfound,imageView;

    public static TimeTableActivity newInstance(String param1, String param2) {
        TimeTableActivity fragment = new TimeTableActivity();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the activity_management layout, which supplies the list, the not-found image
        // and the loader view.
        View view = inflater.inflate(R.layout.activity_management, container, false);
        ivnotfound = view.findViewById(R.id.iv_notfound);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setVisibility(View.GONE);

        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        imageView = view.findViewById(R.id.imageView);
        // Glide plays the raw GIF as a loader, and it stays visible until one of the callbacks
        // hides it.
        Glide.with(TimeTableActivity.this).load(R.raw.loader).asGif().into(imageView);
        imageView.setVisibility(View.VISIBLE);

        apiService = RetroClient.getClient().create(ApiService.class);

        // The request is only enqueued here. Its callbacks run after onCreateView has returned the
        // view.
        getTimeTable();
        return view;
    }

    public void getTimeTable()
    {
        try {
            apiService.GetTimeTable().enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {

                    try {
                        List<Datum> items = response.body().getData();
                        // A null body throws on the line above, before the loader is hidden; the
                        // catch handles it as a failed call, which hides it.
                        imageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // An empty list hides the list again and shows the not-found image, so the
                        // user sees that there are no entries rather than a blank area.
                        if (response.body().getData().size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            ivnotfound.setVisibility(View.VISIBLE);
                        } else {
                            // The cast requires getData to return an ArrayList. Any other list
                            // type throws, and the catch turns it into a failed call.
                            recyclerView.setAdapter(new Calendaradapter(getActivity(), (ArrayList<Datum>) items));
                        }
                    } catch (Exception e) {
                        // Routing through onFailure hides the loader and shows the same toast as a
                        // network error.
                        onFailure(call, e);
                    }

                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // On failure neither the list nor the not-found image is shown, only the
                    // toast, which is left out when the fragment is detached and has no context.
                    imageView.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
        }

    }
}
