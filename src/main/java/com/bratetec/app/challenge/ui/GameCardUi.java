/*
 * Shows one game card: a title, a background image and a swipeable pager of text or image slides,
 * followed by progress info and decision buttons that appear only once the user reaches the last
 * slide. setCardView stores the game and card in fields and hands the card's contents to
 * SlidePagerAdapter. With a single slide it shows the info and buttons at once; otherwise the
 * page-change listener does so on reaching the final page. configureInfoView runs a countdown to
 * the card's deadline and switches to a closing message through showCardOver, while
 * configureButtons maps the card's decisions onto the middle or left and right buttons.
 */
package com.bratetec.app.challenge.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.challenge.GameCardActivity;
import com.bratetec.app.common.BaseUi;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.Game;
import com.bratetec.model.GameCard;
import com.bratetec.model.GameCardContent;
import com.bratetec.model.GameCardDecision;
import com.bratetec.model.constant.GameCardContentType;
import com.bratetec.module.Injector;
import com.bratetec.utility.ui.view.ParallaxViewPager;
import com.bratetec.view.CountdownView;
import com.bratetec.view.RoundedOutlineButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GameCardUi extends BaseUi implements GameCardActivity.Ui {
    private ParallaxViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private TextView titleView;
    View extraInfoContainer;
    private ImageView backgroundView;
    private CountdownView countdownView;
    private TextView togoView, instructionMessageView;
    private RoundedOutlineButton leftButton, rightButton, middleButton;
    View actionContainer;

    /**
     * Backs the pager; its count decides which page counts as the last one for showing the info
     * and button rows.
     */
    SlidePagerAdapter pagerAdapter;
    @Inject
    PropertyFormatter formatter;

    /**
     * Set by setCardView; while either is still null, reaching the last page only toggles
     * visibility and does not fill the views.
     */
    GameCard card;
    Game game;

    public GameCardUi(BaseActivity activity) {
        super(activity);
        // Fills the formatter field before any method that formats remaining values can run.
        Injector.$().inject(this);
        viewPager = (ParallaxViewPager) activity.findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) activity.findViewById(R.id.slider_indicator);
        titleView = (TextView) activity.findViewById(R.id.challenge_name);
        backgroundView = (ImageView) activity.findViewById(R.id.header_logo);
        countdownView = (CountdownView) activity.findViewById(R.id.countdown_view);
        togoView = (TextView) activity.findViewById(R.id.to_go);
        instructionMessageView = (TextView) activity.findViewById(R.id.instruction_message);
        leftButton = (RoundedOutlineButton) activity.findViewById(R.id.button_left);
        rightButton = (RoundedOutlineButton) activity.findViewById(R.id.button_right);
        middleButton = (RoundedOutlineButton) activity.findViewById(R.id.button_middle);
        extraInfoContainer = activity.findViewById(R.id.extra_info_container);
        actionContainer = activity.findViewById(R.id.action_buttons);

        // Keeps up to three pages on each side of the current one alive, so nearby slides are not
        // re-inflated while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOverlapPercentage(0.99f);
        viewPager.setClipToPadding(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new SlidePagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Example: with 4 slides, getCount() - 1 is 3, so only selecting the fourth slide
            // shows the info and button rows; swiping back to any earlier slide hides them again.
            @Override
            public void onPageSelected(int position) {
                // Info and action views are only shown on the last page
                if (position == pagerAdapter.getCount() - 1) {
                    actionContainer.setVisibility(View.VISIBLE);
                    extraInfoContainer.setVisibility(View.VISIBLE);
                    if (card != null && game != null) {
                        configureInfoView(game, card);
                        configureButtons(card);
                    }
                } else {
                    actionContainer.setVisibility(View.GONE);
                    extraInfoContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator.setOnPageChangeListener(viewPager.getPageChangeListener());
        pageIndicator.setStrokeWidth(1f);
        // The radius is 4 dp converted to pixels through the display density, e.g. 8 px at density
        // 2.0.
        pageIndicator.setRadius(4f * activity.getResources().getDisplayMetrics().density);
        pageIndicator.setViewPager(viewPager);

        // Both rows start hidden and become visible only through the last-page listener or the
        // single-slide case in setCardView.
        actionContainer.setVisibility(View.GONE);
        extraInfoContainer.setVisibility(View.GONE);
    }

    /**
     * Chooses buttons from the decision count: none shows only the middle button with its current
     * text, one puts that decision on the middle button, and two go on the left and right buttons
     * in list order; with three or more, all buttons stay hidden. A button whose decision id
     * equals the card's choice value is greyed and made unclickable.
     */
    void configureButtons(GameCard card) {
        List<GameCardDecision> decisions = card.getDecisions();
        if (decisions == null || decisions.isEmpty()) {
            middleButton.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        } else {
            // All three are hidden first, so only the buttons matching the decision count become
            // visible.
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            middleButton.setVisibility(View.GONE);
            int decisionCount = decisions.size();
            if (decisionCount == 1) {
                middleButton.setVisibility(View.VISIBLE);
                middleButton.setText(decisions.get(0).getDecisionLabel());
                // grey out and disable the decision that was already chosen
                if (card.getChoiceValue() == decisions.get(0).getId()) {
                    middleButton.setOutlineColor(Color.GRAY);
                    middleButton.setClickable(false);
                }
            } else if (decisionCount == 2) {
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText(decisions.get(0).getDecisionLabel());
                if (card.getChoiceValue() == decisions.get(0).getId()) {
                    leftButton.setOutlineColor(Color.GRAY);
                    leftButton.setClickable(false);
                }
                rightButton.setText(decisions.get(1).getDecisionLabel());
                if (card.getChoiceValue() == decisions.get(1).getId()) {
                    rightButton.setOutlineColor(Color.GRAY);
                    rightButton.setClickable(false);
                }
            }
        }
    }


    @Override
    public void setCardView(Game game, GameCard card) {
        this.card = card;
        this.game = game;

        titleView.setText(card.getName());
        Glide.with(activity.getApplicationContext())
                .load(card.getBackgroundImageUrl())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(backgroundView);
        pagerAdapter.setGameCardContents(card.getContents());
        // With exactly one slide, no page change ever selects the last page, so the info and
        // buttons are set up here; the indicator is made INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (card != null && card.getContents() != null && card.getContents().size() == 1) {
            actionContainer.setVisibility(View.VISIBLE);
            extraInfoContainer.setVisibility(View.VISIBLE);
            configureInfoView(game, card);
            configureButtons(card);
            pageIndicator.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A negative value needed hides the info row; zero means the goal is met and shows the
     * finished message; a positive value starts the countdown and shows the amount still needed,
     * in units chosen by the game's metric type.
     */
    void configureInfoView(Game game, GameCard card) {
        if (card.getValueNeeded() < 0) {
            extraInfoContainer.setVisibility(View.GONE);
        } else {
            extraInfoContainer.setVisibility(View.VISIBLE);
            if (card.getValueNeeded() <= 0) {
                showCardOver(card);
            } else {
                // deadline is in seconds, the countdown takes milliseconds
                long secondsLeft = card.getDeadline() - (System.currentTimeMillis() / 1000);
                countdownView.countdown(secondsLeft * 1000, () -> {
                    showCardOver(card);
                });
                String metric = game.getMetricType();
                if (metric.equals("steps")) {
                    togoView.setText(formatter.forNumber(card.getValueNeeded()) + " steps to go");
                } else if (metric.equals("distance")) {
                    togoView.setText(formatter.forDistance(card.getValueNeeded()) + " to go");
                } else if (metric.equals("calories")) {
                    togoView.setText(formatter.forNumber(card.getValueNeeded()) + " cal to go");
                } else {
                    // Any metric type other than steps, distance or calories falls back to a
                    // points label.
                    togoView.setText(formatter.forNumber(card.getValueNeeded()) + " pts to go");
                }
            }
        }
    }

    /**
     * Hides the remaining amount and the countdown, then picks the message from the value still
     * needed: zero or less means completed, anything above zero means time ran out.
     */
    void showCardOver(GameCard card) {
        togoView.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        if (card.getValueNeeded() <= 0)
            instructionMessageView.setText("Completed! wait for further instructions...");
        else
            instructionMessageView.setText("You didn't make it in time, wait for instructions..");
    }

    /**
     * Only wires the three listeners; what each click means is decided by the presenter's
     * handlers.
     */
    @Override
    public void registerClickEvents(GameCardActivity.Presenter presenter) {
        leftButton.setOnClickListener(presenter::onLeftButtonClick);
        middleButton.setOnClickListener(presenter::onMiddleButtonClick);
        rightButton.setOnClickListener(presenter::onRightButtonClick);
    }

    /**
     * Holds the text and image views of one slide; bind shows exactly one of them, depending on
     * the content type.
     */
    static class ViewHolder {
        final TextView contentView;
        final ImageView imageView;

        ViewHolder(View view) {
            contentView = (TextView) view.findViewById(R.id.card_slider_text);
            imageView = (ImageView) view.findViewById(R.id.card_slider_image);
        }

        void bind(GameCardContent content) {
            // Any type other than TEXT is treated as an image and loaded from its URL,
            // center-cropped with a cross-fade.
            if (content.getContentType() == GameCardContentType.TEXT) {
                contentView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                contentView.setText(content.getDescription());
            } else {
                contentView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(contentView.getContext().getApplicationContext())
                        .load(content.getImageUrl())
                        .crossFade().centerCrop()
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }

    /**
     * Each page is created fresh in instantiateItem, and the page view itself serves as the key
     * object that isViewFromObject compares and destroyItem removes.
     */
    static class SlidePagerAdapter extends PagerAdapter {
        private Context context;
        private List<GameCardContent> contents;

        public SlidePagerAdapter(Context context) {
            this.context = context;
            contents = new ArrayList<>();

        }

        /**
         * The list is stored by reference, and null is allowed and counts as zero pages;
         * notifyDataSetChanged makes the pager re-read the count.
         */
        public void setGameCardContents(List<GameCardContent> contents) {
            this.contents = contents;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return contents != null ? contents.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching to the container, because the view is added to it
            // explicitly below.
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.card_slider, container, false);

            ViewHolder holder = new ViewHolder(itemView);
            // The position comes from the pager and is below getCount(), so it always indexes the
            // current list.
            GameCardContent content = contents.get(position);
            holder.bind(content);

            container.addView(itemView);

            return itemView;
        }

    }
}
