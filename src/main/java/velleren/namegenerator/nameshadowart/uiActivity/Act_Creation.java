/*
 * Lists every entry of the FancyVelleRen folder in external storage once, in onCreate, sorts them
 * by modification time and shows them in a GridView through an inline BaseAdapter that Glide
 * fills. A tap passes the entry's absolute path to Act_Share and finishes this screen. Back, from
 * the key or the on-screen button, brings Act_Home forward.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import velleren.namegenerator.nameshadowart.R;

/**
 * Grid of the images that Act_FancyArt saved in FancyVelleRen, newest first. A tapped image opens
 * Act_Share with "isfrommain" "1", so back there returns here.
 */
public class Act_Creation extends Activity {
    /**
     * Filled once in onCreate and read by the adapter and the click listener, so positions in the
     * grid match indexes here.
     */
    final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "FancyVelleRen").listFiles();
        if (files != null) {
            images.addAll(Arrays.asList(files));
            Collections.sort(images, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Reversed arguments put newer files first: for a at 1000 and b at 2000,
                    // Long.compare(2000, 1000) is positive, so a sorts after b.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
        }

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // A new cell only: GridView measures with cell 0, then adds it by the params it set there.
                if (imageView == null) {
                    imageView = new ImageView(Act_Creation.this);
                    // The height of 300 is in pixels, not dp, so a cell's size on screen changes
                    // with display density.
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Glide loads off the main thread and cancels any earlier request on a reused
                // view, so a recycled cell does not end up with a stale image.
                Glide.with(Act_Creation.this).load(images.get(position)).into(imageView);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Act_Creation.this, Act_Share.class);
                intent.putExtra("ImagePath", images.get(position).getAbsolutePath());
                intent.putExtra("isfrommain", "1");
                startActivity(intent);
                // Finishing drops this instance, so coming back to the grid later builds it again
                // from a fresh folder listing.
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button takes the same path as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Act_Home.class);
        // CLEAR_TOP removes the activities above an existing Act_Home in the task, rather than
        // stacking another home on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
