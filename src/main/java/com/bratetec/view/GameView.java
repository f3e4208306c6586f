/*
 * Renders one Game as a card built from its Challenge. The icon and name are always set. The Type
 * then picks which of the countdown, description and player-photo row are shown, and whether the
 * background image loads. Two detail lines are built from the challenge's numbers and labels, with
 * contrasting text styles for each label/value pair.
 */
package com.bratetec.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.biz.formatter.TimestampFormatter;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.Player;
import com.bratetec.module.Injector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.List;

public class GameView extends FrameLayout {

    final ImageView backgroundView;
    final ImageView iconView;
    final TextView nameView;
    final TextView descriptionView;
    final TextView leftDetailsView;
    final TextView rightDetailsView;
    final OverlappingPhotoLayout photoLayout;
    final TextView countDownView;
    /**
     * Converts the challenge's activity type into display text for the right-hand details line.
     */
    final PropertyFormatter formatter;
    /**
     * A fixed formatter that turns the game's start timestamp into the countdown text.
     */
    final TimestampFormatter timestampFormatter;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_game, this);

        this.backgroundView = (ImageView) findViewById(R.id.background);
        this.iconView = (ImageView) findViewById(R.id.icon);
        this.nameView = (TextView) findViewById(R.id.name);
        this.descriptionView = (TextView) findViewById(R.id.description);
        this.leftDetailsView = (TextView) findViewById(R.id.eventDetailsLeft);
        this.rightDetailsView = (TextView) findViewById(R.id.eventDetailsRight);
        this.photoLayout = (OverlappingPhotoLayout) findViewById(R.id.overlappingPhotoLayout);
        this.countDownView = (TextView) findViewById(R.id.countDown);
        this.timestampFormatter = TimestampFormatter.GAME_COUNTDOWN;
        this.formatter = Injector.$().getPropertyFormatter();
    }

    public void setGame(Game game, Type type) {
        Challenge challenge = game.getChallenge();
        // Glide is bound to the application context, so these loads follow the app's lifecycle
        // rather than the hosting screen's; one manager serves the icon and the background.
        RequestManager requestManager = Glide.with(getContext().getApplicationContext());
        requestManager.load(challenge.getImageUrl())
                .priority(Priority.HIGH)
                .centerCrop().crossFade()
                .into(iconView);
        nameView.setText(challenge.getName());
        // A new challenge shows its description and background; the countdown and player photos
        // are hidden.
        if (type == Type.NEW_CHALLENGE) {
            countDownView.setVisibility(GONE);
            descriptionView.setVisibility(VISIBLE);
            photoLayout.setVisibility(GONE);
            descriptionView.setText(challenge.getDescription());
            requestManager.load(challenge.getBackgroundImageUrl())
                    .priority(Priority.HIGH)
                    .dontAnimate().crossFade()
                    .into(backgroundView);
        } else if (type == Type.JOINABLE_GAME) {
            // A joinable game shows a countdown built from its start date, e.g. "starts in "
            // followed by the formatter's text, plus a row of player photos instead of the
            // description.
            countDownView.setVisibility(VISIBLE);
            countDownView.setText(
                    String.format("starts in %s",
                            timestampFormatter.forUnixTimestamp(game.getStartDate()))
            );
            descriptionView.setVisibility(GONE);
            photoLayout.setVisibility(VISIBLE);

            // Holds one thumbnail URL per player, in the game's player order; an empty player list
            // yields an empty photo row.
            List<String> userPhotos = new ArrayList<>();
            for (Player player : game.getPlayers()) {
                userPhotos.add(player.getThumbUrl());
            }
            photoLayout.setImages(userPhotos);

            requestManager.load(challenge.getBackgroundImageUrl())
                    .priority(Priority.HIGH)
                    .dontAnimate().crossFade()
                    .into(backgroundView);
        } else if (type == Type.UPCOMING_GAME) {
            // An upcoming game uses the same visibility as a new challenge but loads no
            // background, so backgroundView keeps whatever image it last held.
            countDownView.setVisibility(GONE);
            descriptionView.setVisibility(VISIBLE);
            photoLayout.setVisibility(GONE);
            descriptionView.setText(challenge.getDescription());
        }

        // The details lines are filled for every type; a type matching no branch still gets the
        // icon, name and details.
        setDetailsView(challenge);
    }

    void setDetailsView(final Challenge challenge) {
        // The trailing space separates the number from its label, e.g. min 2, max 10, days 7 gives
        // "2 player min, 10 player max, 7 days".
        final String min = String.format("%d ", challenge.getMinPlayers());
        final String max = String.format("%d ", challenge.getMaxPlayers());
        final String days = String.format("%d ", challenge.getDays());

        // A double-brace initialiser, an anonymous ArrayList subclass that captures the final
        // locals above.
        List<Part> leftParts = new ArrayList<Part>() {{
            add(new Part(min, "player min, "));
            add(new Part(max, "player max, "));
            add(new Part(days, "days"));
        }};

        // With false, the numbers (prefixes) are drawn primary and the labels (suffixes)
        // secondary.
        setParts(leftDetailsView, leftParts, false);

        // Here the labels are prefixes and the values suffixes; passing true makes labels
        // secondary and values primary, matching the left line's styling of labels versus values.
        List<Part> rightParts = new ArrayList<Part>() {{
            add(new Part(" activity: ",
                    formatter.forActivityType(challenge.getActivityType(), PropertyFormatter.Rule.SPORT_ONLY)));

            // The metric type is shown as stored, without going through the formatter.
            add(new Part(" metric: ", challenge.getMetricType()));
        }};

        setParts(rightDetailsView, rightParts, true);
    }

    /**
     * Concatenates every prefix and suffix into one string, then styles each prefix and suffix
     * span separately. The secondary style goes on the prefix or the suffix depending on
     * preferSecondaryText.
     */
    void setParts(TextView textView, List<Part> parts, boolean preferSecondaryText) {
        StringBuilder builder = new StringBuilder();
        for (Part part : parts) {
            builder.append(part.prefix);
            builder.append(part.suffix);
        }

        // prefix and suffix of each part get opposite text appearances
        SpannableString spannableString = new SpannableString(builder.toString());
        // start is the offset of the current part in the joined string, e.g. "2 " then "player
        // min, " gives spans [0,2) and [2,14), and the next part starts at 14.
        int start = 0;
        for (Part part : parts) {
            int end = start + part.prefix.length();
            spannableString.setSpan(
                    preferSecondaryText ?
                            new TextAppearanceSpan(getContext(), R.style.TextAppearance_Pyro_Common_Body_Secondary) :
                            new TextAppearanceSpan(getContext(), R.style.TextAppearance_Pyro_Common_Body_Primary),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int suffixEnd = end + part.suffix.length();
            spannableString.setSpan(
                    preferSecondaryText ?
                            new TextAppearanceSpan(getContext(), R.style.TextAppearance_Pyro_Common_Body_Primary) :
                            new TextAppearanceSpan(getContext(), R.style.TextAppearance_Pyro_Common_Body_Secondary),
                    end, suffixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Advancing by both lengths keeps start equal to suffixEnd, so spans stay aligned with
            // the text built in the first loop.
            start += part.prefix.length() + part.suffix.length();
        }

        textView.setText(spannableString);
    }

    public enum Type {
        NEW_CHALLENGE, UPCOMING_GAME, JOINABLE_GAME
    }

    /**
     * A prefix/suffix pair; both must be non-null, since setParts reads their lengths.
     */
    static class Part {
        final String prefix;
        final String suffix;

        public Part(String prefix, String suffix) {
            this.prefix = prefix;
            this.suffix = suffix;
        }
    }
}
