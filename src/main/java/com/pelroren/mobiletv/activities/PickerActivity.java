/*
 * Shows the data URI of the launching intent in a toast, then displays the picker layout.
 */
package com.pelroren.mobiletv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelroren.mobiletv.databinding.ActivityPickerBinding;

public class PickerActivity extends AppCompatActivity {

    private static final String TAG = "PickerActivity";
    /**
     * Each extension is upper case with its leading dot, including compound ones such as .MPEG-2.
     */
    String[] VIDE_EXTENSIONS = {".MP4",".MOV",".WMV",".AVI",".AVCHD",".FLV",".SWF",".F4V",".MKV",".WEBM",".MPEG-2"};
    ActivityPickerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPickerBinding.inflate(getLayoutInflater());

        Intent intent = getIntent();
        // An intent without data still reaches the toast: concatenation turns the null URI into
        // "null".
        if (intent != null){
            Uri uri = intent.getData();
            Toast.makeText(this, "data -> " + uri, Toast.LENGTH_SHORT).show();
        }

        // The binding is inflated before the intent is read but becomes the content only after the
        // toast.
        setContentView(mBinding.getRoot());

    }
}
