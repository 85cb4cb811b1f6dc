/*
 * Lets the user pick a blend mode that combines a GPU sketch rendering of the shared default
 * bitmap with that same bitmap, then capture, save and share the result. onCreate takes the bitmap
 * from SketchResources, sizes the frame to it and shows it through the sketch filter alone. Each
 * blend tile click records a mode name in the static currentBlend and rebuilds a two-step filter
 * group on the image view. The Next button captures the rendered view, writes it as a JPEG under
 * the app folder on external storage, records its path in SketchResources and opens SaveShare. The
 * Back button and the Back key both go through a reset confirmation dialog.
 */
package jalvelia.pencilsketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

import sketch.core.adapter.TextureAdapter;
import sketch.core.texture.TextureItem;
import jalvelia.pencilsketch.R;
import jalvelia.pencilsketch.View.HorizontalListView;
import jalvelia.pencilsketch.View.SketchResources;

public class BlendSketchActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Static, so the value outlives this activity and is shared with anything else that reads it.
	 * onClick writes it just before each applyBlend call, but onCreate never applies it, so a new
	 * screen starts with the sketch filter alone.
	 */
	public static String currentBlend = "ColorBlend"; //the name of the current blend type

	ImageView compareImageView; //compare image shown while the compare button is touched

	private TextView titleText; //heading title text

	private ImageView backImage, nextImage, compareTouchImage; //component of top menu of the layout

	private FrameLayout mainLayout; //main layout that holds the filtered image

	private GPUImageView originalImageView; // original imageview

	/**
	 * Raw list filled by loadBlendItems and handed to the adapter. setupBlendList rebuilds it from
	 * scratch on each call.
	 */
	ArrayList previewItems; //items from resources to show in the blend list

	TextureAdapter blendAdapter; //blend item adapter and load item to it

	private HorizontalListView blendList; //gallery to show all blend thumbnail

	int selectedTextureId;

	private GPUImageFilter baseFilter; //base filter applied before any blend

	/**
	 * Replaced by a fresh group on every applyBlend call, so it only ever holds the latest chain.
	 */
	private GPUImageFilterGroup blendFilter; //blend filter

	//below are the blend mode layouts
	private FrameLayout multiplyLayout, colorBurnLayout, lightenLayout,
			screenLayout, colorDodgeLayout, linearDodgeLayout,
			lightenColorLayout, overlayLayout, softLightLayout, colorLayout,
			differenceLayout, exclusionLayout, subtractLayout;

	private Typeface titleTypeface; //typeface to show the title with custom font

	private TextView baseText, blendText; // base text and blend text

	/**
	 * The same object as SketchResources.defaultBitmap. It is both the image fed to the view and
	 * the second input of every blend.
	 */
	Bitmap sourceBitmap; //source bitmap to pass to the filters

	private GPUImageLightenBlendFilter lightenBlendFilter; //lighten blend filter

	private GPUImageOverlayBlendFilter overlayBlendFilter; //overlay blend filter

	private GPUImageSoftLightBlendFilter softLightBlendFilter; //softlight blend filter

	private GPUImageSubtractBlendFilter subtractBlendFilter; //subtract blend filter

	private GPUImageColorBlendFilter colorBlendFilter; //color blend filter

	private GPUImageDifferenceBlendFilter differenceBlendFilter; //difference blend filter

	private GPUImageMultiplyBlendFilter multiplyBlendFilter; //multiply blend filter

	private GPUImageColorBurnBlendFilter colorBurnBlendFilter; //color burn blend filter

	private GPUImageScreenBlendFilter screenBlendFilter; //screen blend filter

	private GPUImageColorDodgeBlendFilter colorDodgeBlendFilter; //color dodge blend filter

	private GPUImageExclusionBlendFilter exclusionBlendFilter; //exclusion blend filter

	//initialize the all filter instances
	private void initFilters() {
		// Created once and reused as the first stage of every group that applyBlend builds. It is
		// also the filter set directly in initViews.
		baseFilter = new GPUImageSketchFilter();
		lightenBlendFilter = new GPUImageLightenBlendFilter();
		overlayBlendFilter = new GPUImageOverlayBlendFilter();
		softLightBlendFilter = new GPUImageSoftLightBlendFilter();
		exclusionBlendFilter = new GPUImageExclusionBlendFilter();
		subtractBlendFilter = new GPUImageSubtractBlendFilter();
		colorBlendFilter = new GPUImageColorBlendFilter();
		differenceBlendFilter = new GPUImageDifferenceBlendFilter();
		multiplyBlendFilter = new GPUImageMultiplyBlendFilter();
		colorBurnBlendFilter = new GPUImageColorBurnBlendFilter();
		screenBlendFilter = new GPUImageScreenBlendFilter();
		colorDodgeBlendFilter = new GPUImageColorDodgeBlendFilter();

	}

	//show the reset confirm dialog
	private void showResetDialog() {
		// The Back button and the Back key both come here. Each dialog button is handled by a
		// separate listener class that is given this activity.
		new SweetAlertDialog(BlendSketchActivity.this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("Are you sure?")
				.setContentText("You want to Reset All Changes ...!")
				.setCancelText("No").setConfirmText("Yes")
				.showCancelButton(true)
				.setCancelClickListener(new BlendSketchCancelListener(this))
				.setConfirmClickListener(new BlendExitListener(this))
				.show();
	}

	//initialize the views in the layout
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.Blend_Image_Back);
		backImage.setOnClickListener(this);
		nextImage = (ImageView) findViewById(R.id.Blend_Image_Next);
		nextImage.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.tt_title);
		// Loaded once from the assets folder and reused for the title, base and blend labels.
		titleTypeface = Typeface.createFromAsset(getAssets(),
				"Cheveuxdange.ttf");
		titleText.setTypeface(titleTypeface);
		
		
		mainLayout = (FrameLayout) findViewById(R.id.Blend_Image_fl_Main);
		// Sizes the frame to the source bitmap's pixel dimensions, centred. This is why
		// sourceBitmap must be assigned before initViews runs; a null bitmap here would throw.
		mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
				sourceBitmap.getWidth(), sourceBitmap.getHeight(),
				Gravity.CENTER));
		originalImageView = (GPUImageView) findViewById(R.id.Blend_Image_iv_Original_Image);
		compareImageView = (ImageView) findViewById(R.id.Blend_Image_iv_CompareImage);
		// Holds the unfiltered default bitmap, for comparison with the filtered view.
		compareImageView.setImageBitmap(SketchResources.defaultBitmap);

		compareTouchImage = (ImageView) findViewById(R.id.Blend_Image_iv_Compare);
		compareTouchImage
				.setOnTouchListener(new CompareTouchListener(this));
		blendList = (HorizontalListView) findViewById(R.id.HL_blend_List);

		initBlendLayouts(); // initializes the all blend layouts

		initFilters(); // initialize the all filter instances

		originalImageView.setImage(sourceBitmap);
		// Shows the plain sketch until a blend tile is clicked. baseFilter is non-null here only
		// because initFilters ran just above.
		originalImageView.setFilter(baseFilter);

		baseText = (TextView) findViewById(R.id.txtbase);
		blendText = (TextView) findViewById(R.id.txtbland);

		blendText.setTypeface(titleTypeface);
		baseText.setTypeface(titleTypeface);
	}

	//initialize the blend items
	private void loadBlendItems() {
		// Fifteen entries, each pairing a preview drawable with its image drawable. The order here
		// is the order shown in the list.
		previewItems = new ArrayList();
		previewItems
				.add(new TextureItem(R.drawable.prev1, R.drawable.img1));
		previewItems
				.add(new TextureItem(R.drawable.prev2, R.drawable.img2));
		previewItems
				.add(new TextureItem(R.drawable.prev3, R.drawable.img3));
		previewItems
				.add(new TextureItem(R.drawable.prev4, R.drawable.img4));
		previewItems
				.add(new TextureItem(R.drawable.prev5, R.drawable.img5));
		previewItems
				.add(new TextureItem(R.drawable.prev6, R.drawable.img6));
		previewItems
				.add(new TextureItem(R.drawable.prev7, R.drawable.img7));
		previewItems
				.add(new TextureItem(R.drawable.prev8, R.drawable.img8));
		previewItems
				.add(new TextureItem(R.drawable.prev9, R.drawable.img9));
		previewItems.add(new TextureItem(R.drawable.prev10,
				R.drawable.img10));
		previewItems.add(new TextureItem(R.drawable.prev11,
				R.drawable.img11));
		previewItems.add(new TextureItem(R.drawable.prev12,
				R.drawable.img12));
		previewItems.add(new TextureItem(R.drawable.prev13,
				R.drawable.img13));
		previewItems.add(new TextureItem(R.drawable.prev14,
				R.drawable.img14));
		previewItems.add(new TextureItem(R.drawable.prev15,
				R.drawable.img15));
	}

	// Sets up the horizontal list of blend textures
	private void setupBlendList() {
		// Must run after initViews, because blendList is looked up there.
		loadBlendItems(); // it is where the blends images are loaded
		// Setup list adpter of the blends
		blendAdapter = new TextureAdapter(this, previewItems);
		blendList.setAdapter(blendAdapter);
		blendList.setOnItemClickListener(new BlendItemClickListener(this));

	}

	// initize the each blend layouts and set their onclick listener
	private void initBlendLayouts() {
		multiplyLayout = (FrameLayout) findViewById(R.id.FL_Multiply);
		colorBurnLayout = (FrameLayout) findViewById(R.id.FL_Color_Burn);
		lightenLayout = (FrameLayout) findViewById(R.id.FL_Lighten);
		screenLayout = (FrameLayout) findViewById(R.id.FL_Screen);
		colorDodgeLayout = (FrameLayout) findViewById(R.id.FL_Color_Dodge);
		linearDodgeLayout = (FrameLayout) findViewById(R.id.FL_Linear_Dodge);
		lightenColorLayout = (FrameLayout) findViewById(R.id.FL_Lighten_Color);
		overlayLayout = (FrameLayout) findViewById(R.id.FL_Overlay);
		softLightLayout = (FrameLayout) findViewById(R.id.FL_Soft_light);
		exclusionLayout = (FrameLayout) findViewById(R.id.FL_Exclusion);
		subtractLayout = (FrameLayout) findViewById(R.id.FL_Subtract);
		colorLayout = (FrameLayout) findViewById(R.id.FL_Color);
		differenceLayout = (FrameLayout) findViewById(R.id.FL_Difference);

		// Each tile routes to onClick, which matches on the view id to choose a blend name.
		multiplyLayout.setOnClickListener(this);
		colorBurnLayout.setOnClickListener(this);
		lightenLayout.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
		colorDodgeLayout.setOnClickListener(this);
		linearDodgeLayout.setOnClickListener(this);
		lightenColorLayout.setOnClickListener(this);
		overlayLayout.setOnClickListener(this);
		softLightLayout.setOnClickListener(this);
		exclusionLayout.setOnClickListener(this);
		subtractLayout.setOnClickListener(this);
		colorLayout.setOnClickListener(this);
		differenceLayout.setOnClickListener(this);
	}

	private boolean saveAndOpenShare() {
		// The capture goes into SketchResources.currentBitmap before the save, so SaveShare can
		// read it from there. If the write fails, this returns false and SaveShare is never
		// started.
		SketchResources.currentBitmap = captureBitmap(mainLayout);

		if (!saveBitmap(SketchResources.currentBitmap)) {
			return false;
		}
		Intent shareIntent = new Intent(BlendSketchActivity.this,
				SaveShare.class);
		startActivity(shareIntent);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so the Back key opens the dialog instead of finishing the activity.
		showResetDialog();
	}

	@Override
	public void onClick(View v) {
		// The top bar buttons and all blend tiles share this handler. Ids not listed fall to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.Blend_Image_Back:
			showResetDialog();
			break;
		// The bitmap is captured and saved before finish, because capture reads from the live
		// image view. A failed save keeps the editor open.
		case R.id.Blend_Image_Next:
			if (saveAndOpenShare()) {
				finish();
			}
			break;
		case R.id.FL_Multiply:
			currentBlend = "MultiplyBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Color_Burn:
			currentBlend = "ColorBurnBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Lighten:
			currentBlend = "LightenBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Screen:
			currentBlend = "ScreenBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Color_Dodge:
			currentBlend = "ColorDodgeBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Linear_Dodge:
			currentBlend = "LinearBornBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Overlay:
			currentBlend = "OverlayBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Soft_light:
			currentBlend = "SoftLightBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Exclusion:
			currentBlend = "ExclusionBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Subtract:
			currentBlend = "SubtractBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Color:
			currentBlend = "ColorBlend";
			applyBlend(currentBlend);
			break;

		case R.id.FL_Difference:
			currentBlend = "DifferenceBlend";
			applyBlend(currentBlend);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_blend_sketch);

		// Order matters: the layout must be inflated before views are looked up, and sourceBitmap
		// must be set before initViews sizes the frame and loads the image.
		sourceBitmap = SketchResources.defaultBitmap;

		initViews();

		setupBlendList(); // all set to horiziontal blend list now we are ready
							// to apply blend through blendlist item click
	}

	// BLEND callings

	// to apply blend to the original sketch image
	void applyBlend(String name) {
		// A new group is built on each call, chaining the shared sketch filter into one blend
		// filter. The group feeds the sketch output to the blend as its first input, and setBitmap
		// supplies sourceBitmap as the second, so the result mixes the sketch with the original
		// picture. For example, "MultiplyBlend" yields sketch then multiply, replacing whatever
		// group the view had before. A name with no case leaves the view's filter as it was.
		blendFilter = new GPUImageFilterGroup();

		switch (name) {

		case "MultiplyBlend":
			multiplyBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(multiplyBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "ColorBurnBlend":
			colorBurnBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(colorBurnBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "LightenBlend":
			lightenBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(lightenBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "ScreenBlend":
			screenBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(screenBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "ColorDodgeBlend":
			colorDodgeBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(colorDodgeBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "OverlayBlend":
			overlayBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(overlayBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "SoftLightBlend":
			softLightBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(softLightBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "ExclusionBlend":
			exclusionBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(exclusionBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "SubtractBlend":
			subtractBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(subtractBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "ColorBlend":
			colorBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(colorBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		case "DifferenceBlend":
			differenceBlendFilter.setBitmap(sourceBitmap);
			blendFilter.addFilter(baseFilter);
			blendFilter.addFilter(differenceBlendFilter);
			originalImageView.setFilter(blendFilter);
			break;

		default:
			break;
		}
	}

	// END Blend callings

	// saving and sharing code begins here

	private Bitmap captureBitmap(View arg) {
		// The view argument only sizes a blank ARGB_8888 fallback. The returned bitmap normally
		// comes from the GPU view's capture, which waits for a render; the blank one is returned
		// only if that wait is interrupted.
		Bitmap returnedBitmap = Bitmap.createBitmap(arg.getWidth(),
				arg.getHeight(), Bitmap.Config.ARGB_8888);

		try {
			returnedBitmap = originalImageView.capture();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return returnedBitmap;

	}

	// saving the bitmap to the storage

	// Returns false, with a toast, when the file could not be written.
	private boolean saveBitmap(Bitmap bitmap) {

		Log.v("TAG", "saveImageInCache is called");
		// Writes into a folder named after SketchResources.appTitle at the root of external
		// storage. The result of mkdirs is not checked, so a folder that cannot be made shows up
		// as an exception from the stream below.
		File extUrl = Environment.getExternalStorageDirectory();
		File folder = new File(extUrl.getAbsolutePath() + "/"
				+ SketchResources.appTitle);
		folder.mkdirs();
		// The pattern gives eight date digits, an underscore and six time digits, so names sort by
		// time down to the second.
		final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		final String imageFileName = timestamp + ".jpeg"; // date and
															// timestamop is
															// used because no
															// overwrite of
															// existing image
															// when created

		File file = new File(folder, imageFileName);
		File dst = new File(folder, imageFileName);
		file.renameTo(dst);
		String file_path = "file://" + extUrl.getAbsolutePath() + "/"
				+ SketchResources.appTitle + "/" + imageFileName;
		SketchResources.pendingName = extUrl.getAbsolutePath() + "/"
				+ SketchResources.appTitle + "/" + imageFileName;
		Log.d("cache uri=", file_path);
		// Try-with-resources closes the stream on both paths, and JPEG quality 100 is the least
		// lossy setting. Any exception, including a failed open, ends in the toast and a false
		// result.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			// image has been saved
			// now reflect gallary for newly created pic
			Uri contentUri = Uri.fromFile(file);
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
			sendBroadcast(mediaScanIntent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
			return false;
		}

	}

}
