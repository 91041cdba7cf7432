/*
 * Shows the home screen as one RecyclerView list that mixes speed-dial tiles, an "add" tile,
 * built-in cards and dynamic cards. The build methods copy their inputs into fields, turn them
 * into card models, sort them with one comparator and swap them into the shown list. Each item's
 * layout resource id is also its view type, so the ViewHolder inflates that layout and picks its
 * binding branch from it. Editing mode shows only speed dials with remove buttons, and it stops
 * buildList from changing the shown list until finishEditingMode rebuilds it. Clicks go to a
 * CardClickListener, and dismissals take cards out of the shown list in place.
 */
package com.torbelix.android.components.widgets;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.StaticCardData;
import com.torbelix.android.repo.main.CardsBridge;
import com.torbelix.android.repo.main.models.ACardModel;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.bitmap.BitmapLoader;
import com.torbelix.android.utils.bitmap.RemoteImageModel;
import com.torbelix.android.utils.bitmap.TentaImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class HomescreenCardAdapter
    extends RecyclerView.Adapter<HomescreenCardAdapter.ViewHolder> {

    /**
     * Puts unread cards before read ones. Within the same read state, a higher priority comes
     * first, then the newer creation time, then the smaller id. For example, priorities 5 and 2
     * give 2 - 5 = -3, which returns -1, so the priority-5 card sorts first.
     */
    private static final Comparator<ACardModel> CARD_COMPARATOR =
        (o1, o2) -> {
            if (o1.isRead() == o2.isRead()) {
                // Only the sign of the long difference is used, so the result fits the int that
                // compare must return.
                long order = o2.getPriority() - o1.getPriority();
                if (order != 0) {
                    return order < 0 ? -1 : 1;
                }
                // Equal creation times, including two nulls, fall through to the id tie-break, so
                // the order stays total.
                if (!Objects.equals(o1.getCreationTime(), o2.getCreationTime())) {
                    return TentaUtils.compareLongs(o2.getCreationTime().getTime(),
                        o1.getCreationTime().getTime());
                }
                return TentaUtils.compareLongs(o1.getId(), o2.getId());
            } else {
                return o1.isRead() ? 1 : -1;
            }
        };

    /**
     * This is the list the RecyclerView shows. Every position-based method and every notify call
     * refers to it.
     */
    private final ArrayList<ACardModel> list = new ArrayList<>();
    /**
     * Holds the speed dials given to the editor. It is kept apart from speedDials so that editing
     * does not replace the saved normal-mode input.
     */
    private final ArrayList<SpeedDial> allSpeedDials = new ArrayList<>();
    /**
     * Holds the last inputs to buildList. They are kept so finishEditingMode can rebuild the
     * normal list without new data.
     */
    private final ArrayList<SpeedDial> speedDials = new ArrayList<>();
    private final ArrayList<DynamicCard> dynamicCards = new ArrayList<>();
    private final LayoutInflater inflater;
    private CardClickListener listener;
    /**
     * While this is true, buildList only stores its inputs, and speed-dial holders bind in their
     * editing form.
     */
    private boolean editingMode;

    public HomescreenCardAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        // Item ids come from model ids through getItemId. RecyclerView only lets this flag change
        // before observers are registered, so it is set in the constructor.
        setHasStableIds(true);
    }

    public boolean isInEditingMode() {
        return editingMode;
    }

    /**
     * The flag is cleared first, because buildList returns early while editing. Copies are passed
     * because buildList clears these same fields before it calls addAll on its arguments; passing
     * the fields directly would empty them.
     */
    public void finishEditingMode(Context ctx) {
        editingMode = false;
        buildList(ctx, new ArrayList<>(speedDials), new ArrayList<>(dynamicCards), true);
    }

    /**
     * A null argument keeps the previously stored list of that kind, so callers can refresh speed
     * dials or cards on their own.
     */
    public void buildList(Context ctx,
                          List<SpeedDial> speedDials,
                          List<DynamicCard> cards, boolean updateAdapter) {
        if (speedDials != null) {
            this.speedDials.clear();
            this.speedDials.addAll(speedDials);
        }
        if (cards != null) {
            this.dynamicCards.clear();
            this.dynamicCards.addAll(cards);
        }
        // The inputs are still saved here, so the latest data shows once editing ends.
        if (editingMode) {
            return;
        }
        ArrayList<ACardModel> list = new ArrayList<>();
        for (int i = 0; i < this.speedDials.size(); i++) {
            SpeedDial speedDial = this.speedDials.get(i);
            if (speedDial != null) {
                StaticCardData dial = new StaticCardData.SpeedDialCard(
                    speedDial.getId(), R.layout.speeddial_item, speedDial.getSort());
                dial.setSpeedDial(speedDial);
                list.add(dial);
            }
        }

        // The add tile is always included, even with no speed dials. Its stable id is 29000, and
        // the comparator places it among the other cards.
        list.add(new StaticCardData.SpeedDialCard(29000L, R.layout.speeddial_item_add, 29000));

        // The null slot is skipped by the null check in the loop. Only the loaded built-in card
        // can be added.
        StaticCardData[] statics = {null, new StaticCardData.LoveTentaCardData().load(ctx)};
        for (StaticCardData data : statics) {
            if (data != null) {
                // If shouldHide throws, the exception is swallowed and the add that follows it
                // never runs, so the card is left out.
                try {
                    if (!data.shouldHide(ctx)) {
                        list.add(data);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Dynamic cards are appended last, but the sort that follows decides the final order, so
        // the order in which they were added does not matter.
        list.addAll(this.dynamicCards);
        Collections.sort(list, CARD_COMPARATOR);
        setData(list, updateAdapter);
    }

    /**
     * Sets editing mode, so later buildList calls store data without showing it. The list shows
     * only speed dials, with no add tile and no cards, and it always notifies the adapter.
     */
    public void buildSpeedDialEditorList(Context ctx, List<SpeedDial> speedDials) {
        editingMode = true;
        allSpeedDials.clear();
        if (speedDials != null) {
            allSpeedDials.addAll(speedDials);
        }
        ArrayList<ACardModel> list = new ArrayList<>();
        for (int i = 0; i < allSpeedDials.size(); i++) {
            SpeedDial speedDial = allSpeedDials.get(i);
            if (speedDial != null) {
                StaticCardData dial = new StaticCardData.SpeedDialCard(
                    speedDial.getId(), R.layout.speeddial_item, speedDial.getSort());
                dial.setSpeedDial(speedDial);
                list.add(dial);
            }
        }
        Collections.sort(list, CARD_COMPARATOR);
        this.setData(list, true);
    }

    public void setCardClickListener(CardClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         int viewType) {
        // getItemViewType returns the item's layout resource id, so viewType can be inflated
        // directly.
        View view = inflater.inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 int position) {
        // getItem returns null for an out-of-range position, and in that case the holder is left
        // unbound.
        ACardModel item = this.getItem(position);
        if (item != null) {
            holder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        ACardModel item = this.getItem(position);
        // A position with no item reports id 0.
        return item == null ? 0 : item.getId();
    }

    @Override
    public int getItemViewType(int position) {
        ACardModel item = this.getItem(position);
        // 0 is returned when there is no item. Otherwise the layout id doubles as the view type.
        return item == null ? 0 : item.getLayoutResource();
    }

    /**
     * Any lookup failure, such as a negative position or one past the end, is swallowed and turned
     * into null.
     */
    public ACardModel getItem(int pos) {
        try {
            return list.get(pos);
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Removes the item and then inserts it at the target index. For example, [A,B,C] moving 0 to 2
     * becomes [B,C] and then [B,C,A]. Only the shown list changes; the stored speed dials do not.
     */
    public void moveItem(int from, int to) {
        list.add(to, list.remove(from));
        notifyItemMoved(from, to);
    }

    public void addItem(int pos, StaticCardData item) {
        list.add(pos, item);
        notifyItemInserted(pos);
    }

    /**
     * Changes only the shown list and returns the removed model to the caller.
     */
    public ACardModel removeItem(int pos) {
        ACardModel model = list.remove(pos);
        notifyItemRemoved(pos);
        return model;
    }

    /**
     * Replaces the contents of the shown list in place. When updateAdapter is false, nothing
     * notifies RecyclerView of the change.
     */
    private void setData(final ArrayList<ACardModel> items,
                         boolean updateAdapter) {
        list.clear();
        list.addAll(items);
        if (updateAdapter) {
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the adapter's user actions. For built-in cards, returning true from
     * onHomescreenCardClicked makes a single-page card get marked complete and leave the list.
     */
    public interface CardClickListener {
        boolean onHomescreenCardClicked(StaticCardData card, int viewId);

        void onHomescreenCardDismissed(StaticCardData card);

        void onSpeedDialCardClicked(Bookmark bookmark);

        void onSpeedDialCardClicked(String url);

        void onSpeedDialPlaceHolderClicked(StaticCardData data);

        void onSpeedDialSelected(ViewHolder holder);

        void onSpeedDialLongClicked(ViewHolder holder);

        void onSpeedDialRemoved(StaticCardData data, int position);
    }

    /**
     * Views are looked up by id once, and a layout may lack any of them, so the later code
     * null-checks the optional ones. Holders are reused across items, so each bind resets the
     * listeners of the other mode.
     */
    public final class ViewHolder
        extends RecyclerView.ViewHolder {
        public final CardView container;
        public final TextView title;
        public final TextView content;
        final Button btnAction;
        final AppCompatImageView favicon;
        final View btnClose;
        private final AppCompatImageView headerImage;
        private final ImageView largeIcon;
        private ACardModel currentItem;

        public ViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.container);
            favicon = v.findViewById(R.id.favicon);
            title = v.findViewById(R.id.txt_title);
            content = v.findViewById(R.id.txt_content);
            btnAction = v.findViewById(R.id.btn_action);
            // INVISIBLE hides the menu button but keeps its space in the layout.
            View notificationMenu = v.findViewById(R.id.btn_menu);
            if (notificationMenu != null) {
                notificationMenu.setVisibility(View.INVISIBLE);
            }
            btnClose = v.findViewById(R.id.btn_close);
            headerImage = v.findViewById(R.id.img_header);
            largeIcon = v.findViewById(R.id.large_icon);
        }

        /**
         * The branch is chosen by view type first, which is the layout id. Only after that does
         * the model's class separate built-in cards from dynamic cards.
         */
        public void bind(final ACardModel item) {
            currentItem = item;
            Context context = itemView.getContext();
            if (this.getItemViewType() == R.layout.speeddial_item) {
                View remove = itemView.findViewById(R.id.btn_remove);
                // The cast relies on speeddial_item items being StaticCardData with a speed dial
                // set, as both build methods create them.
                Bookmark bookmark = ((StaticCardData) item).getSpeedDial().getBookmark();
                // A blank bookmark title falls back to the bookmark URL.
                String txt = StringUtils.isBlank(bookmark.getTitle()) ? bookmark.getUrl() : bookmark.getTitle();
                title.setText(txt);
                FaviconUtils.load(bookmark, this.favicon);
                // Colors
                ColorStateList defaulBgColor = context.getResources().getColorStateList(R.color.bgtint_speed_dial);
                // Normal mode clears any touch listener left from an editing-mode binding, then
                // wires tap and long-press to the listener and hides the remove button.
                if (!editingMode) {
                    itemView.setOnTouchListener(null);
                    itemView.setOnClickListener(e -> {
                        if (listener != null) {
                            listener.onSpeedDialCardClicked(bookmark);
                        }
                    });
                    itemView.setLongClickable(true);
                    itemView.setOnLongClickListener((v) -> {
                        if (listener != null) {
                            listener.onSpeedDialLongClicked(this);
                        }
                        return true;
                    });
                    this.favicon.setElevation(0);
                    remove.setVisibility(View.GONE);
                    remove.setOnClickListener(null);
                    this.favicon.setBackgroundTintList(defaulBgColor);
                } else {
                    itemView.setOnClickListener(null);
                    // A press reports the selection on ACTION_DOWN. Consuming the down event keeps
                    // the view's own touch handling from starting, so presses do not become clicks
                    // or long-clicks.
                    itemView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                if (listener != null) {
                                    listener.onSpeedDialSelected(ViewHolder.this);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    itemView.setOnLongClickListener(null);
                    // Raising both the favicon and the remove button makes the remove button draw
                    // on top of the tile.
                    int elevation = context.getResources().getDimensionPixelSize(R.dimen.elevation_high);
                    this.favicon.setElevation(elevation);
                    remove.setElevation(elevation);
                    remove.setVisibility(View.VISIBLE);
                    // The position is read when the tap happens, because the holder may have
                    // moved. NO_POSITION means the holder is not placed right now, so nothing is
                    // removed.
                    remove.setOnClickListener(e -> {
                        int pos = this.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        StaticCardData data = (StaticCardData) item;
                        removeItem(pos);
                        listener.onSpeedDialRemoved(data, pos);
                    });
                    // Taking only the default color gives a tint that stays the same in every
                    // state.
                    this.favicon.setBackgroundTintList(ColorStateList.valueOf(defaulBgColor.getDefaultColor()));
                }
            } else if (this.getItemViewType() == R.layout.speeddial_item_add) {
                // The add tile reports its own model so the listener can tell which placeholder
                // was tapped.
                itemView.setOnClickListener(e -> {
                    if (listener != null) {
                        listener.onSpeedDialPlaceHolderClicked((StaticCardData) item);
                    }
                });
            } else if (item instanceof StaticCardData) {
                setupStaticCard(context, (StaticCardData) currentItem);
            } else {
                setupDynamicCard(context, (DynamicCard) currentItem);
            }
        }

        private void setupStaticCard(Context context, StaticCardData currentItem) {
            Resources resources = context.getResources();
            // Only single-page cards can be finished with one action. The close button shows only
            // for these cards, and only while they are unread.
            boolean finalizeAction = currentItem.getPageCount() == 1;
            container.setCardBackgroundColor(resources.getColor(currentItem.isRead() ? R.color.grey_light :
                R.color.color_surface));
            setText(title, currentItem.getTitle(context));
            setText(content, new SpannableString(Html.fromHtml(currentItem.getContent(context))));
            setText(btnAction, currentItem.getAction(context));
            if (btnClose != null) {
                btnClose.setVisibility(!finalizeAction || currentItem.isRead() ? View.GONE : View.VISIBLE);
                // Dismissing sets progress to the page count, which marks every page done. The
                // listener is told, and the card is then removed at the position read before the
                // call.
                btnClose.setOnClickListener((v) -> {
                    int pos = getAdapterPosition();
                    currentItem.setProgress(context, currentItem.getPageCount());
                    if (listener != null) {
                        listener.onHomescreenCardDismissed(currentItem);
                    }
                    onCloseCardClicked(context, currentItem, pos);
                });
            }
            // Shared by the card body, the action button and the learn-more button. The listener
            // tells them apart with v.getId().
            View.OnClickListener listener1 = (v) -> {
                if (listener != null) {
                    if (listener.onHomescreenCardClicked(currentItem, v.getId())) {
                        if (currentItem.getPageCount() == 1) {
                            currentItem.setProgress(context, 1);
                            onCloseCardClicked(context, currentItem, this.getAdapterPosition());
                        }
                    }
                }
            };
            container.setOnClickListener(listener1);
            if (btnAction != null) {
                btnAction.setOnClickListener(listener1);
            }
            View btnLearnMore = container.findViewById(R.id.btn_learnmore);
            if (btnLearnMore != null) {
                btnLearnMore.setOnClickListener(listener1);
            }
        }

        private void setupDynamicCard(Context context, DynamicCard currentItem) {
            setText(title, currentItem.getTitle());
            // Null content stays null, so setText hides the content view.
            setText(content, currentItem.getContent() == null ? null :
                new SpannableString(Html.fromHtml(currentItem.getContent())));
            setText(btnAction, currentItem.getAction());
            Resources res = context.getResources();
            // Unread cards use the colors that come with the card. The gradient or transparent
            // background on the first child also clears any background left from a holder's
            // earlier binding.
            if (!currentItem.isRead()) {
                container.setCardBackgroundColor(currentItem.getMainBg());
                if (currentItem.getBackgroundGradient() != null) {
                    container.getChildAt(0).setBackground(currentItem.getBackgroundGradient().toDrawable());
                } else {
                    container.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                }
                title.setTextColor(currentItem.getTitleFg());
                content.setTextColor(currentItem.getContentFg());
                btnAction.setTextColor(currentItem.getActionFg());
                ViewCompat.setBackgroundTintList(btnAction, ColorStateList.valueOf(currentItem.getActionBg()));
                if (btnClose instanceof ImageButton) {
                    ((ImageButton) btnClose).setImageTintList(ColorStateList.valueOf(currentItem.getCloseFg()));
                }
            } else {
                // Read cards switch to fixed neutral colors.
                container.setCardBackgroundColor(res.getColor(R.color.fg_lgrey_on_dark));
                container.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                title.setTextColor(res.getColor(R.color.fg_black));
                content.setTextColor(res.getColor(R.color.fg_black));
            }
            if (!StringUtils.isEmpty(currentItem.getHeaderImageUrl())) {
                headerImage.setVisibility(View.VISIBLE);
                // For Glide, returning true from onLoadFailed stops it from passing the failure to
                // the target. This handler hides the header and restores the title's right padding
                // instead.
                Glide.with(context).load(new RemoteImageModel(currentItem.getHeaderImageUrl()))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            headerImage.setVisibility(View.GONE);
                            title.setPadding(title.getPaddingLeft(), title.getPaddingTop(),
                                res.getDimensionPixelSize(R.dimen.card_padding_horizontal),
                                title.getPaddingBottom());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into headerImage. The
                            // title's right padding is removed so it sits next to the image.
                            headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), 0,
                                title.getPaddingBottom());
                            return false;
                        }
                    }).into(headerImage);
            } else {
                // With no header URL, the title gets the card's horizontal padding back on its
                // right.
                headerImage.setVisibility(View.GONE);
                title.setPadding(title.getPaddingLeft(), title.getPaddingTop(),
                    res.getDimensionPixelSize(R.dimen.card_padding_horizontal),
                    title.getPaddingBottom());
            }
            // The small icon becomes the title's start drawable, and the large icon fills
            // largeIcon. See CardImageLoadedListener.
            BitmapLoader.load(context, currentItem.getIconUrlSmall(), TentaImageModel.SupportedType.SOMETHING_ELSE_REMOTE,
                new CardImageLoadedListener(title));
            BitmapLoader.load(context, currentItem.getIconUrlLarge(), TentaImageModel.SupportedType.SOMETHING_ELSE_REMOTE,
                new CardImageLoadedListener(largeIcon));
            if (btnClose != null) {
                btnClose.setVisibility(currentItem.isRead() ? View.GONE : View.VISIBLE);
                // Closing marks the card read in CardsBridge and then removes it from the shown
                // list. The position is read before any change.
                btnClose.setOnClickListener((v) -> {
                    int adapterPoistion = getAdapterPosition();
                    CardsBridge.setRead(currentItem.getId(), true);
                    onCloseCardClicked(v.getContext(), currentItem, adapterPoistion);
                });
            }
            // Clicks do nothing without a listener. Otherwise the card is marked read and removed,
            // and its notification is cancelled using the id cast to int, which keeps its low 32
            // bits.
            View.OnClickListener listener1 = (v) -> {
                if (listener != null) {
                    int adapterPosition = getAdapterPosition();
                    CardsBridge.setRead(currentItem.getId(), true);
                    onCloseCardClicked(v.getContext(), currentItem, adapterPosition);
                    NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel((int) currentItem.getId());
                    }
                    String actionUrl = currentItem.getActionUrl();
                    // A deeplink opens as an Intent holding only the URI as data.
                    // FLAG_ACTIVITY_NEW_TASK launches it in a new task. Other URLs go to the
                    // listener.
                    if (currentItem.isDeeplink()) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(actionUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        listener.onSpeedDialCardClicked(actionUrl);
                    }
                }
            };
            container.setOnClickListener(listener1);
            if (btnAction != null) {
                btnAction.setOnClickListener(listener1);
            }
        }

        /**
         * Removes by position with any exception swallowed. For example, a NO_POSITION (-1)
         * position makes remove throw, and the list stays unchanged.
         */
        private void onCloseCardClicked(Context ctx, ACardModel model, int position) {
            try {
                list.remove(position);
                notifyItemRemoved(position);
            } catch (Exception ignored) {
            }
        }

        /**
         * A null view is skipped. Null text hides the view, and any other text shows it.
         */
        private void setText(TextView v, CharSequence txt) {
            if (v == null) {
                return;
            }
            v.setText(txt);
            v.setVisibility(txt == null ? View.GONE : View.VISIBLE);
        }

        /**
         * Returns the model from the latest bind call, or null before the first one.
         */
        public final ACardModel getCurrentItem() {
            return currentItem;
        }

        /**
         * Handles icon-load callbacks for one target view. It posts to the main thread through
         * AppExecutor, so view changes run on the UI thread whatever thread calls it.
         */
        private class CardImageLoadedListener
            implements BitmapLoader.BitmapLoadedListener {

            private final View view;

            private CardImageLoadedListener(View view) {
                this.view = view;
            }

            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                AppExecutor.mainThread().execute(() -> {
                    // An ImageView target gets the bitmap and is made visible. A TextView target
                    // gets the bitmap as its start compound drawable at its intrinsic size.
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                        view.setVisibility(View.VISIBLE);
                    } else if (view instanceof TextView) {
                        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                        ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null,
                            null);
                    }
                });
            }

            @Override
            public void onBitmapFailed(String url) {
                AppExecutor.mainThread().execute(() -> {
                    // On failure an ImageView target is hidden. A TextView target has its compound
                    // drawables cleared, since 0 means no drawable.
                    if (view instanceof ImageView) {
                        view.setVisibility(View.GONE);
                    } else if (view instanceof TextView) {
                        ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                });
            }
        }
    }
}
