/*
 * Shows picked images in a grid and also drives the picking of them. Positions below images.size()
 * show an image with its delete mark. While the count is below max, one extra position after them
 * is the add cell. Tapping the add cell finds or adds a PickFragment on the host FragmentActivity,
 * points it back at this adapter and starts ACTION_GET_CONTENT. The fragment's onActivityResult
 * then calls addPicked, which copies the content into cache/selected_img and appends the path.
 * Deleting an image removes both the path and its cached file.
 */
package com.zennedor.library.selectimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedor.library.R;
import com.zennedor.library.imageload.ImageLoadUtils;
import com.zennedor.library.utils.IToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked local images, up to max, followed by an add cell while there is room. The add cell opens the
 * system image picker (through a headless fragment, so the screen needs no onActivityResult); the picked image
 * is copied into the app's cache dir and its file path added. Each image has a delete mark.
 */
public class SelectedImgAdapter extends RecyclerView.Adapter<SelectedImgAdapter.Holder> {

    /**
     * The tag under which the single PickFragment per FragmentManager is found again on later
     * taps.
     */
    private static final String FRAGMENT_TAG = "lib_select_img";

    private final Context context;
    private final int max;
    /**
     * Absolute paths of files this adapter wrote into the cache. getLocalImageData returns this
     * list itself, so callers see later additions and removals.
     */
    private final ArrayList<String> images = new ArrayList<>();

    public SelectedImgAdapter(Context context, RecyclerView recyclerView, int max) {
        this.context = context;
        this.max = max;
        // An existing GridLayoutManager is kept. Anything else, or no layout manager, is replaced
        // by a 4-column grid.
        if (recyclerView != null && !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }
    }

    /** File paths of the picked images, in order. */
    public List<String> getLocalImageData() {
        return images;
    }

    @Override
    public int getItemCount() {
        // One extra cell while there is room. With max 3, two images give 3 cells, and three
        // images also give 3 cells, with no add cell.
        return images.size() < max ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Views are recycled between image cells and the add cell, so each branch sets both
        // visibilities and the click listener.
        if (position < images.size()) {
            String path = images.get(position);
            ImageLoadUtils.showImageViewNomer(context, path, holder.img);
            holder.add.setVisibility(View.GONE);
            holder.del.setVisibility(View.VISIBLE);
            // Image cells do nothing on tap. This removes the listener left by an earlier add-cell
            // binding.
            holder.itemView.setOnClickListener(null);
            // The lambda captures path, not position, so it still removes the right item after
            // other items shift.
            holder.del.setOnClickListener(v -> {
                images.remove(path);
                // The cached copy is deleted too. Every path here names a file this adapter
                // created, not the user's original.
                new File(path).delete();
                // A full refresh is used because removing one image may bring the add cell back.
                notifyDataSetChanged();
            });
        } else {
            // A colour resource is shown through the resource overload as the add cell's
            // background.
            ImageLoadUtils.showImageView(context, R.color.lib_add_bg, holder.img);
            holder.add.setVisibility(View.VISIBLE);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> pick());
        }
    }

    private void pick() {
        Context base = context;
        // Unwraps ContextWrappers to reach the Activity, the same way ImageLoadUtils does.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // Only a FragmentActivity has the support FragmentManager that hosts the PickFragment. Any
        // other host gets a toast and no picker.
        if (!(base instanceof FragmentActivity)) {
            IToastUtils.showToast("无法打开相册");
            return;
        }
        FragmentManager fm = ((FragmentActivity) base).getSupportFragmentManager();
        PickFragment fragment = (PickFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            // Committing now attaches the fragment before pick() calls startActivityForResult. The
            // state-loss variant lets this run even after state was saved.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        // Set on every tap, because this plain field is not saved with the fragment.
        fragment.adapter = this;
        fragment.pick();
    }

    /** Copies the picked image into the cache dir and adds its path. */
    void addPicked(Uri uri) {
        // A result that would push the count past max is dropped.
        if (images.size() >= max) {
            return;
        }
        String path = copyToCache(uri);
        if (path == null) {
            IToastUtils.showToast("图片读取失败");
            return;
        }
        images.add(path);
        notifyDataSetChanged();
    }

    private String copyToCache(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        // The extension follows the MIME type (image/png gives png). An unknown type gets jpg.
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(context.getCacheDir(), "selected_img");
        // The result of mkdirs is not checked. If the directory is missing, FileOutputStream
        // throws and the copy returns null.
        dir.mkdirs();
        // The current time plus the current count keeps names apart, and delete and remove rely on
        // each path being distinct.
        File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + images.size() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri)) {
            // A provider that returns no stream is treated as a read failure.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A partly written file is removed so the cache holds only complete copies.
            file.delete();
            return null;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final View add;
        final View del;

        Holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.selectedImg);
            add = itemView.findViewById(R.id.selectedAdd);
            del = itemView.findViewById(R.id.selectedDel);
        }
    }

    /** Headless fragment that starts the system picker and receives its result. */
    public static class PickFragment extends Fragment {
        /**
         * The request code that onActivityResult matches to recognise this picker's result.
         */
        private static final int REQUEST_PICK = 0x51;
        SelectedImgAdapter adapter;

        /**
         * CATEGORY_OPENABLE limits the choices to content that openInputStream can read, which
         * copyToCache relies on.
         */
        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                IToastUtils.showToast("无法打开相册");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled picks, empty results and a fragment that has no adapter are all ignored.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null
                    && data.getData() != null && adapter != null) {
                adapter.addPicked(data.getData());
            }
        }
    }
}
