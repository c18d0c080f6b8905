/*
 * Lets the user style a line of text by choosing an asset font from a gallery, a bold or italic
 * style, a colour and a size. On OK it renders the EditText into a bitmap and adds that bitmap as
 * a TouchImageView to WorkActivity.stickerLayout, then closes. The style, colour, OK and Cancel
 * buttons all go through the single onClick handler, while the font gallery and size SeekBar get
 * their own listeners in onCreate. editText, the two layouts and resultDrawable are static, so
 * their last values outlive the activity.
 */
package com.ixvivio.hdvideo.convrt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixvivio.hdvideo.convrt.adapter.FontStyleGalleryAdapter;
import com.ixvivio.hdvideo.convrt.util.TouchImageView;
import com.video.music.app.bahubali.movie.maker.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends Activity implements View.OnClickListener {

	ImageView btnBold, btnItalic, btnBoldItalic, btnRegular, btnColor, btnOk, btnCancel;
	SeekBar fontSizeBar;

	/**
	 * Text size in sp: SeekBar progress plus 10.
	 */
	int fontSize = 15;
	/**
	 * Last style button pressed: 0 regular, 1 bold, 2 italic, 3 bold italic.
	 */
	int styleIndex = 0;
	int fontIndex = 0;
	int color = 0xf80979;

	static EditText editText;
	Paint paint;

	Gallery fontGallery;

	static RelativeLayout textLayout;
	static LinearLayout linearLayout;
	Bitmap bitmap;
	/**
	 * Public and static, so the bitmap rendered on OK stays reachable after this activity
	 * finishes.
	 */
	public static BitmapDrawable resultDrawable;

	/**
	 * Must run after setContentView because every lookup reads the current layout; each image
	 * button gets this activity as its click listener.
	 */
	private void bindViews(Activity mActivity) {
		btnBold = (ImageView) mActivity.findViewById(R.id.btnbold);
		btnBold.setOnClickListener(this);
		btnItalic = (ImageView) mActivity.findViewById(R.id.btnitalic);
		btnItalic.setOnClickListener(this);
		btnBoldItalic = (ImageView) mActivity.findViewById(R.id.btnbolditalic);
		btnBoldItalic.setOnClickListener(this);
		btnRegular = (ImageView) mActivity.findViewById(R.id.btnregular);
		btnRegular.setOnClickListener(this);
		btnColor = (ImageView) mActivity.findViewById(R.id.btncolor);
		btnColor.setOnClickListener(this);
		btnOk = (ImageView) mActivity.findViewById(R.id.btnok);
		btnOk.setOnClickListener(this);
		btnCancel = (ImageView) mActivity.findViewById(R.id.btncancel);
		btnCancel.setOnClickListener(this);
		fontSizeBar = (SeekBar) mActivity.findViewById(R.id.sbfontsize);
		fontGallery = (Gallery) mActivity.findViewById(R.id.fontgallery);
	}

	/**
	 * Tapping the text shows the cursor and tapping the surrounding layout hides it; on the outer
	 * layout, Enter and the 9 key are consumed and echoed in a toast.
	 */
	public void setupEditText() {

		textLayout = (RelativeLayout) findViewById(R.id.rtextlayout1);
		textLayout.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {

				// editText is assigned further down in this method; this listener reads it only
				// when a key event arrives, by which time it is set.
				editText.setCursorVisible(true);

				if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					Toast.makeText(TextActivity.this, editText.getText(), Toast.LENGTH_LONG).show();
					return true;}

				else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_9) {
					Toast.makeText(TextActivity.this, "Number 9 is pressed!", Toast.LENGTH_LONG).show();
					return true;}

				return false;
			}            
		});

		linearLayout = (LinearLayout) findViewById(R.id.ltextlayout1);
		linearLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				editText.setCursorVisible(false);    

			}
		});

		editText = (EditText) findViewById(R.id.editText1);
		editText.setOnClickListener(new View.OnClickListener() {            
			@Override
			public void onClick(View v) {
				editText.setCursorVisible(true);    
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnbold:
			styleIndex = 1;
			// The two-argument setTypeface keeps the current family and applies the style, using
			// fake bold or skew when the font has no such variant.
			editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
			break;

		case R.id.btnitalic:
			styleIndex = 2;
			editText.setTypeface(editText.getTypeface(), Typeface.ITALIC);
			break;

		case R.id.btnbolditalic:
			styleIndex = 3;
			editText.setTypeface(editText.getTypeface(), Typeface.BOLD_ITALIC);
			break;

		case R.id.btnregular:
			styleIndex = 0;
			// Typeface.create derives a normal-style variant of the current family, dropping bold
			// or italic carried by the current typeface itself.
			editText.setTypeface(Typeface.create(editText.getTypeface(), Typeface.NORMAL));
			break;

		case R.id.btncolor:
			AmbilWarnaDialog.OnAmbilWarnaListener listener = new AmbilWarnaDialog.OnAmbilWarnaListener() {

				@Override
				public void onOk(AmbilWarnaDialog dialog, int pickedColor) {

					color = pickedColor;
					editText.setTextColor(color);
				}

				@Override
				public void onCancel(AmbilWarnaDialog ambilWarnaDialog)
				{

				}

			};
			// The dialog opens at the same initial colour each time; onOk stores the pick in color
			// and applies it to the text.
			new AmbilWarnaDialog(TextActivity.this, 0xf80979, listener).show();
			break;

		case R.id.btnok:

			this.editText = (EditText) findViewById(R.id.editText1);

			// The cursor is hidden before the drawing cache is built so it does not appear in the
			// captured bitmap; createBitmap copies the cache into a separate bitmap.
			editText.setCursorVisible(false);
			editText.buildDrawingCache();
			bitmap = Bitmap.createBitmap(editText.getDrawingCache());
			resultDrawable = new BitmapDrawable(this.getResources(), bitmap);

			TouchImageView imageView = new TouchImageView(getApplicationContext());
			imageView.setImageBitmap(bitmap);
			// WorkActivity.stickerLayout must already exist; the rendered text is added there as a
			// movable image before this screen closes.
			WorkActivity.stickerLayout.addView(imageView);
			finish();
		case R.id.btncancel:
			finish();
			break;
		}
	}

	@Override	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   

				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_text);

		setupEditText();
		bindViews(this);

		paint = new Paint();

		editText = (EditText) findViewById(R.id.editText1);		

		fontGallery.setSpacing(2);

		fontGallery.setAdapter(new FontStyleGalleryAdapter(this));

		fontGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

				// Keeps the current bold or italic style when switching fonts; if that fails, the
				// catch applies the new font with no style.
				try {
					fontIndex = pos;
					Typeface oldFont = editText.getTypeface();
					int oldStyle = oldFont.getStyle();

					Typeface newFont = Typeface.createFromAsset(getApplicationContext().getAssets(), FontStyleGalleryAdapter.fontNames[pos]);
					editText.setTypeface(newFont, oldStyle);

				}
				catch (Exception e) {
					fontIndex = pos;
					Typeface newFont = Typeface.createFromAsset(getApplicationContext().getAssets(), FontStyleGalleryAdapter.fontNames[pos]);
					editText.setTypeface(newFont);
				}

			}
		});

		// Starts with the first gallery font and white text until the user picks otherwise.
		Typeface defaultFont = Typeface.createFromAsset(getApplicationContext().getAssets(), FontStyleGalleryAdapter.fontNames[0]);
		editText.setTypeface(defaultFont);
		editText.setTextColor(Color.parseColor("#FFFFFF"));


		fontSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// For example, progress 0 gives size 10 and progress 20 gives 30.
				fontSize = progress + 10;
				editText.setTextSize(fontSize);

			}
		});
	}
}
