/*
 * Runs the app's main screen: a four-page pager with home, trending, favourite and download
 * fragments, a sliding drawer menu and a search field. onCreate wires everything up. Drawer
 * options and page swipes lead to the same pager pages, and each calls that page fragment's
 * onLoad. Search text is sent to the remote search call built from Client and Interface; a
 * successful reply replaces the search list's adapter, the pager is hidden, and tapping a result
 * opens PlayActivity with that video's fields as string extras. Back undoes a search or a page
 * change, or otherwise moves on to CatActivity.
 */
package com.i.love.india.songvideostatus.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.i.love.india.songvideostatus.Ads.Common_Bannerad;
import com.i.love.india.songvideostatus.Asd_Api.Ads_Adepter;
import com.i.love.india.songvideostatus.Asd_Api.Exit;
import com.i.love.india.songvideostatus.R;
import com.i.love.india.songvideostatus.adapter.MenuAdp;
import com.i.love.india.songvideostatus.adapter.PagerAdpater;
import com.i.love.india.songvideostatus.adapter.SearchAdapter;
import com.i.love.india.songvideostatus.clients.Client;
import com.i.love.india.songvideostatus.clients.Interface;
import com.i.love.india.songvideostatus.fragment.DownFragment;
import com.i.love.india.songvideostatus.fragment.FavFragment;
import com.i.love.india.songvideostatus.fragment.HomFragment;
import com.i.love.india.songvideostatus.fragment.TrendsFragment;
import com.i.love.india.songvideostatus.model.SearchVideo;
import com.i.love.india.songvideostatus.utils.Constatnt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements DuoMenuView.OnMenuClickListener {
    /**
     * Drawer titles, filled from the menuOptions string array. An index here is the same position
     * that onOptionClicked receives and the same index used in drawables.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Drawer icons, paired with mTitles by index inside MenuAdp, so they are added in onCreate in
     * the same order as the titles array.
     */
    private ArrayList<Drawable> drawables = new ArrayList<>();
    private MenuAdp mMenuAdp;
    private DuoDrawerLayout mDuoDrawerLayout;
    private DuoMenuView mDuoMenuView;
    private Toolbar mToolbar;
    /**
     * onPageSelected and onOptionClicked cast its getFragment(i) result by index: 0 to
     * HomFragment, 1 to TrendsFragment, 2 to FavFragment and 3 to DownFragment. A different page
     * order throws ClassCastException.
     */
    PagerAdpater pagerAdpater;
    private ViewPager view_pager;
    private TextView txt_action_title;
    /**
     * Single-column result list that replaces the pager while a search is shown; its adapter is
     * swapped on each successful reply.
     */
    RecyclerView recyclerview_search;
    Common_Bannerad common_bannerad;
    private EditText etxt_search;
    private ProgressDialog dialog;
    Exit exit;
    private Ads_Adepter adsAdepter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before setContentView, so the first layout pass
        // already runs without the status bar.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setContentView(R.layout.activity_main);
        exit = new Exit(this);

        AdView adView=findViewById(R.id.adView02);
        common_bannerad=new Common_Bannerad();
        common_bannerad.loadbannerad(adView);
        dialog=new ProgressDialog(this);
        dialog.setMessage("Please Wait Show Ads");

        mDuoDrawerLayout = findViewById(R.id.drawer);
        recyclerview_search=findViewById(R.id.recyclerview_search);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getApplicationContext(),1);
        recyclerview_search.setLayoutManager(gridLayoutManager);
        recyclerview_search.setItemAnimator(new DefaultItemAnimator());

        txt_action_title=findViewById(R.id.txt_action_title);

        // This typeface is replaced further down, where GothamBold is set on the same title view,
        // so only the later one is seen.
        Typeface face = Typeface.createFromAsset(getAssets(), "Montserrat-SemiBold.ttf");
        txt_action_title.setTypeface(face);

        etxt_search=findViewById(R.id.etxt_search);
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_home));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_language_white));
         drawables.add(getResources().getDrawable(R.drawable.ic_icon_trending_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_like_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_download_white));
        drawables.add(getResources().getDrawable(R.drawable.ic_icon_exit));

        // The menu view must be fetched before handleMenu, which sets its adapter and click
        // listener.
        mDuoMenuView = (DuoMenuView) mDuoDrawerLayout.getMenuView();
        // Runtime permission requests exist only from API 23. The request does not block and its
        // answer is not handled here, so the folder code below runs before the user responds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // Folder for the app's files at the external storage root. mkdirs returns false without
        // throwing when the folder already exists or cannot be made.
        File appFolder = new File(Environment.getExternalStorageDirectory(),Constatnt.AppFolder);
        appFolder.mkdirs();
        if (!appFolder.exists()) { appFolder.mkdirs(); }

        view_pager = findViewById(R.id.view_pager);
        // Order matters: handleMenu creates mMenuAdp, which the setViewSelected call two lines
        // down needs, and handleDrawer needs mDuoDrawerLayout, found earlier.
        handleToolbar();
        handleMenu();
        handleDrawer();
        mMenuAdp.setViewSelected(0, true);
        setTitle(mTitles.get(0));
        pagerAdpater = new PagerAdpater(this,getSupportFragmentManager());
        view_pager.setAdapter(pagerAdpater);
        // The navigation button toggles the drawer according to its current open state.
        findViewById(R.id.lout_navigation).setOnClickListener(view -> {
            if (mDuoDrawerLayout.isDrawerOpen()) {
                mDuoDrawerLayout.closeDrawer();
            } else {
                mDuoDrawerLayout.openDrawer();
            }
        });

        // Overflow button: builds a popup from the menu_item resource each time it is tapped and
        // sends each item to an external intent.
        findViewById(R.id.lout_menu_item).setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(MainActivity.this, view);
            popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_more:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                        }
                        break;
                    case R.id.action_privacy:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/p/privacy-policy.html")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/p/privacy-policy.html")));
                        }
                        break;
                    case R.id.action_rate:
                        try {
                            // Opens this app's own store listing, built from getPackageName.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;
                    case R.id.action_request_video:
                        // ACTION_SEND with text/plain and the recipient and subject as extras.
                        // setPackage limits the match to one mail app; when no app matches,
                        // startActivity throws ActivityNotFoundException and the toast below is
                        // shown.
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("text/plain");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"requests@mail.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT, "Request Video For\n" + getString(R.string.app_name));
                        try {
                            email.setPackage("com.google.android.gm");
                            startActivity(Intent.createChooser(email, "Send mail..."));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.share_app:
                        // Share flow: the launcher foreground icon is written as a PNG into the
                        // external cache and then shared with the store link as text. PNG is
                        // lossless, so the quality value 100 has no effect.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_foreground);
                        File file = new File(getExternalCacheDir() + "/image.png");
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                            // From API 23 the file goes out as a content URI from FileProvider,
                            // using the package name as the authority, which must match the
                            // provider declared for the app. Older versions use a plain file URI.
                            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getPackageName(), file) : Uri.fromFile(file);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                        } catch (Throwable e) {
                            // Any failure while writing or sharing is rethrown unchecked and ends
                            // the app.
                            throw new RuntimeException(e);
                        }
                        break;
                }
                // Returns true for every item, including unknown ones, so the popup treats each
                // click as handled.
                return true;
            });
            popup.show();
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                // Maps the page index to the toolbar title and refreshes that page's fragment. For
                // example, swiping to index 2 sets "Favourite" and calls FavFragment.onLoad.
                // Indexes above 3 change nothing.
                if(i==0)
                {
                    txt_action_title.setText("Home");
                    ((HomFragment) pagerAdpater.getFragment(i)).onLoad();
                }
                else if(i==1)
                {
                    txt_action_title.setText("Trending");
                    ((TrendsFragment) pagerAdpater.getFragment(i)).onLoad();
                }
                else if(i==2)
                {
                    txt_action_title.setText("Favourite");
                    ((FavFragment) pagerAdpater.getFragment(i)).onLoad();
                }
                else if (i==3)
                {
                    txt_action_title.setText("Download");
                    ((DownFragment) pagerAdpater.getFragment(i)).onLoad();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Keeps up to three pages on each side attached, so with four pages no fragment is torn
        // down while swiping.
        view_pager.setOffscreenPageLimit(3);
        Typeface typeFace2=Typeface.createFromAsset(getAssets(),"GothamBold.otf");
        txt_action_title.setTypeface(typeFace2);

        // Handles only the keyboard's search action. It sends the query, swaps the pager for the
        // result list and hides the keyboard. It returns true only then, so other editor actions
        // keep their default handling.
        etxt_search.setOnEditorActionListener((textView, actionId, event) -> {
            boolean b=false;
            if (actionId==EditorInfo.IME_ACTION_SEARCH)
            {
                // The query carries the token string, the field's current text, the app id string
                // and the shared category from Constatnt, and runs asynchronously through
                // Retrofit's enqueue.
                Client.getClient().create(Interface.class).GetSearchVideo(getResources().getString(R.string.token),etxt_search.getText().toString(),getResources().getString(R.string.App_Id),Constatnt.category).enqueue(new Callback<SearchVideo>() {
                    @Override
                    public void onResponse(Call<SearchVideo> call, Response<SearchVideo> response) {
                        // A null body, as with an HTTP error, or a success value other than 1
                        // leaves the previous list in place.
                        if (response.body()!=null){
                            if (response.body().getSuccess()==1)
                            {
                                // The click callback reads response.body() again when the row is
                                // tapped and passes each field through String.valueOf, so a null
                                // field arrives in PlayActivity as the text "null".
                                SearchAdapter searchAdapter=new SearchAdapter(getApplicationContext(),response.body().getVideoData(),position -> {

                                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                                    intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                    intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                    intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                    intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                    intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                    intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                    intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                    intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                    startActivity(intent);

                                });
                                recyclerview_search.setAdapter(searchAdapter);
                            }
                        }
                    }

                    // Failures are ignored, and the pager stays hidden with whatever list was last
                    // shown.
                    @Override
                    public void onFailure(Call<SearchVideo> call, Throwable t) {

                    }
                });
                // The views switch at once, before any reply arrives, so an empty or old list can
                // show until the request finishes.
                view_pager.setVisibility(View.GONE);
                recyclerview_search.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
                b=true;
            }
            return b;
        });

        etxt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This runs on every edit, once the change is in the field. Each keystroke sends
                // its own request, and whichever response arrives sets the list.
                Client.getClient().create(Interface.class).GetSearchVideo(getResources().getString(R.string.token),etxt_search.getText().toString(),getResources().getString(R.string.App_Id),Constatnt.category).enqueue(new Callback<SearchVideo>() {
                    // A successful reply builds the same adapter and row-click mapping as the
                    // search-action path.
                    @Override
                    public void onResponse(Call<SearchVideo> call, Response<SearchVideo> response) {
                        if (response.body()!=null){
                            if (response.body().getSuccess()==1)
                            {
                                SearchAdapter searchAdapter=new SearchAdapter(getApplicationContext(), response.body().getVideoData(), position -> {
                                    Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
                                    intent.putExtra("VideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                    intent.putExtra("VideoPath", String.valueOf(response.body().getVideoData().get(position).getVideoUrl()));
                                    intent.putExtra("ImagePath", String.valueOf(response.body().getVideoData().get(position).getThumbUrl()));
                                    intent.putExtra("VideoTitle", String.valueOf(response.body().getVideoData().get(position).getVideo_Title()));
                                    intent.putExtra("VideoTag", String.valueOf(response.body().getVideoData().get(position).getTag()));
                                    intent.putExtra("VideoView", String.valueOf(response.body().getVideoData().get(position).getView()));
                                    intent.putExtra("VideoDownload", String.valueOf(response.body().getVideoData().get(position).getDownload()));
                                    intent.putExtra("Videoliked", String.valueOf(response.body().getVideoData().get(position).getLiked()));
                                    startActivity(intent);

                                });
                                recyclerview_search.setAdapter(searchAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchVideo> call, Throwable t) {

                    }
                });
                // This also runs when the text becomes empty, so only onBackPressed makes the
                // pager visible again.
                view_pager.setVisibility(View.GONE);
                recyclerview_search.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Required by DuoMenuView.OnMenuClickListener; header and footer taps do nothing.
     */
    @Override
    public void onFooterClicked() {

    }

    @Override
    public void onHeaderClicked() {

    }

    /**
     * Marks the chosen row, closes the drawer, then acts on the menu position.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked) {

        //Set the right options selected
        setTitle(mTitles.get(position));
        mMenuAdp.setViewSelected(position, true);

        //Close menu
        mDuoDrawerLayout.closeDrawer();
                // Position 0 clears the selected category and shows page 0; 1 opens CatActivity
                // and finishes this screen; 2, 3 and 4 show pages 1, 2 and 3; 5 calls exit.Ratus.
                // If the page actually changes, onPageSelected also calls onLoad, so options 2 to
                // 4 can load that fragment twice.
                if (position==0) {Constatnt.selctedCategory="";view_pager.setCurrentItem(position);}
                else if (position==1) {startActivity(new Intent(getApplicationContext(), CatActivity.class));finish();}
                else if (position==2) {view_pager.setCurrentItem(1);((TrendsFragment) pagerAdpater.getFragment(1)).onLoad();}
                else if (position==3) {view_pager.setCurrentItem(2);((FavFragment) pagerAdpater.getFragment(2)).onLoad(); }
                else if (position==4) {((DownFragment) pagerAdpater.getFragment(3)).onLoad();view_pager.setCurrentItem(3);}
                else if (position==5){exit.Ratus();}

    }
    private void handleToolbar() {
        setSupportActionBar(mToolbar);
    }
    /**
     * Uses the window token of the focused view; when nothing has focus, or the input service is
     * missing, it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
    /**
     * The toggle links the drawer, the toolbar and the open and close strings. syncState sets the
     * toggle's indicator to the drawer's current state.
     */
    private void handleDrawer() {
        DuoDrawerToggle duoDrawerToggle = new DuoDrawerToggle(this, mDuoDrawerLayout, mToolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDuoDrawerLayout.setDrawerListener(duoDrawerToggle);
        duoDrawerToggle.syncState();
    }
    /**
     * The listener and adapter are set together so that row taps reach onOptionClicked with
     * positions matching mTitles.
     */
    private void handleMenu() {
        mMenuAdp = new MenuAdp(mTitles,drawables);
        mDuoMenuView.setOnMenuClickListener(this);
        mDuoMenuView.setAdapter(mMenuAdp);
    }
    @Override
    public void onBackPressed() {
        // Back never calls super. On page 0 with no search text it opens CatActivity and finishes
        // this screen. On any other page it returns to page 0. On page 0 with search text it
        // clears the search and shows the pager again.
        if (view_pager.getCurrentItem()==0 && etxt_search.getText().toString().equalsIgnoreCase(""))
        {
            startActivity(new Intent(getApplicationContext(), CatActivity.class));
            finish();
        }

        // After the finish call above, execution still reaches this part. On page 0 with empty
        // text neither branch applies, so no other change follows.
        if (view_pager.getCurrentItem()!=0)
        {view_pager.setCurrentItem(0);}
        else if (!etxt_search.getText().toString().equalsIgnoreCase(""))
        {
            // Cleared first: the text watcher shows the search list on every edit.
            etxt_search.setText("");
            // The list is hidden and the pager shown again only after the text is cleared, so the
            // pager is what remains on screen.
            recyclerview_search.setVisibility(View.GONE);
            view_pager.setVisibility(View.VISIBLE);
        }
    }
}
