/*
 * Shows one award and lets its owner share it. onCreate binds the views, then initialize reads the
 * award id and user id packed by newIntent and calls loadAward, whose subscriber fills the views
 * through setAwardViews and decides whether the share button appears. The share dialog either
 * posts the award's share URL through the Facebook share dialog, or screenshots the root layout.
 * For the second path, getScreenshot, saveBitmap and the private share run in that order, turning
 * the screenshot into a PNG file and then a chooser Intent.
 */
package com.bratetec.app.award;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.Extras;
import com.bratetec.fragment.PromptUpdateDialogFragment;
import com.bratetec.fragment.friend.ShareDialogFragment;
import com.bratetec.logging.Logs;
import com.bratetec.model.Award;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.Ui;
import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AwardDetailActivity extends BaseActivity {

    /**
     * Root layout, which is also the view captured when the award is shared as an image.
     */
    private FrameLayout root;
    private ImageView backgroundView;
    private ImageView iconView;
    private TextView nameView;
    private TextView dateView;
    private TextView descriptionView;
    Button shareButton;
    private View imageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_detail);

        root = (FrameLayout) findViewById(R.id.achievement_detail_root);
        backgroundView = (ImageView) findViewById(R.id.achievement_detail_background);
        iconView = (ImageView) findViewById(R.id.achievement_detail_icon);
        imageContainer = findViewById(R.id.achievement_detail_image_container);
        nameView = (TextView) findViewById(R.id.achievement_detail_name);
        dateView = (TextView) findViewById(R.id.achievement_detail_date);
        descriptionView = (TextView) findViewById(R.id.achievement_detail_description);
        shareButton = (Button) findViewById(R.id.achievement_detail_share);

        initialize();
    }

    private void initialize() {
        Intent intent = getIntent();

        loadAward(
                intent.getStringExtra(Extras.AWARD_ID),
                intent.getLongExtra(Extras.USER_ID, getMe().getId())
        );
        setOverlayActionBar("");
    }

    public void loadAward(String awardId, final long userId) {
        final SimpleSubscriber<Award> subscriber = new SimpleSubscriber<Award>() {
            @Override
            public void onNext(final Award award) {
                setAwardViews(award);

                // Sharing is offered only on the viewer's own award and only when the award allows
                // it; viewing user 42's award while signed in as user 7 hides the button even for
                // a shareable award.
                if(userId == getMe().getId() && award.isShareable()) {
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareOptionsDialog(award);
                        }
                    });
                } else {
                    shareButton.setVisibility(View.GONE);
                }
            }
        };
        // The views stay unfilled until getAward emits; each emission re-renders them and decides
        // again whether to show the share button.
        collect(userResource.getAward(awardId)
                .subscribe(subscriber));
    }

    public void showShareOptionsDialog(final Award award) {
        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance();
        shareDialogFragment.setOnShareClickListener(new ShareDialogFragment.OnShareClickListener() {
            @Override
            public void onFacebookClick(View v) {
                shareFacebookUrl(award);
            }

            @Override
            public void onOthersClick(View v) {
                share(award);
            }
        });
        showDialog(shareDialogFragment, PromptUpdateDialogFragment.TAG);
    }

    /**
     * Draws the view into a bitmap as wide as the view but half as tall, so only the top half
     * survives: a 1080x1920 view gives a 1080x960 image. The view must already be laid out,
     * because createBitmap rejects a width or height of zero.
     */
    public Bitmap getScreenshot(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap screenshot = Bitmap.createBitmap(width, height/2, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);

        return screenshot;
    }

    private Uri saveBitmap(Bitmap bitmap) {
        // Always the same temp.png at the external storage root, so each share overwrites the
        // previous screenshot.
        File root = Environment.getExternalStorageDirectory();
        File file = new File(root, "temp.png");

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Logs.e("Failed to save file: " + e.getMessage(), e);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Any failure, including failing to open the file, yields null, and the caller passes
            // that null on as the stream extra.
            return null;
        }

        return Uri.fromFile(file);
    }

    /**
     * Sends the screenshot bitmap itself as a photo captioned with the award name, without writing
     * a file first.
     */
    public void shareFacebook(final Award award) {
        ShareDialog shareDialog = new ShareDialog(this);
        Bitmap bitmap = getScreenshot(root);
        SharePhoto photo = new SharePhoto.Builder()
                .setCaption(award.getName())
                .setBitmap(bitmap)
                .build();
        SharePhotoContent photoContent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        shareDialog.show(photoContent);
    }

    public void shareFacebookUrl(final Award award) {
        // An award without a share URL makes the Facebook option do nothing; no dialog opens.
        if(award.getShareUrl() != null) {
            ShareDialog shareDialog = new ShareDialog(this);
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(award.getShareUrl()))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * The bitmap is recycled only after it has been compressed to the file. The share intent
     * carries the file Uri, not the bitmap, and no stream when the file could not be written.
     */
    final void share(final Award award) {
        Bitmap bitmap = getScreenshot(root);
        Uri uri = saveBitmap(bitmap);
        share(award.getName(), award.getDescription(), uri);
        bitmap.recycle();
    }

    private void share(String subject, String body, Uri imageUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The wildcard type lets any app that accepts a send appear in the chooser, since the
        // Intent carries text plus an image file.
        shareIntent.setType("*/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    final void setAwardViews(final Award award) {
        loadBlurBackground(backgroundView, award.getBackgroundUrl());
        nameView.setText(award.getName());
        descriptionView.setText(award.getDescription());
        Glide.with(this).load(award.getImageUrl()).centerCrop().crossFade().into(iconView);
        // getAwardedAt is scaled by 1000 before printing, so 1500000000 becomes 1500000000000 in
        // milliseconds.
        dateView.setText(CommonDateTimeFormatter.FULL_WITH_YEAR.print(award.getAwardedAt() * 1000L));

        // The container is tinted with the award's accent color before the appear animation
        // starts.
        Ui.setAccentColor(imageContainer, award.getAccentColor());
        Ui.animateAppear(imageContainer);
    }

    /**
     * The two extras set here are the ones initialize reads back, with USER_ID deciding share
     * rights.
     */
    public static Intent newIntent(Context context, String awardId, long userId) {
        final Intent intent = new Intent(context, AwardDetailActivity.class);
        intent.putExtra(Extras.USER_ID, userId);
        intent.putExtra(Extras.AWARD_ID, awardId);
        return intent;
    }
}
