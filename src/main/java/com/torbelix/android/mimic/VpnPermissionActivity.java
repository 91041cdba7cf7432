/*
 * Asks the system for VPN consent when it is needed, passes the outcome to
 * MimicVpnService.onPermissionChecked along with the intent that started the activity, and then
 * finishes. A static flag stops a second instance from opening another consent dialog while one is
 * pending. A launch failure is reported as a cancel.
 */
package com.torbelix.android.mimic;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torbelix.android.logic.R;

/**
 * Activity used to request the VPN permission and pass the result on to MimicVpnService.
 */
public class VpnPermissionActivity extends AppCompatActivity{
    public static final int REQ_VPN_PERMISSION = 201;
    /**
     * Static, so it is shared by all instances. It is set before the consent dialog opens and
     * cleared when the result arrives or the launch fails.
     */
    private static boolean askingForPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_permission);

        // A recreated activity does not ask again; the pending result still comes through
        // onActivityResult.
        if(savedInstanceState != null){
            return;
        }
        // Another instance is already waiting for consent, so this one finishes without reporting
        // anything.
        if(askingForPermission){
            finish();
            return;
        }

        // prepare returns null when consent has already been granted, which is reported straight
        // away as RESULT_OK.
        Intent intent = VpnService.prepare(this);
        if(intent != null){
            try{
                askingForPermission = true;
                startActivityForResult(intent, REQ_VPN_PERMISSION);
            }catch(Exception e){
                Toast.makeText(this, R.string.vpn_not_supported, Toast.LENGTH_LONG).show();
                askingForPermission = false;
                sendPermissionResult(RESULT_CANCELED, getIntent());
            }
        }else{
            sendPermissionResult(RESULT_OK, getIntent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQ_VPN_PERMISSION){
            askingForPermission = false;
            sendPermissionResult(resultCode, getIntent());
        }else{
            // Results for other request codes close the activity without reporting.
            finish();
        }
    }

    private void sendPermissionResult(int resultCode, Intent starterIntent){
        // The starting intent is handed on so the service receives the original request along with
        // the result.
        MimicVpnService.onPermissionChecked(this, resultCode, starterIntent);
        finish();
    }

}
