package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

/**
 * Image edit screen. The effect, text and sticker tools read and replace editedBitmap; Next saves
 * it as a JPEG and opens the share screen.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The image being edited; the tool screens write their result here before they finish.
     */
    public static Bitmap editedBitmap;
    private ImageView imageView;

    private void showResetDialog() {
        // No cancel listener: the dialog dismisses itself on "No".
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setConfirmClickListener(new ImageEditExitListener(this)).show();
    }

    private void initViews() {
        findViewById(R.id.ImageEdit_Back).setOnClickListener(this);
        findViewById(R.id.ImageEdit_Next).setOnClickListener(this);
        findViewById(R.id.btn_effect).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        imageView = (ImageView) findViewById(R.id.ImageEdit_iv_Image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageEdit_Back:
                showResetDialog();
                break;
            case R.id.ImageEdit_Next:
                // SaveShare shows SketchResources.currentBitmap and shares pendingName.
                SketchResources.currentBitmap = editedBitmap;
                // The share screen opens only once the file was written.
                if (saveBitmapToCache(editedBitmap)) {
                    startActivity(new Intent(this, SaveShare.class));
                }
                break;
            case R.id.btn_effect:
                startActivity(new Intent(this, EffactActivity.class));
                break;
            case R.id.btn_text:
                startActivity(new Intent(this, TextActivity.class));
                break;
            case R.id.btn_sticker:
                startActivity(new Intent(this, StickerActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showResetDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume so a tool screen's result in editedBitmap appears on return.
        imageView.setImageBitmap(editedBitmap);
    }

    /**
     * Saves as ColorSketchActivity does: a JPEG named by timestamp in the SketchResources.appTitle
     * folder on external storage, its path in SketchResources.pendingName, then a media scan.
     * Returns false, with a toast, when the file could not be written.
     */
    private boolean saveBitmapToCache(Bitmap bitmap) {
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + SketchResources.appTitle;
        // The result of mkdirs is not checked. A missing folder shows up as an exception when the
        // file is opened.
        new File(folder).mkdirs();
        // The name is precise to the second. A second save within the same second overwrites the
        // first file.
        File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        // Set before writing, so after a failure it names a file that may be missing or
        // incomplete.
        SketchResources.pendingName = file.getAbsolutePath();
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG has no alpha channel, so transparent pixels lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The media scan lets the gallery list the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
