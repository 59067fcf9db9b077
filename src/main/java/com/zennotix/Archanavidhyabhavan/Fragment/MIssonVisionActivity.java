/*
 * Shows one content entry fetched from GetMissonVision: an image, a title and an HTML description.
 * onCreateView inflates the layout, creates the API service and calls bindview. bindview hides the
 * content, shows an animated loader and starts the request. The callback hides the loader and
 * fills the views from the first data element, or toasts on failure.
 */
package com.zennotix.Archanavidhyabhavan.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.ApiService;
import com.zennotix.Archanavidhyabhavan.Rest.Datum;
import com.zennotix.Archanavidhyabhavan.Rest.Example;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MIssonVisionActivity extends Fragment {

    ImageView img_logo , imageView;
    ScrollView sv_main;
    ApiService apiService;
    TextView txt_htmltext, txt_title;
    public static MIssonVisionActivity newInstance(String param1, String param2) {
        MIssonVisionActivity fragment = new MIssonVisionActivity();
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
        View view = inflater.inflate(R.layout.activity_about, container, false);
        // Created before bindview because bindview ends by sending the request.
        apiService = RetroClient.getClient().create(ApiService.class);
        bindview(view);

        return view;

    }

    private void bindview(View view) {
        img_logo = view.findViewById(R.id.img_logo);
        txt_title = view.findViewById(R.id.txt_title);
        txt_htmltext = view.findViewById(R.id.txt_htmltext);
        sv_main = view.findViewById(R.id.sv_main);
        // Content stays hidden until a response arrives, so the user sees the loader rather than
        // empty fields.
        sv_main.setVisibility(View.GONE);

        imageView = view.findViewById(R.id.imageView);
        // Glide plays the raw GIF resource as the loading indicator, and both callbacks hide it.
        Glide.with(MIssonVisionActivity.this).load(R.raw.loader).asGif().into(imageView);
        imageView.setVisibility(View.VISIBLE);
        getaboutus();
    }

    public void getaboutus() {
        try {
            apiService.GetMissonVision().enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {

                    try {
                        imageView.setVisibility(View.GONE);
                        sv_main.setVisibility(View.VISIBLE);
                        // Only the first data element is used. If success is "0", the scroll view
                        // is shown but left empty. A null body or an empty data list throws, and the
                        // catch hides the content and handles it as a failed call.
                        if (!(response.body().getSuccess().equals("0"))) {
                            // The image URL is the item's image path joined directly to its image
                            // name with no separator added. Picasso shows the launcher icon until
                            // the image loads.
                            Picasso.get()
                                    .load(response.body().getData().get(0).getImagePath()+response.body().getData().get(0).getImage())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(img_logo);

                            // Description and title both arrive as HTML, and Html.fromHtml renders
                            // them into styled text.
                            txt_htmltext.setText(Html.fromHtml(response.body().getData().get(0).getDescription()));
                            txt_title.setText(Html.fromHtml(response.body().getData().get(0).getTitle()));
                        }
                    } catch (Exception e) {
                        // Hides content that may have been only partly filled before the
                        // exception.
                        sv_main.setVisibility(View.GONE);
                        onFailure(call, e);
                    }

                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // On failure the scroll view stays GONE, so the toast is the only sign of the
                    // error. It is left out when the fragment is detached and has no context.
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
