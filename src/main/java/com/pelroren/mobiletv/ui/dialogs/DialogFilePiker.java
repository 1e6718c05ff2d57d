/*
 * Browses the device's external storage to pick a .m3u file. It opens at the storage root, and
 * each tap either goes down into a directory or, for a .m3u name, hands the file to the
 * OnPikerClose caller and closes. The header steps back to the parent directory. mLastFile tracks
 * the directory on screen and is kept in step with the adapter's list and the path label.
 */
package com.pelroren.mobiletv.ui.dialogs;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.adapters.FilePickerAdapter;
import com.pelroren.mobiletv.databinding.DialogFilePikerLayoutBinding;

import java.io.File;

public class DialogFilePiker extends DialogFragment implements FilePickerAdapter.OnFileClick {

    private File mLastFile;
    private OnPikerClose mClose;
    private DialogFilePikerLayoutBinding mBinding;
    private FilePickerAdapter adapter;
    private File[] mFiles;
    private static final String TAG = "DialogFilePiker";
    private String path;

    public DialogFilePiker() {
        // used by the system when it makes the dialog again, e.g. after a rotation
    }

    public DialogFilePiker(OnPikerClose onPikerClose) {
        mClose = onPikerClose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system, the picker has lost the caller that takes the file: it closes,
        // and Browse opens a new one.
        if (mClose == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DialogFilePikerLayoutBinding.inflate(inflater, container, false);
        mBinding.pikeFileHeader.setOnClickListener(v -> back());
        mLastFile = Environment.getExternalStorageDirectory();
        // If the root can't be listed, listFiles returns null and no adapter is set, so the list
        // stays empty.
        mFiles = mLastFile.listFiles();
        if (mFiles != null) {
            mBinding.pikeFilePath.setText(mLastFile.getPath());
            adapter = new FilePickerAdapter(mFiles, this);
            mBinding.rvFiles.setAdapter(adapter);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onFileClicked(int position, File file) {
        // The suffix match is case-sensitive, so "list.M3U" is handled as a directory.
        if (file.getName().endsWith(".m3u")) {
            Log.d(TAG, "onBindViewHolder: file -< escape -> " + file.getName());
            mClose.onPikerClose(true, file);
            dismiss();
        } else {
            // listFiles returns null for a plain file or an unreadable directory, and the view
            // then stays on the current directory.
            File[] files = file.listFiles();
            mFiles = files;
            if (files != null) {
                adapter.updateData(mFiles);
                mLastFile = file;
                mBinding.pikeFilePath.setText(mLastFile.getPath());
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.dialogPiker;
    }

    @Override
    public void back() {
        // Drops the last path segment: "/storage/emulated/0/Music" becomes "/storage/emulated/0".
        String path = mLastFile.getPath().substring(0, mLastFile.getPath().lastIndexOf("/"));
        File file = new File(path);
        File[] files = file.listFiles();
        mFiles = files;
        // A parent that can't be listed leaves the current directory shown.
        if (files != null) {
            mLastFile = file;
            adapter.updateData(mFiles);
            mBinding.pikeFilePath.setText(mLastFile.getPath());
        }
    }

    public interface OnPikerClose {
        void onPikerClose(boolean isDone, File file);
    }
}
