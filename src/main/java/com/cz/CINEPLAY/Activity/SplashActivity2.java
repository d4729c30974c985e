/*
 * Runs the startup and login screen. It restores the cached logo and background, then tries to log
 * in with stored credentials before it shows the user ID, password and seller ID form. Every login
 * first posts the credentials and device ID to the base client to get the account's mobile URL and
 * settings. A seller login then goes to a Volley POST against that URL; other logins register the
 * device there with addID and fetch the playlist lists with getUserList. setupPlaylistData writes
 * the chosen playlist into SharedPrefs, and each successful path opens HomeActivity and finishes.
 */
package com.cz.CINEPLAY.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;

import com.cz.CINEPLAY.API.APIClient;
import com.cz.CINEPLAY.API.APIInterface;
import com.cz.CINEPLAY.API.DataResponse;
import com.cz.CINEPLAY.API.JsonResponse;
import com.cz.CINEPLAY.API.UserJsonResponse;
import com.cz.CINEPLAY.Dailog.LoadingFragment;
import com.cz.CINEPLAY.Dailog.MyFragment;
import com.cz.CINEPLAY.Model.MDPlaylistInfo;
import com.cz.CINEPLAY.Model.MDUserData;
import com.cz.CINEPLAY.Model.request.CustomBaseUrlRequest;
import com.cz.CINEPLAY.Model.request.RequestData;
import com.cz.CINEPLAY.Model.response.AllowPlaylistDetail;
import com.cz.CINEPLAY.Model.response.CustomBaseUrlResponse;
import com.cz.CINEPLAY.Model.response.HomepageIcon;
import com.cz.CINEPLAY.Model.response.ReSellerPlaylistDetail;
import com.cz.CINEPLAY.Model.response.UserAddedPlay;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.DialogClickInteface;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.Utils;
import com.cz.CINEPLAY.databinding.ActivitySplash2Binding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity2 extends AppCompatActivity implements View.OnFocusChangeListener, DialogClickInteface {

    /**
     * View binding for the splash layout: layMain is the login form, frameContainer holds the
     * loading fragment, and imgBg and imgLogo receive the theme images.
     */
    private ActivitySplash2Binding binding;
    /**
     * Retrofit interface that addID builds from the account's mobile URL; getUserList reads it, so
     * addID must have run first in this activity.
     */
    private APIInterface dynamicApiInterface;
    /**
     * Holds Settings.Secure.ANDROID_ID, read in init and sent as the device identifier with every
     * request made here.
     */
    private String macAddress;
    /**
     * Last playlist response stored by getUserList. When it is non-null, a later startup call in
     * getDynamicBaseUrl reuses it and skips addID and getUserList.
     */
    private UserJsonResponse userPlayListResponse;
    /**
     * True while the startup attempt with stored credentials runs. It lets showLoadingDialog hide
     * the form and dismissDialogs reveal it; dismissDialogs and the login button set it back to
     * false.
     */
    private boolean isAutoLoginCall=true;
    /**
     * SDK level stored by hideSystemBars and checked by onWindowFocusChanged.
     */
    private int currentApiVersion;
    /**
     * The loading fragment currently added to frameContainer, or null when none is shown;
     * dismissDialogs and the dialog callbacks remove it only when it is non-null.
     */
    private MyFragment fragment;
    /**
     * Background image URL built by setupUI from the cached response. It stays null when no icon
     * entry exists, and it is the fallback for the CURRENT_THEME preference in onCreate.
     */
    private String appTheme=null;
    /**
     * Shows a retry prompt that cannot be cancelled, after first removing any loading overlay so
     * the two never show together.
     */
    @SuppressLint("NewApi")

    private void alertDialog(String title, String Message) {
        dismissDialogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity2.this)
                .setTitle(title);
        builder.setMessage(Message);
        builder.setCancelable(false);
        // Continue runs init again, which rechecks connectivity and repeats the whole auto-login
        // from the base URL request onward.
        builder.setPositiveButton("Continue", (dialog, which) -> {

            dialog.cancel();
            init();
        });
        builder.setNegativeButton("Close App", (dialog, which) -> {
            dialog.cancel();
            finish();
        });
        Dialog dialog = builder.create();
        // The immersive flags are set on the dialog's own decor view, so the system bars stay
        // hidden while the prompt is up.
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take key focus, so its two buttons
        // can be reached with keys.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
    }


    /**
     * Removes the loading fragment and makes the form focusable again. Only the first removal
     * during a startup attempt makes layMain visible, because isAutoLoginCall is cleared right
     * after. When no fragment is present nothing changes, and that includes the flag.
     */
    private void dismissDialogs() {
        if (fragment != null) {
            Log.d("TAG", "dismissDialogs: " + fragment.getTag());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragment = null;
            enableFocusOFUI();
            if(isAutoLoginCall)
                binding.layMain.setVisibility(View.VISIBLE);
            isAutoLoginCall=false;
        }
    }
    /**
     * Dialog callback for the "no" choice: it removes the fragment and then closes every activity
     * in the task with finishAffinity. It does nothing when no fragment is shown.
     */
    @Override
    public void onClickNo() {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragment = null;
            enableFocusOFUI();
            finishAffinity();
        }
    }
    /**
     * Dialog callback for the "yes" choice: it only removes the fragment and restores focus to the
     * form. pinCode is not used here.
     */
    @Override
    public void onClickYes(String pinCode) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragment = null;
            enableFocusOFUI();

        }
    }
    /**
     * Gives the underline or eye icon of the focused view a highlight tint and resets it to white
     * when focus leaves. Views without a case are left as they are, including linePass, which init
     * also registers.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewID = v.getId();
        switch (viewID) {
            case R.id.img_eye:
                binding.imgEye.setImageTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#FFFF0000"))
                        : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.editText_user_id:
                binding.lineUser.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#FFFF0000"))
                        : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.editText_password:
                binding.linePass.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#FFFF0000"))
                        : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
            case R.id.editText_seller_id:
                binding.lineSeller.setBackgroundTintList(hasFocus ? ColorStateList.valueOf(Color.parseColor("#FFFF0000"))
                        : ColorStateList.valueOf(Color.parseColor("#ffffff")));
                break;
        }


    }

    /**
     * requestWindowFeature has to run before setContentView. setupUI has to run before the
     * CURRENT_THEME lookup because it fills appTheme, which is the fallback when no theme was
     * saved. init then starts the automatic login.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivitySplash2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        hideSystemBars();
        setupUI();
        init();
        // Glide shows main_bg while the saved or derived background loads, and again if that load
        // fails.
        String url = SharedPrefs.getString(this, "CURRENT_THEME", appTheme);
        Glide.with(this).load(url).placeholder(R.drawable.main_bg).error(R.drawable.main_bg)
                .into(binding.imgBg);
    }

    /**
     * Reads the last CustomBaseUrlResponse that getDynamicBaseUrl cached as JSON. Gson returns
     * null for empty input, so on a first start nothing is set and the layout's default logo and
     * background remain.
     */
    private void setupUI(){
        String responseData = SharedPrefs.getString(SplashActivity2.this,Constant.STR_DynamicBaseUrl_RESPONSE);
        Gson gson = new Gson();
        CustomBaseUrlResponse response = gson.fromJson(responseData, new TypeToken<CustomBaseUrlResponse>() {}.getType());
        if(response!=null &&response.getUserdetails()!=null&&response.getUserdetails().getHomepageIcons()!=null&&
                (response.getUserdetails().getHomepageIcons().size()!=0)){
            // Only the first homepage icon entry is used. Its bgImg and logo paths are each joined
            // to getBaseUrlForIconsAndImgs with a slash.
            HomepageIcon resp=response.getUserdetails().getHomepageIcons().get(0);
            if(resp!=null){
                appTheme = response.getUserdetails().getBaseUrlForIconsAndImgs()+"/"+resp.getBgImg();
                Glide.with(SplashActivity2.this).load(response.getUserdetails().getBaseUrlForIconsAndImgs()+"/"+
                        resp.getLogo()).placeholder(R.drawable.laxy_main).error(R.drawable.laxy_main).into(binding.imgLogo);
            }
        }
    }


    /**
     * Overlays LoadingFragment in frameContainer under the tag "exitDialog". Only the layMain
     * change depends on isAutoLoginCall; disabling focus and adding the fragment always happen.
     * commitAllowingStateLoss lets the add go through even after the activity state was saved.
     */
    public void showLoadingDialog() {
        if(isAutoLoginCall)
            binding.layMain.setVisibility(View.GONE);
            disableFocusOFUI();
            fragment = LoadingFragment.newInstance("", "");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.frameContainer, fragment, "exitDialog");
            ft.commitAllowingStateLoss();


    }
    /**
     * Linear search that returns the index of the first item whose id equals id, or -1. For ids
     * [5, 9, 12], id 9 gives 1 and id 7 gives -1. The four searches that follow do the same for
     * the other list types handled by setupPlaylistData.
     */
    private int checkGetPosition(List<AllowPlaylistDetail> list, int id) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;

    }
    /**
     * Same search over the user-added playlists, the second list tried when credentials are
     * present.
     */
    private int checkGetPosition2(List<UserAddedPlay> list, int id) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;

    }
    /**
     * Same search over the reseller-added playlists, the last list tried when credentials are
     * present.
     */
    private int checkGetPosition3(List<ReSellerPlaylistDetail> list, int id) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;

    }
    /**
     * Same search over the admin-allowed entries, the first list tried without credentials.
     */
    private int checkGetPosition4(List<MDUserData> list, int id) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;

    }
    /**
     * Same search over the plain data list, the fallback without credentials.
     */
    private int checkGetPosition5(List<DataResponse> list, int id) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                position = i;
                break;
            }
        }
        return position;

    }

    /**
     * Records the SDK level for onWindowFocusChanged and applies sticky immersive full-screen
     * flags to the decor view.
     */
    private void hideSystemBars() {
        currentApiVersion = Build.VERSION.SDK_INT;
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decorView = getWindow().getDecorView();
        // Hide the system bars again whenever they become visible
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The listener acts only when the FULLSCREEN bit has been cleared, so visibility
                // changes that keep it set do not reapply the flags.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });
    }

    /**
     * Also the retry entry point from alertDialog, so every call sets the listeners again, resets
     * the eye tag and reads the device ID again before any request.
     */
    private void init() {
        binding.imgEye.setTag("Hide");
        binding.editTextUserId.setOnFocusChangeListener(this);
        binding.editTextPassword.setOnFocusChangeListener(this);
        binding.editTextSellerId.setOnFocusChangeListener(this);
        binding.linePass.setOnFocusChangeListener(this);
        macAddress = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Login button: user ID and password are required, and seller ID is optional. Clearing
        // isAutoLoginCall first makes getDynamicBaseUrl answer failures with the Welcome prompt
        // instead of a toast.
        binding.login.setOnClickListener(view -> {
            String uid = binding.editTextUserId.getText().toString();
            String password = binding.editTextPassword.getText().toString();
            String sellerId = binding.editTextSellerId.getText().toString();
            if(TextUtils.isEmpty(uid)){
                Toast.makeText(this,"Please Enter User ID First !",Toast.LENGTH_SHORT).show();

            }else if(TextUtils.isEmpty(password)) {
                Toast.makeText(this,"Please Enter Password First !",Toast.LENGTH_SHORT).show();

            }else {
                isAutoLoginCall=false;
                getDynamicBaseUrl(uid, password, sellerId,isAutoLoginCall);
            }

        });
        // The tag records what the next click does: "Show" reveals the text, and any other value
        // masks it. init sets "Hide", so the first click masks the password.
        binding.imgEye.setOnClickListener(view -> {
            if(binding.imgEye.getTag().toString().equals("Show")){
                binding.imgEye.setImageResource(R.drawable.eye_hide);
                binding.editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.imgEye.setTag("Hide");
            }else{
                binding.imgEye.setImageResource(android.R.drawable.ic_menu_view);
                binding.editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.imgEye.setTag("Show");
            }
        });
        binding.imgEye.setOnFocusChangeListener(this);
        // Without connectivity, only the toast and the retry prompt appear. With it, the stored
        // credentials are sent even when empty; if the server accepts them, getUserList then
        // reveals the form with the user ID field focused.
        if (!Utils.checkConnection(this)) {
            Toast.makeText(this, "No Internet Available Please Check Internet Connection ", Toast.LENGTH_SHORT).show();
            alertDialog("No Internet", "No Internet Connectivity Found!");
        } else {
            isAutoLoginCall=true;
            showLoadingDialog();
            getDynamicBaseUrl(SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID)
                    ,SharedPrefs.getString(this,Constant.STR_DynamicBaseUrl_PASSOWRD)
                    ,SharedPrefs.getString(this,Constant.STR_DynamicBaseUrl_SELLER_ID)
                    ,isAutoLoginCall
            );
        }

    }

    // Picks the stored playlist (or the one at defaultPosition) from the first non-empty list of the response
    private void setupPlaylistData(UserJsonResponse ug,String uid,String pw,int defaultPosition) {
        int position;
        String playerName = "";
        String url = "";
        String type = "";
        int playListId = 0;
        position = defaultPosition;
        // The playlist ID saved on the last run, or -1, selects the same playlist again when it is
        // still present. For example, saved ID 12 in a list with IDs [5, 12] gives position 1,
        // while a missing ID falls back to defaultPosition.
        int id = SharedPrefs.getInt(this, "playListId", -1);
        // With both uid and pw, the allowed, user-added and reseller lists are tried in that
        // order; otherwise the admin-allowed list and then data are tried. Only the first
        // non-empty list is searched, and defaultPosition must be a valid index in it; both
        // callers pass 0.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(pw)) {
            if (ug.getAllowPlaylistDetails() != null && ug.getAllowPlaylistDetails().size() != 0) {
                position = checkGetPosition(ug.getAllowPlaylistDetails(), id);
                if (position == -1) {
                    position = defaultPosition;
                }
                url = ug.getAllowPlaylistDetails().get(position).getPlaylistUrl();
                playerName = ug.getAllowPlaylistDetails().get(position).getPlaylistName();
                playListId = ug.getAllowPlaylistDetails().get(position).getId();
                type = ug.getAllowPlaylistDetails().get(position).getPlaylist_type();

            } else if (ug.getUserAddedPlaylist() != null && ug.getUserAddedPlaylist().size() != 0) {

                position = checkGetPosition2(ug.getUserAddedPlaylist(), id);
                if (position == -1) {
                    position = defaultPosition;
                }
                url = ug.getUserAddedPlaylist().get(position).getPlaylistUrl();
                playerName = ug.getUserAddedPlaylist().get(position).getPlaylistName();
                type = ug.getUserAddedPlaylist().get(position).getPlaylist_type();
                playListId = ug.getUserAddedPlaylist().get(position).getId();

            } else if (ug.getResaller_added_playlist() != null && ug.getResaller_added_playlist().size() != 0) {
                position = checkGetPosition3(ug.getResaller_added_playlist(), id);
                if (position == -1) {
                    position = defaultPosition;
                }
                url = ug.getResaller_added_playlist().get(position).getPlaylistUrl();
                playerName = ug.getResaller_added_playlist().get(position).getPlaylistName();
                playListId = ug.getResaller_added_playlist().get(position).getId();
                type = ug.getResaller_added_playlist().get(position).getPlaylist_type();
            }else{
                // With no list, url is cleared and setupPreferenceData still runs with an empty
                // url and type, ID 0 and position defaultPosition. It therefore stores type xc,
                // and getQueryMap returns at once on the empty url.
                SharedPrefs.save(this,"url","");
            }
        } else {
            if (ug.getAdminAllowUrl() != null && ug.getAdminAllowUrl().size() != 0) {
                position = checkGetPosition4(ug.getAdminAllowUrl(), id);
                if (position == -1) {
                    position = defaultPosition;
                }
                url = ug.getAdminAllowUrl().get(position).getPlaylistUrl();
                playerName = ug.getAdminAllowUrl().get(position).getPlaylistName();
                playListId = ug.getAdminAllowUrl().get(position).getId();
                type = ug.getAdminAllowUrl().get(position).getPlaylist_type();
            } else if (ug.getData() != null && ug.getData().size() != 0) {
                position = checkGetPosition5(ug.getData(), id);
                if (position == -1) {
                    position = defaultPosition;
                }
                url = ug.getData().get(position).getPlaylistUrl();
                playerName = ug.getData().get(position).getPlaylistName();
                playListId = ug.getData().get(position).getId();
                type = ug.getData().get(position).getPlaylist_type();
            }else{
                SharedPrefs.save(this,"url","");
            }
        }
        setupPreferenceData(url, playerName, playListId, type, position);
    }

    /**
     * Saves position and ID so setupPlaylistData can find the same playlist next time. A general
     * playlist keeps its URL as given, and its name is stored lowercased with spaces turned to
     * underscores, so "My List" becomes "my_list". Any other type has its URL rewritten by
     * getQueryMap and is stored as xc.
     */
    private void setupPreferenceData(String url, String playerName, int playListId, String type, int position) {
        SharedPrefs.save(this, "playListPosition", position);
        SharedPrefs.save(this, "playListId", playListId);
        if (type.equals("general")) {
            SharedPrefs.save(this, "playerListType", type);
            SharedPrefs.save(this, "url", url);
            SharedPrefs.save(this, "playerListTypeName", playerName.toLowerCase().replace(" ", "_"));
        } else {
            getQueryMap(url);
            SharedPrefs.save(this, "playerListType", "xc");
        }
    }

    /**
     * Registers the device on the account's mobile URL and keeps the new Retrofit interface in
     * dynamicApiInterface for getUserList. On success it saves device_key and continues to
     * getUserList with the same credentials and flag. A non-success status or a network failure
     * shows the Welcome retry prompt.
     */
    public void addID(String macId, String baseUrl,String user_id,String password,boolean isLoginCall) {
        dynamicApiInterface = APIClient.dynamicClient(baseUrl).
                create(APIInterface.class);
        Call<JsonResponse> call1 = dynamicApiInterface.addID(macId, "android", "APP_ID_PLACEHOLDER");
        call1.enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                JsonResponse jsonResponse = response.body();
                if (response.isSuccessful()) {
                    SharedPrefs.save(SplashActivity2.this, "device_key",
                            jsonResponse.data.device_key);
                    getUserList(user_id, password, isLoginCall);

                } else {
                    alertDialog("Welcome", "Please continue");

                }
            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                call.cancel();
                Log.e("error", "" + t.getMessage());
                alertDialog("Welcome", "Please continue!");

            }
        });


    }

    /**
     * Makes the form fields and login button unfocusable, so key navigation cannot land on them
     * behind the loading overlay; enableFocusOFUI undoes this.
     */
    public void disableFocusOFUI(){
        binding.editTextUserId.setFocusable(false);
        binding.editTextPassword.setFocusable(false);
        binding.editTextSellerId.setFocusable(false);
        binding.login.setFocusable(false);
    }
    public void enableFocusOFUI(){
        binding.editTextUserId.setFocusable(true);
        binding.editTextPassword.setFocusable(true);
        binding.editTextSellerId.setFocusable(true);
        binding.login.setFocusable(true);
    }

    /**
     * First network step of every login. It posts the credentials, seller ID and device ID to the
     * fixed base client and receives the account's mobile URL and settings. isLoginCall carries
     * isAutoLoginCall, so true means the startup attempt: rejections then give a toast and reveal
     * the form, while for the button they show the Welcome prompt.
     */
    public void getDynamicBaseUrl(String userID, String password, String seller_id,boolean isLoginCall) {
        APIInterface apiInterface = APIClient.getBaseClient().create(APIInterface.class);
        RequestData data=new RequestData("",macAddress,"android");
        Call<CustomBaseUrlResponse> call = apiInterface.getDynamicBaseURL(new CustomBaseUrlRequest("APP_ID_PLACEHOLDER", "APP_ID_PLACEHOLDER", "APP_KEY_PLACEHOLDER", data, userID, password,seller_id));
        call.enqueue(new Callback<CustomBaseUrlResponse>() {
            @Override
            public void onResponse(Call<CustomBaseUrlResponse> call, Response<CustomBaseUrlResponse> response) {
                Log.e("responese",response+" "+macAddress);
                CustomBaseUrlResponse baseUrlResponse = response.body();
                if (response.isSuccessful()) {
                    // Only an explicit false status counts as a rejection, and a null status
                    // continues like true. The toast shows the server's message, and
                    // dismissDialogs reveals the form.
                    if (baseUrlResponse.getStatus() != null && !baseUrlResponse.getStatus()) {
                        Toast.makeText(SplashActivity2.this,""+baseUrlResponse.getMsg(),Toast.LENGTH_SHORT).show();
                        dismissDialogs();
                    }else{
                        Log.e("responese",""+response.body());
                    // The mobile URL gets a trailing slash, so a value ending in "api" becomes
                    // "api/", before it is saved and passed to addID. The seller branch receives
                    // the unmodified getMobileUrl value instead.
                    String baseUrl = baseUrlResponse.getMobileUrl();
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += "/";
                    }
                        Utils.parseDateToddMMyyyy(baseUrlResponse.getData().getExpiryDate());
                    // The whole response is cached as JSON, and setupUI reads it on the next start
                    // for the logo and background.
                    SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_RESPONSE,new Gson().toJson(baseUrlResponse));
                    // A seller login happens only when the server enables it and the user entered
                    // a seller ID. This branch stores no credentials, because performSellerLogin
                    // saves the ones the seller server returns.
                    if(baseUrlResponse.getSellerID() && !TextUtils.isEmpty(seller_id)){
                        performSellerLogin(baseUrlResponse.getMobileUrl(),userID,password,seller_id,baseUrlResponse.getData().getDeviceId());
                    }else {
                        SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl, baseUrl);
                        SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl_Website, baseUrlResponse.getWebsiteUrl());
                        SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl_Phone, baseUrlResponse.getWebsiteInfo());
                        // The user ID and password returned by the server replace the stored ones,
                        // so the next automatic login sends these values.
                        SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_USER_ID, baseUrlResponse.getUserId());
                        SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_PASSOWRD, baseUrlResponse.getUser_password());
                        // A playlist response cached by an earlier getUserList in this activity
                        // skips device registration and opens HomeActivity at once. Otherwise
                        // addID and then getUserList run.
                        if(isLoginCall && userPlayListResponse!=null) {
                            setupPlaylistData(userPlayListResponse,userID,password,0);
                            dismissDialogs();
                            binding.layMain.setVisibility(View.GONE);
                            Intent i=new Intent(SplashActivity2.this,HomeActivity.class);
                            startActivity(i);
                            finish();
                        }else{

                            addID(macAddress, baseUrl, userID, password,isLoginCall);
                         }
                    }
                }
            } else {
            // A true isLoginCall here marks the startup attempt, which gets a toast and the
            // revealed form; a button login gets the retry prompt.
            if(isLoginCall) {
                Toast.makeText(SplashActivity2.this, "Wrong UserId or Password entered, please try again !", Toast.LENGTH_SHORT).show();
                dismissDialogs();
            }else{
                alertDialog("Welcome", "Please continue");
            }
            }
        }

            @Override
            public void onFailure(Call<CustomBaseUrlResponse> call, Throwable t) {
                call.cancel();
            Log.e("error", "" + t.getMessage());
            if(isLoginCall) {
                Toast.makeText(SplashActivity2.this, "Please try again !", Toast.LENGTH_SHORT).show();
                dismissDialogs();
            }else {
                alertDialog("Welcome", "Please continue!");
            }
        }
    }

                    );
    }

    /**
     * Seller login: a Volley POST to player_api.php on the mobile URL, with the user name and
     * password escaped by Uri.encode. A valid reply stores the seller ID and flag, plus the
     * credentials, expiry and status from user_info. It also points url at baseUrl with type xc
     * and opens HomeActivity.
     */
    private void performSellerLogin(String baseUrl,String userName,String password,String sellerId,String devID) {
            Log.e("TAG", "performSellerLogin "+baseUrl);

        String url = baseUrl+"/player_api.php?action=&username="+Uri.encode(userName)+
                    "&password="+Uri.encode(password);
                       StringRequest stringRequest=new StringRequest(Request.Method.POST, url,
                               response -> {
                            try {
                                       Gson gson = new Gson();
                                    Type type = new TypeToken<MDPlaylistInfo>() {}.getType();
                                    // The overlay is removed before parsing, so a parse failure
                                    // leaves the form visible and usable with only a toast.
                                    dismissDialogs();
                                    MDPlaylistInfo userInfo =gson.fromJson(response, type);
                                    SharedPrefs.save(SplashActivity2.this, "url", baseUrl);
                                    SharedPrefs.save(SplashActivity2.this, "playerListType", "xc");
                                    SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_SELLER_ID, sellerId);
                                    SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, true);
                                    SharedPrefs.save(SplashActivity2.this,Constant.STR_DynamicBaseUrl_USER_ID, userInfo.user_info.username);
                                    SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl_PASSOWRD, userInfo.user_info.password);
                                    SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE, userInfo.user_info.exp_date);
                                    SharedPrefs.save(SplashActivity2.this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS, userInfo.user_info.status);
                                    binding.layMain.setVisibility(View.GONE);
                                    startActivity(new Intent(SplashActivity2.this,HomeActivity.class));
                                    finish();

                                    } catch (Exception e) {
                                        // Any exception from parsing, or from a reply without
                                        // user_info, ends here. No preference has been written yet
                                        // at that point, because the first save comes after the
                                        // parse.
                                        Log.d("TAG", "performSellerLogin: "+e.getMessage());
                                        Toast.makeText(SplashActivity2.this,"No response from server",Toast.LENGTH_SHORT).show();
                                    }




                        }, error -> {
                                // Volley calls this after its retries are used up or on an error
                                // status; the toast appears and the form is revealed.
                                Log.e("volleyError", "performSellerLogin: "+ error.getMessage());
                                Toast.makeText(SplashActivity2.this,"No response from server",Toast.LENGTH_SHORT).show();
                                dismissDialogs();

                           });
        // A new request queue is created for each seller login attempt.
        RequestQueue requestQueue= Volley.newRequestQueue(SplashActivity2.this);
                            // Each try waits up to 5000 ms, with Volley's default retry count and
                            // backoff multiplier.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Utils.stopWhenFinished(requestQueue);
        requestQueue.add(stringRequest);
    }

        /**
         * Turns a playlist URL into a player_api.php URL on the same scheme and authority,
         * carrying over only the username and password query parameters; the path and all other
         * parameters are dropped. An empty key, or one that java.net.URL cannot parse, leaves
         * every preference untouched.
         */
        public void getQueryMap(String key) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            URL url = null;

            try {
                url = new URL(key);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url == null) {
                return;
            }
            // java.net.URL supplies the protocol and authority, while Uri reads the query
            // parameters already decoded.
            Uri uri = Uri.parse(key);

            // A missing parameter yields null, which the concatenations below write as the text
            // null.
            String username = uri.getQueryParameter("username");
            String password = uri.getQueryParameter("password");

            String base = url.getProtocol() + "://" + url.getAuthority();
            Log.e("data", base + "/player_api.php?username=" + username);

            SharedPrefs.save(SplashActivity2.this, "url", base + "/player_api.php?username=" + username + "&password=" + password);
            SharedPrefs.save(SplashActivity2.this, "base", base);
            SharedPrefs.save(SplashActivity2.this, "username", "" + username);
            SharedPrefs.save(SplashActivity2.this, "password", "" + password);
            Constant.clearConstantData();


        }

        /**
         * Fetches this device's playlist lists through dynamicApiInterface, which addID must have
         * set. The body is kept in userPlayListResponse even on a non-success status, where it is
         * null. On success, setupPlaylistData stores the chosen playlist.
         */
        public void getUserList(String uid, String pw,boolean isLoginCall) {

            Call<UserJsonResponse> call1 = dynamicApiInterface.userList(macAddress, "APP_ID_PLACEHOLDER");
            call1.enqueue(new Callback<UserJsonResponse>() {
                @Override
                public void onResponse(Call<UserJsonResponse> call, Response<UserJsonResponse> response) {
                    UserJsonResponse ug = response.body();
                    userPlayListResponse = ug;
                    if (response.isSuccessful()) {
                        setupPlaylistData(ug,uid,pw,0);

                        // When uid and pw are both present, HomeActivity opens whatever the value
                        // of isLoginCall. Without them, the form is revealed and the user ID field
                        // gets focus for manual entry.
                        if(!TextUtils.isEmpty(uid)&& !TextUtils.isEmpty(pw)) {
                            dismissDialogs();
                            if(!isLoginCall) {
                                binding.layMain.setVisibility(View.GONE);
                                Intent i = new Intent(SplashActivity2.this, HomeActivity.class);
                                startActivity(i);
                                finish();
                            }else{
                                if(isLoginCall) {
                                    binding.layMain.setVisibility(View.GONE);
                                    Intent i = new Intent(SplashActivity2.this, HomeActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }else{
                            dismissDialogs();
                            binding.editTextUserId.requestFocus();
                        }
                    } else {
                        // A non-success status or a network failure shows the Welcome prompt,
                        // whose Continue button restarts init.
                        alertDialog("Welcome", "Please continue");

                    }
                }

                @Override
                public void onFailure(Call<UserJsonResponse> call, Throwable t) {
                    call.cancel();
                    Log.e("error", "" + t.getMessage());
                    alertDialog("Welcome", "Please continue");

                }
            });

        }

    /**
     * Reapplies the immersive flags each time the window regains focus, for example after the
     * retry prompt closes. The KITKAT check uses the level that hideSystemBars stored during
     * onCreate.
     */
    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }
    }
