/*
 * Lets the user place text stickers over the bitmap held in ImageEditActivity.editedBitmap, then
 * writes the result back to that field. onCreate reads that bitmap and wires the main screen, and
 * the add-text button opens a full-screen dialog whose panels style a preview TextView: typed or
 * spoken text, size, colour, font grid, gradient and blur. On final confirmation the preview's
 * frame is drawn to a bitmap and trimmed of its transparent border. That image is stored in the
 * static textBitmap and shown as a new StickerImageView whose id is recorded in viewIds. Next
 * hides every sticker's handles, captures the edit frame the same way and finishes. One onClick
 * handler serves both the activity's buttons and the dialog's buttons, which share the panel
 * fields below.
 */
package jalvelia.pencilsketch.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import editor.text.sticker.FontFactory;
import editor.text.sticker.FontListAdapter;
import editor.text.sticker.GradientTool;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import jalvelia.pencilsketch.R;
import lib.colors.picker.ColorPickerView;
import lib.colors.picker.builder.ColorPickerDialogBuilder;
import stickers.library.view.StickerImageView;
import stickers.library.view.StickerView;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Copied from the preview TextView each time the dialog opens; it is static, so it outlives
     * this instance and other classes can see it.
     */
    public static String currentText;
    /**
     * Request code that ties startSpeechRecognition to its result in onActivityResult; both sides
     * must use this same value.
     */
    private final int speechRequestCode = 100;
    /**
     * Static hand-off for the cropped text image: the final_done case writes it just before
     * addTextSticker reads it.
     */
    public static Bitmap textBitmap;
    Context hostContext;
    /**
     * Starting progress for the size SeekBar in the dialog.
     */
    int fontSize = 25;
    /**
     * Last text confirmed with the done button, set by saveEnteredText.
     */
    String lastEnteredText;
    ImageView compareImage;
    GridView fontGrid;
    GradientTool gradientTool;
    Shader gradientShader;
    int gradientStartColor;
    int gradientEndColor;
    /**
     * Id of the most recently added sticker, also appended to viewIds.
     */
    private int viewId;
    Random random = new Random();
    /**
     * Every sticker id handed out, in order of creation, so hideStickerControls can find the
     * stickers again inside textContainer.
     */
    ArrayList<Integer> viewIds = new ArrayList<>();
    /**
     * Rebuilt by loadFonts each time the dialog opens; its order is the order the adapter
     * receives.
     */
    ArrayList<Typeface> fontList;
    int positionX;
    int positionY;
    StickerImageView textSticker;
    private TextView titleText;
    private Typeface titleFont;
    private ImageView backButton, nextButton;
    private FrameLayout editFrame, mainFrame;
    private FrameLayout textContainer;
    private Bitmap originalBitmap;
    private ImageView originalImage;
    private ImageView compareButton;
    private ImageView addTextButton;
    private SeekBar sizeSeekBar;
    private LinearLayout enterTextLayout;
    private LinearLayout colorLayout;
    private LinearLayout sizeLayout;
    private ImageView enterTextButton, sizeButton, colorButton;
    /**
     * Static, and reassigned to the new dialog's preview each time showTextDialog runs, so it
     * refers to the preview of the latest dialog.
     */
    static TextView textPreview;
    private ImageView doneButton;
    private CardView textCard;
    private EditText textInput;
    private Dialog dialog;
    private LinearLayout sizeSeekLayout,gradientLayout;
    private ImageView doneSizeButton,gradientIcon;
    /**
     * Colour the picker opens with; white until changed.
     */
    private int selectedColor = Color.WHITE;
    private ImageView styleButton;
    private LinearLayout styleLayout;
    private ImageView backStyleButton;
    private ImageView finalDoneButton;
    private FrameLayout textFrame;
    private TextView gradientButton;
    private RadioGroup gradientGroup,blurGroup;
    private ImageView doneGradientButton,micButton;
    private LinearLayout blurLayout;
    private ImageView blurButton,doneBlurButton;
    /**
     * A single listener instance, made in the constructor, is shared by every sticker this
     * activity creates.
     */
    private StickerView.Listener stickerListener;

    /**
     * The listener is created here, so it exists before onCreate or any view setup runs.
     */
    public TextActivity() {
        stickerListener = new TextCallback(this);
    }

    /**
     * Binds the main screen and must run after setContentView in onCreate, since every lookup goes
     * to the activity layout. The original and compare image views start with the same bitmap,
     * because onCreate copies ImageEditActivity.editedBitmap into originalBitmap just before this
     * call.
     */
    private void initMainViews() {
        backButton = (ImageView) findViewById(R.id.text_Back);
        backButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.text_Next);
        nextButton.setOnClickListener(this);

        editFrame = (FrameLayout) findViewById(R.id.text_fl_Main);
        textContainer = (FrameLayout) findViewById(R.id.fl_Text);

        originalImage = (ImageView) findViewById(R.id.text_iv_Original_Image);
        originalImage.setImageBitmap(originalBitmap);
        originalImage.setOnClickListener(this);

        compareImage = (ImageView) findViewById(R.id.text_iv_CompareImage);
        compareImage.setImageBitmap(ImageEditActivity.editedBitmap);

        compareButton = (ImageView) findViewById(R.id.text_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));

        addTextButton = (ImageView) findViewById(R.id.ll_Add_Text);
        addTextButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tt_title);
        titleFont = Typeface.createFromAsset(getAssets(),"Cheveuxdange.ttf");
        titleText.setTypeface(titleFont);

    }

    /**
     * Shown each time the gradient panel is opened. The OK button's listener is given the dialog
     * itself along with this activity.
     */
    private void showGradientHint() {
        AlertDialog hintDialog = new AlertDialog.Builder(this).create();
        hintDialog.setMessage("Mutiple Click to apply different gradient text");
        hintDialog.setButton("OK",new TextDialogDismissListener(this,hintDialog));
        hintDialog.show();
    }

    /**
     * Builds a fresh text dialog on every call, replacing the dialog field and all dialog view
     * fields, so views of an earlier dialog are no longer reachable through them. The steps keep a
     * fixed order: content view first, then lookups, then adapters and listeners, then show and
     * resize.
     */
    private void showTextDialog() {
        dialog = new Dialog(this);

        dialog.getWindow();
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_text);
        // A transparent window background, so only the layout's own content shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialogViews();

        // Reads the preview after initDialogViews has pointed textPreview at this dialog's
        // TextView, so this is the new layout's starting text, not text left from an earlier
        // dialog.
        currentText = textPreview.getText().toString();

        // Fonts are loaded before the adapter is built, because the adapter is constructed with
        // fontList.
        loadFonts();
        FontListAdapter fontListAdapter = new FontListAdapter(this, fontList);
        fontGrid.setAdapter(fontListAdapter);

        gradientButton.setOnClickListener(new TextShaderListener(this));
        gradientGroup.setOnCheckedChangeListener(new TextMaskListener(this));

        blurGroup.setOnCheckedChangeListener(new BlurStyleListener(this));

        fontGrid.setOnItemClickListener(new FontSelectListener(this));

        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
        // Set after the listener is attached, so TextSizeListener sees the start value of 25 if it
        // differs from the bar's layout value.
        sizeSeekBar.setProgress(this.fontSize);

        dialog.show();

        // Width and height are forced to MATCH_PARENT on a copy of the shown window's attributes.
        // This keeps the window's other settings while making the dialog fill the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);


    }

    /**
     * Wraps the current textBitmap in a new sticker and adds it to the text container, so the
     * caller must set textBitmap first. Each call adds one more sticker, and earlier stickers
     * stay.
     */
    private void addTextSticker() {
        textSticker = new StickerImageView(this, stickerListener);

        textSticker.setImageBitmap(textBitmap);

        // A fresh Random supplies the id, which is made non-negative below and recorded so the
        // sticker can be looked up later.
        viewId = new Random().nextInt();
        // flip negative ids to their positive counterpart
        if (viewId < 0) {
            // Subtracting twice the value negates it: -7 - (-14) = 7.
            viewId -= viewId * 2;
        }

        textSticker.setId(viewId);
        viewIds.add(viewId);
        // Each sticker gets its own TextControlsListener built on this activity.
        textSticker.setOnClickListener(new TextControlsListener(this));

        textContainer.addView(textSticker);

    }

    /**
     * Opens a flower-wheel colour picker that starts from selectedColor, with density 12 and a
     * colour edit field tinted in the primary colour. The change, ok and cancel listeners are each
     * built on this activity.
     */
    private void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this);
        builder.initialColor(selectedColor);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.setOnColorChangedListener(new TextIntListener(this));
        builder.setPositiveButton("ok", new TextColorPickListener(this));
        builder.setNegativeButton("cancel", new TextDialogListener(this));
        builder.showColorEdit(true);
        builder.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        builder.build().show();
    }

    /**
     * Every lookup goes through dialog, so this must follow setContentView in showTextDialog. It
     * also points titleText and titleFont at the dialog's title, replacing the activity-screen
     * references set in initMainViews.
     */
    private void initDialogViews() {
        textInput = (EditText) dialog.findViewById(R.id.ET_text);

        doneButton =(ImageView) dialog.findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);

        enterTextLayout = (LinearLayout) dialog.findViewById(R.id.llEnter_text);
        enterTextButton = (ImageView) dialog.findViewById(R.id.iv_Enter_text);
        enterTextButton.setOnClickListener(this);

        sizeLayout = (LinearLayout) dialog.findViewById(R.id.llSize);
        sizeButton = (ImageView) dialog.findViewById(R.id.iv_size);
        sizeButton.setOnClickListener(this);

        textPreview = (TextView) dialog.findViewById(R.id.TV_Text);

        textCard = (CardView) dialog.findViewById(R.id.CV_TEXT);
        mainFrame = (FrameLayout) dialog.findViewById(R.id.mainFrame);

        colorLayout = (LinearLayout) dialog.findViewById(R.id.llcolor);
        colorButton =(ImageView) dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(this);

        doneSizeButton =(ImageView) dialog.findViewById(R.id.iv_DoneSize);
        doneSizeButton.setOnClickListener(this);

        sizeSeekLayout = (LinearLayout) dialog.findViewById(R.id.llSizeSeek);

        sizeSeekBar = (SeekBar) dialog.findViewById(R.id.sizeseekBar);

        fontGrid = (GridView) dialog.findViewById(R.id.grid_font);

        styleButton = (ImageView) dialog.findViewById(R.id.iv_style);
        styleButton.setOnClickListener(this);

        styleLayout = (LinearLayout) dialog.findViewById(R.id.llstyle);

        backStyleButton = (ImageView) dialog.findViewById(R.id.fback);
        backStyleButton.setOnClickListener(this);

        finalDoneButton = (ImageView) dialog.findViewById(R.id.final_done);
        finalDoneButton.setOnClickListener(this);

        textFrame = (FrameLayout) dialog.findViewById(R.id.FLText);

        gradientIcon = (ImageView) dialog.findViewById(R.id.iv_gradiont);
        gradientIcon.setOnClickListener(this);

        gradientButton = (TextView) dialog.findViewById(R.id.btn);

        gradientGroup = (RadioGroup) dialog.findViewById(R.id.rg);
        doneGradientButton = (ImageView) dialog.findViewById(R.id.iv_DoneGradiont);
        doneGradientButton.setOnClickListener(this);

        gradientLayout = (LinearLayout) dialog.findViewById(R.id.gradient);

        micButton = (ImageView) dialog.findViewById(R.id.iv_Mic);
        micButton.setOnClickListener(this);

        blurLayout = (LinearLayout) dialog.findViewById(R.id.Blurtextdata);
        blurButton = (ImageView) dialog.findViewById(R.id.iv_textblur);
        blurButton.setOnClickListener(this);

        blurGroup = (RadioGroup) dialog.findViewById(R.id.rediogroupblur);

        doneBlurButton = (ImageView)dialog.findViewById(R.id.iv_Donetextblur);
        doneBlurButton.setOnClickListener(this);

        titleText = (TextView) dialog.findViewById(R.id.tt_title);
        titleFont = Typeface.createFromAsset(getAssets(),"Cheveuxdange.ttf");
        titleText.setTypeface(titleFont);

    }

    /**
     * Copies the typed text into the preview, keeps it in lastEnteredText, then empties the input.
     * The preview is set before clear(), since after clearing the input would read as empty.
     */
    private void saveEnteredText() {
        lastEnteredText = textInput.getText().toString();
        textPreview.setText(textInput.getText().toString());
        textInput.getText().clear();
    }

    /**
     * Asks the platform speech recogniser for free-form input in the device's default locale, with
     * a prompt string; the recognised text arrives in onActivityResult.
     */
    private void startSpeechRecognition() {
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault());
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.speech_prompt));

        try{
            startActivityForResult(speechRecognizerIntent,speechRequestCode);
        }catch (ActivityNotFoundException e){
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This hides the handles of every sticker added so far, so they stay out of captured bitmaps.
     * Ids no longer found in textContainer, or views that are not StickerImageView, are skipped.
     */
    final void hideStickerControls() {
        for (int i = 0; i < viewIds.size(); i++) {
            View sticker = textContainer.findViewById(viewIds.get(i));
            if (sticker instanceof StickerImageView) {
                ((StickerImageView) sticker).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Builds 32 typefaces from FontFactory, one call per font, in a fixed order; the list index is
     * the position the grid adapter receives.
     */
    private void loadFonts() {
        fontList = new ArrayList<>();
        fontList.add(FontFactory.createFont1(getApplicationContext()));
        fontList.add(FontFactory.createFont2(getApplicationContext()));
        fontList.add(FontFactory.createFont3(getApplicationContext()));
        fontList.add(FontFactory.createFont4(getApplicationContext()));
        fontList.add(FontFactory.createFont5(getApplicationContext()));
        fontList.add(FontFactory.createFont6(getApplicationContext()));
        fontList.add(FontFactory.createFont7(getApplicationContext()));
        fontList.add(FontFactory.createFont8(getApplicationContext()));
        fontList.add(FontFactory.createFont9(getApplicationContext()));
        fontList.add(FontFactory.createFont10(getApplicationContext()));
        fontList.add(FontFactory.createFont11(getApplicationContext()));
        fontList.add(FontFactory.createFont12(getApplicationContext()));
        fontList.add(FontFactory.createFont13(getApplicationContext()));
        fontList.add(FontFactory.createFont14(getApplicationContext()));
        fontList.add(FontFactory.createFont15(getApplicationContext()));
        fontList.add(FontFactory.createFont16(getApplicationContext()));
        fontList.add(FontFactory.createFont17(getApplicationContext()));
        fontList.add(FontFactory.createFont18(getApplicationContext()));
        fontList.add(FontFactory.createFont19(getApplicationContext()));
        fontList.add(FontFactory.createFont20(getApplicationContext()));
        fontList.add(FontFactory.createFont21(getApplicationContext()));
        fontList.add(FontFactory.createFont22(getApplicationContext()));
        fontList.add(FontFactory.createFont23(getApplicationContext()));
        fontList.add(FontFactory.createFont24(getApplicationContext()));
        fontList.add(FontFactory.createFont25(getApplicationContext()));
        fontList.add(FontFactory.createFont26(getApplicationContext()));
        fontList.add(FontFactory.createFont27(getApplicationContext()));
        fontList.add(FontFactory.createFont28(getApplicationContext()));
        fontList.add(FontFactory.createFont29(getApplicationContext()));
        fontList.add(FontFactory.createFont30(getApplicationContext()));
        fontList.add(FontFactory.createFont31(getApplicationContext()));
        fontList.add(FontFactory.createFont32(getApplicationContext()));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_Back:
                // Handles are hidden before leaving, and editedBitmap is left unchanged.
                hideStickerControls();
                finish();
                break;

            case R.id.text_Next:
                // Handles are hidden first so they are not drawn into the capture below.
                hideStickerControls();
                // The edit frame is drawn, trimmed to its non-transparent area and handed back
                // through the static field before the activity finishes.
                ImageEditActivity.editedBitmap = captureView(editFrame);
                finish();
                break;

            case R.id.text_iv_Original_Image:
                hideStickerControls();
                break;

            case R.id.ll_Add_Text:
                // Handles of existing stickers are hidden before the dialog opens.
                hideStickerControls();
                showTextDialog();
                break;

            case R.id.iv_Enter_text:
                // Slides the text input card up and hides the other panels.
                Animation animationEnterText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                textCard.startAnimation(animationEnterText);
                textCard.setVisibility(View.VISIBLE);

                sizeSeekLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;

        case R.id.iv_done:
            // Empty input puts an error on the field and keeps the card open.
            if (textInput.getText().toString().isEmpty()) {
                textInput.setError("Please Enter Text");
            } else {
                // The keyboard is closed using the done button's window token.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);

                Animation animEnterTextDone = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                textCard.startAnimation(animEnterTextDone);

                // saveEnteredText runs after the slide-down animation starts and before the card
                // is hidden.
                saveEnteredText();
                textCard.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
            }
            break;

            case R.id.iv_color:
                // Colour needs preview text to act on. The Snackbar's text is recoloured and
                // enlarged through its snackbar_text view.
                if(textPreview.getText().toString().isEmpty())
                {
                    Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View currentView = contentBar.getView();
                    TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                    txt.setTextColor(getResources().getColor(R.color.colorAccent));
                    txt.setTextSize(16);
                    contentBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                }
                else
                {
                    // The picker opens first, and the panels are then hidden behind it.
                    showColorPicker();
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_DoneSize:
                // Closes the size panel with a slide-down, and hides the gradient and blur panels
                // as well.
                Animation animSeekDone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
                sizeSeekLayout.startAnimation(animSeekDone);
                sizeSeekLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;
            case R.id.final_done:
                    // The same empty-text guard as the other styling buttons.
                    if(textPreview.getText().toString().isEmpty())
                    {
                        Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                        View currentView = contentBar.getView();
                        TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                        txt.setTextColor(getResources().getColor(R.color.colorAccent));
                        txt.setTextSize(16);
                        contentBar.show();
                    }
                    else
                    {
                        // Panels are hidden before textFrame is drawn. The capture becomes
                        // textBitmap, addTextSticker reads it, and only then is the dialog
                        // dismissed, so the frame is drawn while the dialog is still shown.
                        sizeSeekLayout.setVisibility(View.GONE);
                        textCard.setVisibility(View.GONE);
                        fontGrid.setVisibility(View.GONE);
                        gradientLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                        textBitmap = captureView(textFrame);
                        addTextSticker();
                        dialog.dismiss();
                    }
                break;
            // Closes the dialog and also finishes the activity, leaving without writing
            // editedBitmap.
            case R.id.fback:
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
                break;
            case R.id.iv_size:
                    // Opens the size panel only when the preview has text.
                    if(textPreview.getText().toString().isEmpty())
                    {
                        Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                        View currentView = contentBar.getView();
                        TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                        txt.setTextColor(getResources().getColor(R.color.colorAccent));
                        txt.setTextSize(16);
                        contentBar.show();
                        Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                    }
                    else
                    {
                        Animation animSeek = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
                        sizeSeekLayout.startAnimation(animSeek);
                        sizeSeekLayout.setVisibility(View.VISIBLE);
                        textCard.setVisibility(View.GONE);
                        fontGrid.setVisibility(View.GONE);
                        gradientLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);

                    }
                break;
            case R.id.iv_style:
                    // Opens the font grid only when the preview has text.
                    if(textPreview.getText().toString().isEmpty())
                    {
                        Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                        View currentView = contentBar.getView();
                        TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                        txt.setTextColor(getResources().getColor(R.color.colorAccent));
                        txt.setTextSize(16);
                        contentBar.show();
                        Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                    }
                    else {
                        Animation animStyle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                        fontGrid.startAnimation(animStyle);
                        fontGrid.setVisibility(View.VISIBLE);
                        sizeSeekLayout.setVisibility(View.GONE);
                        textCard.setVisibility(View.GONE);
                        gradientLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.GONE);
                    }
                break;
            case R.id.iv_gradiont:
                // When the preview has text, shows the hint dialog each time and then slides the
                // gradient panel up.
                if(textPreview.getText().toString().isEmpty())
                {
                    Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View currentView = contentBar.getView();
                    TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                    txt.setTextColor(getResources().getColor(R.color.colorAccent));
                    txt.setTextSize(16);
                    contentBar.show();
                }
                else
                {
                    showGradientHint();
                    Animation animGradient = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
                    gradientLayout.startAnimation(animGradient);
                    gradientLayout.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.iv_DoneGradiont:
                // Closes only the gradient panel.
                Animation animGradientDone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
                gradientLayout.startAnimation(animGradientDone);
                gradientLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_Mic:
                // Every panel is hidden before the recogniser starts; its text comes back into the
                // input field.
                blurLayout.setVisibility(View.GONE);
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                startSpeechRecognition();
                break;
            case R.id.iv_textblur:
                // Opens the blur panel only when the preview has text; the radio group's selection
                // goes to BlurStyleListener.
                if(textPreview.getText().toString().isEmpty()) {
                    Snackbar contentBar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View currentView = contentBar.getView();
                    TextView txt = (TextView) currentView.findViewById(R.id.snackbar_text);
                    txt.setTextColor(getResources().getColor(R.color.colorAccent));
                    txt.setTextSize(16);
                    contentBar.show();
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG);
                }
                else {
                        Animation animTextBlur = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
                        blurLayout.startAnimation(animTextBlur);
                        sizeSeekLayout.setVisibility(View.GONE);
                        textCard.setVisibility(View.GONE);
                        fontGrid.setVisibility(View.GONE);
                        gradientLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_Donetextblur:
                // Closes only the blur panel.
                Animation animTextBlurDone = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
                blurLayout.startAnimation(animTextBlurDone);
                blurLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && !result.isEmpty()) {
                textInput.setText(result.get(0));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text);
        // The bitmap is read before initMainViews, which displays it.
        originalBitmap = ImageEditActivity.editedBitmap;
        initMainViews();
    }

    /**
     * The view must be laid out with non-zero width and height, since Bitmap.createBitmap rejects
     * a zero size. Drawing onto an ARGB_8888 canvas leaves undrawn areas transparent, so
     * cropBitmap can trim them.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return cropBitmap(bitmap);
    }

    // Trims the fully transparent border; returns null when every pixel is transparent.
    Bitmap cropBitmap(Bitmap bitmap) {
        // Bounds start inverted, with start at the size and end at -1, so the first
        // non-transparent pixel sets all four.
        int startX = bitmap.getWidth();
        int startY = bitmap.getHeight();
        int endX = -1;
        int endY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 255 gives the alpha byte; any
                // alpha above 0 counts as visible.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < startX) {
                        startX = x;
                    }
                    if (x > endX) {
                        endX = x;
                    }
                    if (y < startY) {
                        startY = y;
                    }
                    if (y > endY) {
                        endY = y;
                    }
                }
            }
        }
        // This holds only if at least one opaque pixel was seen. Otherwise endX stays -1, below
        // startX, and the method returns null.
        if (endX >= startX && endY >= startY) {
            // Bounds are inclusive, hence the +1: visible pixels spanning x 10..29 and y 5..14
            // give a 20 by 10 crop at (10, 5).
            return Bitmap.createBitmap(bitmap, startX, startY, (endX - startX) + 1, (endY - startY) + 1);
        }
        return null;
    }

    /**
     * The blur radius scales with the text size: 50px text gives a radius of 5. A BlurMaskFilter does not render on
     * hardware-accelerated layers, so the software layer must be set for the blur to show.
     */
    final void applyBlur(TextView textView, BlurMaskFilter.Blur blur) {
        MaskFilter maskFilter = new BlurMaskFilter(textView.getTextSize() / 10.0f, blur);
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setMaskFilter(maskFilter);
    }
}
