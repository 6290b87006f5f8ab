package com.tellalin.yarn.ui.activity.other;

import static com.tellalin.yarn.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tellalin.yarn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClippingViewActivityTest {

    @Test
    public void writesTheCentreSquareAndAnswers666() throws Exception {
        File picked = File.createTempFile("wide", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String news = picked.getPath().replace(".png", "_new.png");
        ClippingViewActivity a = Robolectric.buildActivity(ClippingViewActivity.class,
                new Intent().putExtra("fileNews", picked).putExtra("news", news)).setup().get();
        tap(a.findViewById(R.id.title_right_textview));

        assertTrue(a.isFinishing());
        assertEquals(ClippingViewActivity.RESULT_CLIPPING, shadowOf(a).getResultCode());
        assertEquals(news, shadowOf(a).getResultIntent().getStringExtra("news"));
        Bitmap square;
        try (FileInputStream in = new FileInputStream(news)) {
            square = BitmapFactory.decodeStream(in);
        }
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());
    }
}
