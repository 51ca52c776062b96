package com.ixrodex.gallery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrodex.gallery.home.GalleryTypes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Picks pictures from the device's gallery: build() gives the choice dialog; each picked picture
 * is copied to a JPEG in the cache (scaled to fit outputX x outputY, cropped to aspectX:aspectY
 * when both are set) and handed to onResult, the whole pick to onResults.
 */
public class SelectorBuilder {
    private final FragmentActivity activity;
    private GalleryTypes type = GalleryTypes.PICTURES;
    private int aspectX;
    private int aspectY;
    private int outputX = 1024;
    private int outputY = 1024;
    private int quality = 90;
    private int count = 1;
    private Function2<GalleryTypes, File, Unit> onResult;
    private Function1<List<Pair<GalleryTypes, File>>, Unit> onResults;

    public SelectorBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public GalleryTypes getType() {
        return type;
    }

    public void setType(GalleryTypes type) {
        this.type = type;
    }

    public int getAspectX() {
        return aspectX;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void onResult(Function2<GalleryTypes, File, Unit> onResult) {
        this.onResult = onResult;
    }

    public void onResults(Function1<List<Pair<GalleryTypes, File>>, Unit> onResults) {
        this.onResults = onResults;
    }

    public Dialog build() {
        return new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"Choose from library", "Cancel"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 0) pick();
                })
                .create();
    }

    private void pick() {
        PickFragment fragment = new PickFragment();
        fragment.builder = this;
        fragment.setRetainInstance(true);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PickFragment.TAG).commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        fragment.startActivityForResult(Intent.createChooser(intent, null), PickFragment.REQUEST);
    }

    private void deliver(List<Uri> uris) {
        List<Pair<GalleryTypes, File>> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (files.size() >= Math.max(1, count)) break;
            File file = copy(uri);
            if (file == null) continue;
            files.add(new Pair<>(type, file));
            if (onResult != null) onResult.invoke(type, file);
        }
        if (onResults != null && !files.isEmpty()) onResults.invoke(files);
    }

    @Nullable
    private File copy(Uri uri) {
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) return null;
            if (aspectX > 0 && aspectY > 0) {
                int width = bitmap.getWidth();
                int height = Math.min(bitmap.getHeight(), width * aspectY / aspectX);
                width = Math.min(width, height * aspectX / aspectY);
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            float scale = Math.min(1f, Math.min((float) outputX / bitmap.getWidth(), (float) outputY / bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            File file = File.createTempFile("gallery_", ".jpg", activity.getCacheDir());
            try (FileOutputStream output = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the picker's answer and removes itself.
     */
    public static class PickFragment extends Fragment {
        static final String TAG = "SelectorBuilder.pick";
        static final int REQUEST = 0x6A11;
        SelectorBuilder builder;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode != REQUEST || resultCode != FragmentActivity.RESULT_OK || data == null || builder == null) return;
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            builder.deliver(uris);
        }
    }
}
