package com.cz.CINEPLAY.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cz.CINEPLAY.Model.response.CustomBaseUrlResponse;
import com.cz.CINEPLAY.R;
import com.cz.CINEPLAY.Utlis.Constant;
import com.cz.CINEPLAY.Utlis.SharedPrefs;
import com.cz.CINEPLAY.Utlis.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The account: user ID, expiry and status. Logout returns RESULT_OK; home (directly, or through
 * settings' request 456) then clears the preferences and returns to the login screen.
 */
public class UserAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);

        String expiry = "";
        String status;
        if (SharedPrefs.getBoolean(this, Constant.STR_DynamicBaseUrl_SELLER_ID_LOGIN, false)) {
            // A seller login keeps the panel account's expiry (Unix seconds) and status.
            status = SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_SELLER_ID_STATUS);
            try {
                long seconds = Long.parseLong(SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_SELLER_ID_EXPIRE));
                expiry = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(seconds * 1000));
            } catch (NumberFormatException e) {
                expiry = "-";
            }
        } else {
            CustomBaseUrlResponse response = new Gson().fromJson(SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_RESPONSE), CustomBaseUrlResponse.class);
            if (response != null && response.getData() != null) {
                expiry = Utils.parseDateToddMMyyyy(response.getData().getExpiryDate());
            }
            // Set by home when the device registration (addID) answers Expired or In-Active.
            status = Constant.isAccountExpired ? "Expired / In-Active" : "Active";
        }
        ((TextView) findViewById(R.id.txtUserId)).setText("User ID: " + SharedPrefs.getString(this, Constant.STR_DynamicBaseUrl_USER_ID));
        ((TextView) findViewById(R.id.txtExpiry)).setText("Expiry Date: " + expiry);
        ((TextView) findViewById(R.id.txtStatus)).setText("Status: " + status);

        findViewById(R.id.btnLogout).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.btnLogout).requestFocus();
    }
}
