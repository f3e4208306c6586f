/*
 * Renders a mixed feed list in which each Row holds a user's Feed entry, an auxiliary entry, or
 * neither. A Row's ViewType is fixed when the Row is built: a Feed gives FEED, an AuxFeed maps its
 * flavor string to an auxiliary type, and an empty Row is the loading indicator. The type's int
 * value is what RecyclerView passes back to onCreateViewHolder, where the enum builds the matching
 * holder. Holders reach back into the adapter for the listeners, the click switch, the formatter,
 * the current metric and the flag schemes. Changing the metric re-sorts the items in place.
 */
package com.bratetec.app.feed.adapter.feed;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;
import com.bratetec.adapter.RecyclerViewAdapter;
import com.bratetec.app.feed.adapter.feed.viewholder.BaseFeedViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.ClubImageViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.ClubInviteViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.ClubRosterViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.DashMessageViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.FacebookInviteViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.FeedViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.InviteSelectionViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.LoadingViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.StaleUserViewHolder;
import com.bratetec.app.feed.adapter.feed.viewholder.SuggestedFriendsViewHolder;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.model.AuxFeed;
import com.bratetec.model.Feed;
import com.bratetec.model.FlagScheme;
import com.bratetec.module.Injector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedAdapter extends RecyclerViewAdapter<FeedAdapter.Row> {

    /**
     * Keys accepted by setDisplayMetric. Any other string gives every pair of feed rows a tie, so
     * the stable sort keeps their current order while still placing them first.
     */
    public interface Metric {
        String POINTS = "points";
        String DISTANCE = "distance";
        String STEPS = "steps";
    }

    public static final String TAG = FeedAdapter.class.getSimpleName();

    /**
     * Starts as POINTS, but the items are only sorted once setDisplayMetric is called.
     */
    private String currentMetric = Metric.POINTS;
    private OnItemClickListener rowClickListener;
    /**
     * Exposed through isClickable and toggled by enableItemClick and disableItemClick. Nothing in
     * this class reads it.
     */
    private boolean clickable = true;
    private OnMenuActionClickListener menuActionClickListener;
    /**
     * Taken from the injector when the adapter is built and shared with holders through
     * getFormatter.
     */
    private PropertyFormatter formatter = Injector.$().getPropertyFormatter();
    /**
     * Flag schemes keyed by id. A later scheme with the same id replaces the earlier one, and
     * getFlagScheme returns null for an unknown id.
     */
    private Map<Integer, FlagScheme> schemeMap = new HashMap<Integer, FlagScheme>();

    public FeedAdapter(Context context) {
        super(context, new ArrayList<Row>());
    }

    public FlagScheme getFlagScheme(int id) {
        return this.schemeMap.get(id);
    }

    public void setFlagSchemes(List<FlagScheme> schemes) {
        // Adds to the map without clearing it, so schemes from earlier calls stay available.
        for (FlagScheme scheme : schemes) {
            this.schemeMap.put(scheme.getId(), scheme);
        }
        // A full refresh so rows that are already bound redraw with the new schemes.
        this.notifyDataSetChanged();
    }

    public void setOnMenuActionClickListener(OnMenuActionClickListener l) {
        this.menuActionClickListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void enableItemClick() {
        this.clickable = true;
    }

    public void disableItemClick() {
        this.clickable = false;
    }

    // Returns the last feed row of the user, or the first row if the user has none.
    public int findRowByUser(long userId) {
        // The scan runs from the end, so the last match wins. For example, with FEED rows for user
        // 7 at positions 2 and 5, the result is 5.
        int i = items.size() - 1;
        for (; i >= 0; i--) {
            final Row row = items.get(i);
            // The type is checked first because only FEED rows carry a non-null feed.
            if (ViewType.FEED == row.viewType && row.feed.getUserId() == userId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's int value, which onCreateViewHolder turns back into the enum.
        return items.get(position).viewType.value;
    }

    public void setDisplayMetric(String metric) {
        this.currentMetric = metric;
        // Sorts the adapter's own list in place before the refresh, so positions held elsewhere
        // may now point to different rows.
        sortByMetric(items, metric);
        notifyDataSetChanged();
    }

    // Feed rows come first, ordered from the highest to the lowest metric value.
    void sortByMetric(List<Row> items, final String metric) {
        // The comparator orders two rows of the same type by the metric, puts a FEED row before
        // any other type, and ties every other pair. Example: [LOADING, FEED with 30 points, FEED
        // with 50 points] sorts to [FEED 50, FEED 30, LOADING].
        Collections.sort(items, (a, b) -> {
            if (a.viewType == b.viewType) {
                int cmp = 0;

                if (a.viewType == ViewType.FEED) {
                    final Feed af = a.feed;
                    final Feed bf = b.feed;
                    switch (metric) {
                        case Metric.DISTANCE:
                            // Arguments are passed as b then a to get descending order; for
                            // example, 5.0 against 2.0 returns a negative value, so 5.0 comes
                            // first.
                            cmp = Double.compare(bf.getDistance(), af.getDistance());
                            break;
                        case Metric.POINTS:
                            cmp = Long.compare(bf.getPoints(), af.getPoints());
                            break;
                        case Metric.STEPS:
                            cmp = Integer.compare(bf.getSteps(), af.getSteps());
                            break;
                        default:
                            break;
                    }
                }
                // Rows of the same non-FEED type, and FEED rows under an unknown metric, tie at 0
                // and keep their order.
                return cmp;
            } else if (a.viewType == ViewType.FEED) {
                return -1;
            } else if (b.viewType == ViewType.FEED) {
                return 1;
            } else {
                // Two different non-feed types also tie, so auxiliary rows keep their relative
                // order after the feed rows.
                return 0;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looks up the enum by the int that getItemViewType returned and lets that constant
        // inflate its own layout and holder.
        return ViewType.of(viewType).newViewHolder(parent, this);
    }

    /**
     * The cast relies on every holder built by ViewType being a BaseFeedViewHolder. The holder
     * reads its own row from the position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseFeedViewHolder) holder).bind(position);
    }

    public String getCurrentMetric() {
        return currentMetric;
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView expects, using the adapter's
     * context. Each ViewType calls this to build its layout.
     */
    View inflate(int rid, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(rid, parent, false);
    }

    public OnItemClickListener getRowClickListener() {
        return rowClickListener;
    }

    public OnMenuActionClickListener getMenuActionClickListener() {
        return menuActionClickListener;
    }

    public boolean isClickable() {
        return clickable;
    }

    public PropertyFormatter getFormatter() {
        return formatter;
    }

    public interface OnItemClickListener {
        void onHiFiveClick(View view, Feed feed);

        void onUserClick(View v, long userId);

        void onOpenSettingsClick(View view);

        void onOpenLinkedApplicationsClick(View view);

        void onEditProfileClick(View view);

        void onEditFitnessGoalClick(View view);

        void onSuggestFriendsClick(View view);

        void onFacebookInviteClick(View view);

        void onClubInviteClick(View view);

        void onClubRosterClick(View view);

        void onClubImageClick(View view, String url);
    }

    public interface OnMenuActionClickListener {
        void onSearchClick(View view);

        void onInviteClick(View view);

        void onInviteContactClick(View view);

        void onInviteFacebookClick(View view);
    }

    /**
     * An immutable row. Each public constructor sets at most one of feed and auxFeed, and the view
     * type is computed once at construction.
     */
    public static class Row {
        public final ViewType viewType;
        public final Feed feed;
        public final AuxFeed auxFeed;

        public Row() {
            this(null, null);
        }

        public Row(Feed feed) {
            this(feed, null);
        }

        public Row(AuxFeed auxFeed) {
            this(null, auxFeed);
        }

        private Row(Feed f, AuxFeed af) {
            this.feed = f;
            this.auxFeed = af;
            // Runs after both fields are assigned, since ViewType.of reads them to choose the
            // type.
            this.viewType = ViewType.of(this);
        }
    }

    /**
     * Each constant pairs a fixed int, used as the RecyclerView view type, with a factory for its
     * holder. FACEBOOK_INVITE, CLUB_INVITE and CLUB_ROSTER share the rvitem__invite layout but use
     * different holders.
     */
    enum ViewType {
        LOADING(0) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new LoadingViewHolder(adapter.inflate(R.layout.rvitem__loading, parent), adapter);
            }
        },
        FEED(1) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new FeedViewHolder(adapter.inflate(R.layout.rvitem__feed, parent), adapter);
            }
        },
        DASH_MESSAGE(2) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new DashMessageViewHolder(adapter.inflate(R.layout.rvitem__dashmessage, parent), adapter);
            }
        },
        INVITE_SELECTION(3) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new InviteSelectionViewHolder(adapter.inflate(R.layout.rvitem__invite_selection, parent), adapter);
            }
        },
        FACEBOOK_INVITE(4) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new FacebookInviteViewHolder(adapter.inflate(R.layout.rvitem__invite, parent), adapter);
            }
        },
        SUGGESTED_FRIENDS(5) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new SuggestedFriendsViewHolder(adapter.inflate(R.layout.rvitem__suggested_friends, parent), adapter);
            }
        },
        STALE_USER(6) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new StaleUserViewHolder(adapter.inflate(R.layout.rvitem__stale_user, parent), adapter);
            }
        },
        CLUB_IMAGE(7) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new ClubImageViewHolder(adapter.inflate(R.layout.rvitem__club_image, parent), adapter);
            }
        },
        CLUB_INVITE(8) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new ClubInviteViewHolder(adapter.inflate(R.layout.rvitem__invite, parent), adapter);
            }
        },
        CLUB_ROSTER(9) {
            @Override
            RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter) {
                return new ClubRosterViewHolder(adapter.inflate(R.layout.rvitem__invite, parent), adapter);
            }
        }
        ;

        final int value;
        ViewType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup from int value to constant, filled once when the enum class is
         * initialized.
         */
        static final SparseArrayCompat<ViewType> VIEW_TYPES = new SparseArrayCompat<ViewType>();

        static {
            for (ViewType vt : values()) {
                VIEW_TYPES.put(vt.value, vt);
            }
        }

        abstract RecyclerView.ViewHolder newViewHolder(ViewGroup parent, FeedAdapter adapter);

        static ViewType of(Row row) {
            ViewType viewType;
            if (row.feed != null) {
                viewType = FEED;
            } else if (row.auxFeed != null) {
                final String flavor = row.auxFeed.getFlavor();

                // Flavors are matched by exact, case-sensitive string equality, checked in this
                // order.
                if (flavor.equals("invite_from_fb")) {
                    viewType = FACEBOOK_INVITE;
                } else if (flavor.equals("invite_selection")) {
                    viewType = INVITE_SELECTION;
                } else if (flavor.equals("suggested_friends")) {
                    viewType = SUGGESTED_FRIENDS;
                } else if (flavor.equals("dash_message")) {
                    viewType = DASH_MESSAGE;
                } else if (flavor.equals("club_image")) {
                    viewType = CLUB_IMAGE;
                } else if (flavor.equals("club_invite")) {
                    viewType = CLUB_INVITE;
                } else if (flavor.equals("club_roster")) {
                    viewType = CLUB_ROSTER;
                } else {
                    // Any flavor not listed above falls through to STALE_USER.
                    viewType = STALE_USER;
                }
            } else {// loading row
                viewType = LOADING;
            }

            return viewType;
        }

        /**
         * Returns null for an int that no constant uses.
         */
        static ViewType of(int viewType) {
            return VIEW_TYPES.get(viewType);
        }
    }
}
