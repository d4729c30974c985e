/*
 * Fetches the device's playlists from the device API and, when one is picked, writes its
 * connection settings to SharedPrefs and returns RESULT_OK. onCreate sets an adapter over the
 * still empty names list, then enqueues userList. The callback fills playlists and names in step,
 * so a row position indexes both, and choose reads playlists by that position. Until the answer
 * arrives the list shows no rows.
 */
package com.cz.CINEPLAY.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.CINEPLAY.API.APIClient;
import com.cz.CINEPLAY.API.APIInterface;
import com.cz.CINEPLAY.API.DataResponse;
import com.cz.CINEPLAY.API.UserJsonResponse;
import com.cz.CINEPLAY.Adapter.NameListAdapter;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device's playlists (userList; the same list SplashActivity2 picks from). The chosen one is
 * stored as SplashActivity2 stores one and RESULT_OK makes home reload.
 */
public class ChangeServerActivity extends AppCompatActivity {
    /**
     * Index i here and in names is always the same playlist, which lets choose map a clicked row
     * back to its entry.
     */
    private final List<DataResponse> playlists = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private NameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.txtTitle)).setText("Playlists");
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this names list by reference, so rows added later appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new NameListAdapter(names, position -> choose(position));
        rvList.setAdapter(adapter);

        // The ANDROID_ID is sent as the mac_address form field.
        String macAddress = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device API address saved earlier under STR_DynamicBaseUrl, not the portal address.
        APIInterface apiInterface = APIClient.dynamicClient(SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl)).create(APIInterface.class);
        // APIClient posts callbacks to the main looper, so the Toast and adapter calls below run
        // on the UI thread.
        apiInterface.userList(macAddress, "APP_ID_PLACEHOLDER").enqueue(new Callback<UserJsonResponse>() {
            @Override
            public void onResponse(Call<UserJsonResponse> call, Response<UserJsonResponse> response) {
                UserJsonResponse ug = response.body();
                if (!response.isSuccessful() || ug == null) {
                    Toast.makeText(ChangeServerActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
                    return;
                }
                // As in SplashActivity2.setupPlaylistData: a typed login uses the first non-empty of
                // the first three lists, otherwise of the last two.
                boolean typedLogin = !TextUtils.isEmpty(SharedPrefs.getString(ChangeServerActivity.this, Constant.STR_DynamicBaseUrl_USER_ID))
                        && !TextUtils.isEmpty(SharedPrefs.getString(ChangeServerActivity.this, Constant.STR_DynamicBaseUrl_PASSOWRD));
                // Example: with a typed login, an empty allowPlaylistDetails and two entries in
                // userAddedPlaylist, those two are shown; if every list is null or empty, the loop
                // sees an empty list and adds nothing.
                List<? extends DataResponse> list = typedLogin
                        ? firstNonEmpty(ug.getAllowPlaylistDetails(), ug.getUserAddedPlaylist(), ug.getResaller_added_playlist())
                        : firstNonEmpty(ug.getAdminAllowUrl(), ug.getData());
                for (DataResponse entry : list) {
                    playlists.add(entry);
                    names.add(entry.getPlaylistName());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<UserJsonResponse> call, Throwable t) {
                Toast.makeText(ChangeServerActivity.this, "No response from server", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SafeVarargs
    private static List<? extends DataResponse> firstNonEmpty(List<? extends DataResponse>... lists) {
        for (List<? extends DataResponse> list : lists) {
            if (list != null && list.size() != 0) {
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Stores the playlist as SplashActivity2.setupPreferenceData / getQueryMap do.
     */
    private void choose(int position) {
        DataResponse playlist = playlists.get(position);
        // playListPosition is the row index within this screen's list.
        SharedPrefs.save(this, "playListPosition", position);
        SharedPrefs.save(this, "playListId", playlist.getId());
        if ("general".equals(playlist.getPlaylist_type())) {
            SharedPrefs.save(this, "playerListType", "general");
            SharedPrefs.save(this, "url", playlist.getPlaylistUrl());
            // Example: "My List" is stored as "my_list"; only spaces are replaced.
            SharedPrefs.save(this, "playerListTypeName", playlist.getPlaylistName().toLowerCase().replace(" ", "_"));
        } else {
            // An XC playlist URL is taken apart: scheme and authority become the base, and any
            // path and other query parameters are dropped.
            Uri uri = Uri.parse(playlist.getPlaylistUrl());
            String base = uri.getScheme() + "://" + uri.getAuthority();
            String username = uri.getQueryParameter("username");
            String password = uri.getQueryParameter("password");
            // The username and password query values are joined again into a player_api.php URL on
            // that base; an absent parameter is joined as the text "null".
            SharedPrefs.save(this, "url", base + "/player_api.php?username=" + username + "&password=" + password);
            SharedPrefs.save(this, "base", base);
            SharedPrefs.save(this, "username", "" + username);
            SharedPrefs.save(this, "password", "" + password);
            SharedPrefs.save(this, "playerListType", "xc");
        }
        // The playlist is stored as a device playlist, so a seller login ends here; left on, home
        // would append the seller's player_api.php credentials to this url once more.
        SharedPrefs.save(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false);
        // Also for a general playlist: home reloads only while isDateShowing is false.
        Constant.clearConstantData();
        // The caller reloads on RESULT_OK; finish returns straight to it.
        setResult(RESULT_OK);
        finish();
    }
}
