/*
 * Builds the home screen: a paged slider filled by a slider API call, and a set of tiles that each
 * open another screen, a web page or a chooser dialog. onCreate creates the API service, and
 * onCreateView inflates the layout and hands it to bindview. bindview wires the arrows and tiles,
 * starts the slider's timed runnable and sends the slider request. The runnable and the response
 * callback share items, currentPage and newsSlider, and the runnable can only page once the
 * callback has stored items. Every tile checks connectivity when tapped and shows a toast instead
 * of navigating when offline.
 */
package com.zennotix.Archanavidhyabhavan.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zennotix.Archanavidhyabhavan.Adepter.silderadapter;
import com.zennotix.Archanavidhyabhavan.JasonActivity.AboutusschoolaimActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Achievement_activity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Activity_FacilityActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Calendar_ExamSch_TImeTableActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.GallerActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.NewsNoticeActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.VideoActivity;
import com.zennotix.Archanavidhyabhavan.Model.Config;
import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.ApiService;
import com.zennotix.Archanavidhyabhavan.Rest.Datum;
import com.zennotix.Archanavidhyabhavan.Rest.Example;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;
import com.zennotix.Archanavidhyabhavan.StaticActivity.ContectUsActivity;
import com.zennotix.Archanavidhyabhavan.StaticActivity.PrincipalActivity;
import com.zennotix.Archanavidhyabhavan.Studentlogin.Activity.LoginMainActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Slider entries from the latest response. It is null until the first response arrives, and
     * the runnable reads its size as the page count.
     */
    List<Datum>  items;
    ViewPager newsSlider;
    ImageView imageView;
    ApiService apiService;
    ScrollView ll_main;
    LinearLayout about_card;
     LinearLayout ll_aim;
    LinearLayout ll_trustee;
    LinearLayout ll_ranker;
    LinearLayout ll_curriculum;
    LinearLayout ll_academic;
    LinearLayout ll_syllabus;
    LinearLayout ll_event;
    LinearLayout ll_homework;
    LinearLayout ll_video;
    LinearLayout ll_infrastructure;
    LinearLayout ll_faclity;
    LinearLayout ll_galler;
    LinearLayout ll_management;
    LinearLayout ll_principal;
    LinearLayout ll_news;
    LinearLayout ll_notice;
    LinearLayout ll_login;
    LinearLayout ll_calendar;
    LinearLayout ll_staff;
    LinearLayout ll_admission;
    LinearLayout ll_activity;
    LinearLayout ll_ExamSchedule;
    LinearLayout ll_timetable;
    LinearLayout ll_contectus;
    ImageButton rightNav;
    ImageButton leftNav;
    /**
     * Root view kept from onCreateView so that onResume and onPause can run bindview on it again.
     */
    View view;
    /**
     * Index of the slider page the auto-advance runnable last moved to. It is reset to 0 once it
     * reaches the last page.
     */
    int currentPage=0;
    /**
     * Runs the auto-advance loop. The same runnable instance is posted and removed each time,
     * which is what lets removeCallbacks cancel a pending tick.
     */
    Handler mHandler = new Handler();

    public HomeFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once for each fragment instance and reused by every slider() call. onCreate runs
        // before onCreateView, so it exists before the first bind.
        apiService = RetroClient.getClient().create(ApiService.class);


    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_home, container, false);
        bindview(view);
         return view;
    }

    /**
     * Looks up the slider and tiles, attaches listeners, posts the auto-advance runnable and
     * requests slider data. It runs from onCreateView, onResume and onPause, so each call restarts
     * the runnable and sends another request.
     */
    private void bindview(View view) {
        newsSlider = view.findViewById(R.id.news_slider);
        leftNav = view.findViewById(R.id.left_nav);
        rightNav = view.findViewById(R.id.right_nav);

        // Steps one page back. On page 0 it sets page 0 again, so the slider does not wrap around
        // to the end.
        leftNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tab = newsSlider.getCurrentItem();
                if (tab > 0) {
                    tab--;
                    newsSlider.setCurrentItem(tab);
                } else if (tab == 0) {
                    newsSlider.setCurrentItem(tab);
                }
            }
        });

        // Steps one page forward with no upper check. ViewPager clamps an index past the last
        // page, so on the last page the slider stays where it is.
        rightNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tab = newsSlider.getCurrentItem();
                tab++;
                newsSlider.setCurrentItem(tab);
            }
        });


        // Starts the counter from the page now shown, so after a rebind the next tick moves on
        // from the user's page. Manual swipes between ticks are not tracked, and the next tick
        // jumps from this stored value.
        currentPage  = newsSlider.getCurrentItem();
        // The first tick fires 5 seconds after each bind and later ticks every 10 seconds. Because
        // every bind restarts the wait, frequent resumes and pauses keep pushing the first tick
        // back.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 5000);

        // Sent on every bind. A response replaces items and sets a new adapter, and a network
        // failure only logs and shows the "Try Again" toast.
        slider();

        imageView = view.findViewById(R.id.imageView);
        ll_main= view.findViewById(R.id.ll_main);
        // This imageView is hidden straight away and is never shown again in this fragment.
        imageView.setVisibility(View.GONE);
        // When offline this only warns. Binding goes on either way.
        if(Config.checkConnection(getActivity()))
        {
        }
        else
        {
            Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
        }

        // The tiles below all follow one pattern: look up the view, then on each tap start a
        // screen if online or show a toast if offline. The check runs at tap time, not at bind
        // time.
        about_card = view.findViewById(R.id.ll_about);
        about_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), AboutusschoolaimActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        ll_contectus = view.findViewById(R.id.ll_contectus);
        ll_contectus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), ContectUsActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The management tile starts InfrastructureActivity.
        ll_management = view.findViewById(R.id.ll_management);
        ll_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {

                    Intent intent = new Intent(getActivity(), InfrastructureActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The admission tile starts Achievement_activity.
        ll_admission = view.findViewById(R.id.ll_admission);
        ll_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), Achievement_activity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        ll_principal = view.findViewById(R.id.ll_principal);
        ll_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), PrincipalActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }
            }
        });

         ll_news = view.findViewById(R.id.ll_news);
        ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), NewsNoticeActivity.class);
                    startActivity(intent);

                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_activity = view.findViewById(R.id.ll_activity);
        ll_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), Activity_FacilityActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        ll_calendar = view.findViewById(R.id.ll_calendar);
        ll_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.checkConnection(getActivity()))
                {
                    Intent intent = new Intent(getActivity(), Calendar_ExamSch_TImeTableActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        ll_syllabus = view.findViewById(R.id.ll_syllabus);
        ll_syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    // Opens a fixed web address with ACTION_VIEW, so the system picks which app
                    // shows it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "http://school.example/" ));
                    startActivity( intent );
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });






        ll_galler = view.findViewById(R.id.ll_galler);
        ll_galler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.checkConnection(getActivity()))
                {
                    // A new Dialog is built on every tap. Because it is cancelable, the back key
                    // closes it without either choice being made.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.single_dialog_box);
                    // These Buttons come from the dialog's own layout, not from the fragment view.
                    // The local ll_galler shadows the tile field of the same name.
                    Button ll_galler= dialog.findViewById(R.id.ll_galler);
                    Button ll_video= dialog.findViewById(R.id.ll_video);
                    ll_galler.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(getActivity(), GallerActivity.class);
                            startActivity(intent);
                            // Dismissed after the screen starts, so the dialog is not left open
                            // when the user comes back.
                            dialog.dismiss();
                        }
                    });
                    ll_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(getActivity(), VideoActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });

        ll_ranker = view.findViewById(R.id.ll_ranker);
        ll_ranker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Config.checkConnection(getActivity()))
                {
                    // Like the syllabus tile, this hands a fixed web address to whichever app
                    // handles ACTION_VIEW.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.facebook.com/exampleschool/" ));
                    startActivity( intent );
                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });


        ll_login = view.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Config.checkConnection(getActivity()))
                {
                    // Login is gated by the same connectivity check as every other tile.
                    Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                    startActivity(intent);

                }
                else
                {
                    Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // Advances the slider every 10 seconds, wrapping back to the first page
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Before the slider response arrives, items is null and the exception is swallowed.
            // The catch then re-posts, so auto-advance starts once the data is there.
            try {
                // With 3 pages, currentPage goes 0→1→2, and the next tick resets it to 0.
                if (currentPage < items.size() - 1)
                {
                    currentPage++;
                    // Passing true animates the page change instead of jumping.
                    newsSlider.setCurrentItem(currentPage, true);
                }
                else
                {
                    currentPage=0;
                    newsSlider.setCurrentItem(currentPage, true);
                }

                // Re-posts itself. bindview removes a pending post before posting, so one loop runs.
                mHandler.postDelayed(this, 10000);
            } catch (Exception e) {
                mHandler.postDelayed(this, 10000);
            }
        }
    };
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the pending runnable would keep re-posting itself and touching newsSlider
        // after the fragment is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When online, the whole view is rebound: listeners are replaced, the runnable is posted
        // anew and the slider is fetched again.
        if (Config.checkConnection(getActivity())) {
            bindview(view);
        }
        else
        {
            Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Config.checkConnection(getActivity())) {
            // Rebinding here posts a fresh runnable and sends another request as the fragment
            // leaves the foreground. The loop is only stopped in onDestroy.
            bindview(view);
        }
        else
        {
            Toast.makeText(getActivity()," No internet available ",Toast.LENGTH_SHORT).show();
        }

    }
    public void slider()
    {

        try {
            // The outer try only catches errors thrown while building or enqueuing the call. The
            // response arrives later in the callbacks below.
            apiService.GetSlider().enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {

                    try {
                        // items is replaced even when the list is empty. With size 0 the runnable
                        // keeps resetting currentPage to 0.
                        items = response.body().getData();
                         // body() is null on non-2xx responses. The pager then stays without an
                         // adapter, and the catch handles it as a failed call.
                         if (response.body().getData().size() != 0) {
                            // The cast requires getData to return an ArrayList. Any other list
                            // type throws ClassCastException, which the catch turns into a failed
                            // call. A new adapter is set on each non-empty response.
                            newsSlider.setAdapter(new silderadapter(getActivity(), (ArrayList<Datum>) items));
                        }
                    } catch (Exception e) {
                        // Routing through onFailure makes a bad body end the same way as a network
                        // error: it is logged and toasted.
                        onFailure(call, e);
                    }

                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // Logs the exception text so that both failure paths show up in logcat.
                    Log.e(">>>>>>",t.toString());
                    // The fragment may be detached by now, and then there is no context to toast in.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

}
