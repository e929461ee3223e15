// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The device camera of the stand-in. Each picture is the next image file (jpg, jpeg, png; by name)
 * of the folder named by the system property {@code scanner.camera.dir}, in turn; without such a
 * folder, a generated page: a white sheet with text lines, slightly turned, on a dark desk.
 */
public final class CameraStandIn {

    public static final String DIR_PROPERTY = "scanner.camera.dir";

    private static int sNext;

    private CameraStandIn() {
    }

    static File[] pictures() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            return new File[0];
        }
        File[] files = new File(dir).listFiles((d, name) -> {
            String lower = name.toLowerCase();
            return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
        });
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** The picture the camera currently points at (what a preview shows). */
    public static synchronized Bitmap currentFrame() {
        File[] files = pictures();
        if (files.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(files[sNext % files.length].getAbsolutePath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return generatedPage();
    }

    /** Takes a picture into {@code target}; false if it cannot be written. */
    public static synchronized boolean writeNextPicture(File target) {
        if (target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File[] files = pictures();
        try {
            if (files.length > 0) {
                File source = files[sNext++ % files.length];
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                return true;
            }
            Bitmap page = generatedPage();
            try (OutputStream out = new FileOutputStream(target)) {
                return page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** A 1200 x 1600 test picture: a sheet with lines of "text" on a dark background. */
    public static Bitmap generatedPage() {
        int width = 1200;
        int height = 1600;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(48, 52, 60));
        Paint sheet = new Paint(Paint.ANTI_ALIAS_FLAG);
        sheet.setColor(Color.WHITE);
        Path quad = new Path();
        quad.moveTo(190, 230);
        quad.lineTo(1010, 190);
        quad.lineTo(1050, 1400);
        quad.lineTo(150, 1430);
        quad.close();
        canvas.drawPath(quad, sheet);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.rgb(40, 40, 40));
        for (int line = 0; line < 20; line++) {
            float y = 330 + line * 52;
            float right = line % 5 == 4 ? 640 : 930;
            canvas.drawRect(260, y, right, y + 18, text);
        }
        return bitmap;
    }
}
