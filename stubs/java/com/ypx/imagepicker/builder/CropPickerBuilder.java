// Stands in for YImagePicker's CropPickerBuilder: picks pictures and videos through Android's own
// document picker (ACTION_GET_CONTENT) instead of the library's grid. The result comes back
// through the activity's ActivityResultRegistry; items of a filtered type, videos outside the
// duration range and items beyond the maximum count are dropped (the presenter tells the user).
// The grid's layout options (camera cell, column count, gap, first item) have nothing to act on
// in the system picker and are only kept for the chain.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class CropPickerBuilder {

    private static int sequence;

    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private Set<MimeType> mimeTypes = MimeType.ofAll();
    private final Set<MimeType> filtered = EnumSet.noneOf(MimeType.class);
    private long minVideoDuration;
    private long maxVideoDuration = Long.MAX_VALUE;

    public CropPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public CropPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public CropPickerBuilder showCamera(boolean show) {
        return this;
    }

    public CropPickerBuilder mimeTypes(Set<MimeType> types) {
        this.mimeTypes = types;
        return this;
    }

    public CropPickerBuilder setColumnCount(int count) {
        return this;
    }

    public CropPickerBuilder filterMimeTypes(MimeType... types) {
        for (MimeType t : types) {
            filtered.add(t);
        }
        return this;
    }

    public CropPickerBuilder assignGapState(boolean gap) {
        return this;
    }

    public CropPickerBuilder setFirstImageItem(ImageItem item) {
        return this;
    }

    public CropPickerBuilder setFirstImageItemSize(int width, int height) {
        return this;
    }

    public CropPickerBuilder setMaxVideoDuration(long ms) {
        this.maxVideoDuration = ms;
        return this;
    }

    public CropPickerBuilder setMinVideoDuration(long ms) {
        this.minVideoDuration = ms;
        return this;
    }

    /** Opens the system picker; the listener gets the accepted items, if any. */
    public void pick(Activity activity, final OnImagePickCompleteListener listener) {
        final Context context = activity;
        List<String> types = new ArrayList<>();
        boolean images = false;
        boolean videos = false;
        for (MimeType t : mimeTypes) {
            if (!filtered.contains(t)) {
                types.add(t.getMimeType());
                images |= t.getMimeType().startsWith("image/");
                videos |= t.getMimeType().startsWith("video/");
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images && !videos ? "image/*" : videos && !images ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);

        final String key = "imagepicker.pick." + (++sequence);
        final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        holder[0].unregister();
                        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                            return;
                        }
                        ArrayList<ImageItem> items = accept(context, uris(result.getData()));
                        if (!items.isEmpty() && listener != null) {
                            listener.onImagePickComplete(items);
                        }
                    }
                });
        holder[0] = launcher;
        launcher.launch(intent);
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private ArrayList<ImageItem> accept(Context context, List<Uri> uris) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            String type = typeOf(context, uri);
            if (type == null || !allowed(type)) {
                continue;
            }
            if (type.startsWith("video/")) {
                long duration = duration(context, uri);
                if (duration > 0 && (duration < minVideoDuration || duration > maxVideoDuration)) {
                    tip(context, "视频时长需在" + minVideoDuration / 1000 + "到" + maxVideoDuration / 1000 + "秒之间");
                    continue;
                }
            }
            if (items.size() >= maxCount) {
                tip(context, "最多只能选择" + maxCount + "个文件");
                break;
            }
            // Each item keeps the picked file's own Uri and type, with no crop step, while the
            // library's crop picker hands back cropped pictures.
            items.add(new ImageItem(uri, type));
        }
        return items;
    }

    /** The type's family must be offered, and the exact type must not be filtered out. */
    private boolean allowed(String type) {
        for (MimeType t : filtered) {
            if (t.getMimeType().equals(type)) {
                return false;
            }
        }
        String family = type.substring(0, type.indexOf('/') + 1);
        for (MimeType t : mimeTypes) {
            if (family.length() > 0 && t.getMimeType().startsWith(family)) {
                return true;
            }
        }
        return false;
    }

    private static String typeOf(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        return type;
    }

    private static long duration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private void tip(Context context, String msg) {
        if (presenter != null) {
            presenter.tip(context, msg);
        }
    }
}
