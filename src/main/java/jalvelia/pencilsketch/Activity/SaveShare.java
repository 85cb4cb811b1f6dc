/*
 * Last screen of the flow: it displays SketchResources.currentBitmap, sends the file at
 * SketchResources.pendingName through a share chooser, or restarts MainActivity in a new task.
 * Both static values must be set before this screen opens. The Home button and the back key both
 * lead to goHome.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.SketchResources;

/**
 * Shows the saved image (SketchResources.currentBitmap), shares its file
 * (SketchResources.pendingName), and goes home.
 */
public class SaveShare extends AppCompatActivity implements View.OnClickListener {

    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(SketchResources.pendingName)));
        share.putExtra(Intent.EXTRA_TEXT, SketchResources.appTitle + " Developed By :" + SketchResources.playStoreUrl);
        // The chooser lets the user pick the receiving app each time instead of using a default
        // one.
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
        // pressing back on MainActivity cannot return here or to the editing screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SaveShare_Share:
                shareImage();
                break;
            case R.id.SaveShare_Home:
                goHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it restarts the flow from MainActivity.
        goHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        findViewById(R.id.SaveShare_Share).setOnClickListener(this);
        findViewById(R.id.SaveShare_Home).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tt_title);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "Cheveuxdange.ttf"));
        ((ImageView) findViewById(R.id.SaveShare_iv_Image)).setImageBitmap(SketchResources.currentBitmap);
    }
}
