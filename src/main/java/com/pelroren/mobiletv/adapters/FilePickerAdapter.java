/*
 * Shows the entries of a folder as rows of an icon and a name, and reports taps through
 * OnFileClick with the row's position and File. The icon comes from getFileType. It treats
 * anything that lists as a folder, and otherwise matches the name's last dot-suffix against fixed
 * extension tables, ignoring case. Playlist files are told apart only in the bind step. updateData
 * swaps the whole array and redraws every row.
 */
package com.pelroren.mobiletv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelroren.mobiletv.R;

import java.io.File;

public class FilePickerAdapter extends RecyclerView.Adapter<FilePickerAdapter.FileHolder> {
    /**
     * The tables are checked in order: video, image, document, then the last. The first match
     * wins, and because matching ignores case, the lower-case entries of the last table also match
     * upper-case names.
     */
    String[] VIDE_EXTENSIONS = {".MP4", ".MOV", ".WMV", ".AVI", ".AVCHD", ".FLV", ".SWF", ".F4V", ".MKV", ".WEBM", ".MPEG-2"};
    String[] IMAGE_EXTENSIONS = {".JPG", ".PNG", ".GIF", ".WEBP", ".TIFF", ".PSD", ".RAW", ".JPEG", ".HEIF", ".INDD", ".BMP"};
    String[] DOCUMENT_EXTENSIONS = {".DOC", ".DOCX", ".HTML", ".ODT", ".PDF", ".XLS", ".XLSX", ".ODS", ".PPT", ".PPTX", ".TXT"};
    String[] APK_EXTENSIONS = {".apk", ".exe", ".jar"};

    private File[] mFiles;
    private OnFileClick mClick;
    private static final String TAG = "FilePickerAdapter";

    public FilePickerAdapter(File[] files, OnFileClick mClick) {
        this.mFiles = files;
        this.mClick = mClick;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_dialog_picker, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        File file = mFiles[position];
        FileType type = getFileType(file);
        switch (type) {
            case FOLDER:
                holder.ivFileIcon.setImageResource(R.drawable.ic_folder);
                break;
            case VIDEO:
                holder.ivFileIcon.setImageResource(R.drawable.ic_video);
                break;
            case IMAGE:
                holder.ivFileIcon.setImageResource(R.drawable.ic_image);
                break;
            case DOCUMENT:
                holder.ivFileIcon.setImageResource(R.drawable.ic_document);
                break;
            case UNKNOWN:
                // Playlist suffixes are in no table, so they arrive here as UNKNOWN and are
                // matched case-sensitively: "news.m3u8" gets the playlist icon, while "news.M3U8"
                // gets the unsupported one.
                if (file.getName().endsWith(".m3u") || file.getName().endsWith(".m3u8")) {
                    holder.ivFileIcon.setImageResource(R.drawable.ic_playlist_play_);
                } else {
                    holder.ivFileIcon.setImageResource(R.drawable.ic_unsupport);
                }
                break;

            case APK:
                holder.ivFileIcon.setImageResource(R.drawable.ic_apk);
                break;
        }
        holder.tvName.setText(file.getName());
    }

    FileType getFileType(@NonNull File file) {
        // listFiles returns non-null only for a directory it can read, so this is the folder test;
        // an unreadable folder falls through to the name checks.
        if (file.listFiles() != null) {
            return FileType.FOLDER;
        }
        // A name with no dot has no extension to match.
        if (!file.getName().contains(".")) {
            return FileType.UNKNOWN;
        }

        // Takes the name from the last dot on, keeping the dot to match the table entries;
        // "clip.final.Mp4" gives ".Mp4", which equals ".MP4" ignoring case and returns VIDEO.
        String ext = file.getName().substring((file.getName().lastIndexOf(".")));

        if (!ext.isEmpty()) {
            for (String s : VIDE_EXTENSIONS) {
                if (s.equalsIgnoreCase(ext)) {
                    return FileType.VIDEO;
                }
            }

            for (String s : IMAGE_EXTENSIONS) {
                if (s.equalsIgnoreCase(ext)) {
                    return FileType.IMAGE;
                }
            }

            for (String s : DOCUMENT_EXTENSIONS) {
                if (s.equalsIgnoreCase(ext)) {
                    return FileType.DOCUMENT;
                }
            }

            for (String s : APK_EXTENSIONS) {
                if (s.equalsIgnoreCase(ext)) {
                    return FileType.APK;
                }
            }
        }
        return FileType.UNKNOWN;
    }

    /**
     * The new array replaces the old one outright, and every row is rebound.
     */
    public void updateData(File[] data) {
        mFiles = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mFiles.length;
    }

    public interface OnFileClick {
        void back();

        void onFileClicked(int position, File f);
    }

    enum FileType {
        FOLDER,
        IMAGE,
        VIDEO,
        OTHER,
        APK,
        UNKNOWN,
        DOCUMENT,
    }

    class FileHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivFileIcon;

        public FileHolder(@NonNull View itemView) {
            super(itemView);
            // The position is read at tap time and used both as the reported index and to pick the
            // File from the current array.
            itemView.setOnClickListener((v) -> {
                mClick.onFileClicked(getAdapterPosition(), mFiles[getAdapterPosition()]);
            });
            tvName = itemView.findViewById(R.id.rvTVFileName);
            ivFileIcon = itemView.findViewById(R.id.ivFolder);
        }
    }
}
