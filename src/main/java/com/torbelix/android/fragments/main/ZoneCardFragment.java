/*
 * Shows one zone's tabs as a paged grid inside a themed zone card, with a bottom bar and a popup
 * menu. When the zone id is nonzero, addObservers binds three ZoneBridge streams to the view
 * lifecycle: zone details go to onZoneArrived, paged tabs go to TabAdapter, and the active
 * position goes to onActivePositionChanged. Tapping a tab, or asking for a new tab, proposes
 * content to the main content view model and pops the back stack. Closing a tab, by its close
 * button or a swipe, first marks the tab for close and shows an undo snackbar; the tab is closed
 * for good when the snackbar is dismissed by anything other than its action.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.components.BadgedImageButton;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.components.widgets.TabCardDecoration;
import com.torbelix.android.components.widgets.ZoneCard;
import com.torbelix.android.core.R;
import com.torbelix.android.jobs.FastestManager;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.repo.main.models.ZoneModel;
import com.torbelix.android.repo.main.models.ZoneSecurityPreset;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.LocationFlagUtils;
import com.torbelix.android.utils.bitmap.BitmapLoader;
import com.torbelix.android.utils.bitmap.RemoteImageModel;

import org.apache.commons.lang3.StringUtils;

public class ZoneCardFragment extends ASubFragment
    implements BottomBar.BottomItemListener
{
  /**
   * A zone id of 0 means there is no zone: the bottom bar is disabled and a blank model is shown
   * instead of observed data.
   */
  private long                  zoneId = -1;
  /**
   * getThemeResource switches on this value, so it must be set before the theme is requested,
   * since switching on a null enum throws.
   */
  private ZoneSecurityPreset    preset;
  /**
   * Latest model passed to onZoneArrived; it stays null until the first one arrives, so the
   * settings handlers check it before use.
   */
  private ZoneModel             zone;
  /**
   * createView reuses this view, and fixFabPosition and the tab-list observer look up their
   * children through it.
   */
  private View                  content;
  private ZoneSwitcherViewModel viewModel;

  /**
   * The instance survives configuration changes, so the fields are kept. The inflated content
   * view is released when the view is destroyed.
   */
  public ZoneCardFragment()
  { setRetainInstance(true); }

  @Override
  @NonNull
  public NavController getNavController()
  {
    // Navigation goes through the parent fragment's view, not through this fragment's own view.
    return Navigation.findNavController(requireParentFragment().requireView());
  }

  @Override
  protected int getLayoutResource()
  { return R.layout.fr_zone_card; }

  @Override
  protected int getThemeResource()
  {
    // SECURE and SECURE_PRIVATE each get their own overlay; every other preset falls back to the
    // custom overlay.
    switch(preset)
    {
      case SECURE:         return R.style.TentaTheme_Overlay_ZoneCard_Secure;
      case SECURE_PRIVATE: return R.style.TentaTheme_Overlay_ZoneCard_SecurePrivate;
      default:             return R.style.TentaTheme_Overlay_ZoneCard_Custom;
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle args = requireArguments();
    // Bundle.getLong returns 0 for a missing key, so arguments without a zone id give the empty,
    // disabled card.
    zoneId = args.getLong("zone_id");
    preset = ZoneSecurityPreset.byId(args.getInt("preset_id"));
  }

  @Override
  protected View createView(
      final LayoutInflater inflater,
      final ViewGroup container)
  {
    // A view is inflated only when none is held. The held view is dropped in onDestroyView.
    if(content == null)
      content = super.createView(inflater, container);
    return content;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    content = null;
  }


  @Override
  public void onViewCreated(
      @NonNull final View content,
      final Bundle savedInstanceState)
  {
    super.onViewCreated(content, savedInstanceState);
    // The view model is used only by the popup's create-mode item, which sets the focused zone id.
    viewModel =  getVMProvider(null).get(ZoneSwitcherViewModel.class);
    Context context = requireContext();

    //set up bottom bar
    BottomBar bar = content.findViewById(R.id.bottom_bar);

    //set up recycler view
    RecyclerView view = content.findViewById(R.id.scroll_content);
    // The tab's close button and a swipe both end in closeTab, reached through
    // TabAdapter.removeItem.
    TabAdapter adapter = new TabAdapter(this::selectTab, this::closeTab);
    view.setAdapter(adapter);

    //decorate and set up swipe gesture
    if(view.getItemDecorationCount() == 0)
    {
      // The decoration count check stops a second decoration and a second swipe helper from being
      // added if this runs again on the same RecyclerView.
      view.addItemDecoration(new TabCardDecoration(context));
      new ItemTouchHelper(new TabSwiper(adapter)).attachToRecyclerView(view);
    }

    //finish initialising observers.
    bar.setEnabled(zoneId != 0);
    bar.setBottomItemListener(this);
    bar.setTextual(R.id.nav_tabs);
    // Observers are added after the bar is set up, because onZoneArrived writes the tab count into
    // the badge of the bar's nav_tabs item.
    addObservers();

    ZoneCard card = content.findViewById(R.id.tabs_content);
    // Zone settings open only for a zone that has arrived and is remote; otherwise the click does
    // nothing.
    card.setZoneSettingsHandler(v ->
      {
        if((zone != null) && zone.isRemote())
          navigate(TabZoneSwitcherFragmentDirections
                       .actionTabsToZonesettings(zone.getId(), zone));
      });
    card.setNewZoneHandler(v -> createZone());
    card.setProButtonHandler(v -> navigate(TabZoneSwitcherFragmentDirections.actionTabsToPro()));
  }

  @Override
  public int getDefaultRequestId()
  { return R.id.zones_motion_content; }

  @Override
  protected int getDynamicThemeColor()
  { return Integer.MIN_VALUE; }

  /**
   * For a nonzero id the three ZoneBridge streams are observed with the view lifecycle owner, so
   * they stop when the view is destroyed. For id 0 the empty indicator is shown and a blank model
   * is passed straight to onZoneArrived.
   */
  private void addObservers()
  {
    if(zoneId != 0)
    {
      ZoneBridge.loadZoneChanges(zoneId)
                .observe(getViewLifecycleOwner(), this::onZoneArrived);
      ZoneBridge.loadPagedTabs(zoneId)
                .observe(getViewLifecycleOwner(), tabs ->
                {
                  //noinspection ConstantConditions
                  ((TabAdapter)((RecyclerView) content.findViewById(R.id.scroll_content))
                      .getAdapter()).submitList(tabs);
                  // A null list counts as empty: the empty indicator is shown and the add button
                  // moves to its no-tab bias.
                  boolean empty = ((tabs == null) || tabs.isEmpty());
                  requireView().findViewById(R.id.empty_list_indicator_layout)
                               .setVisibility(empty ? View.VISIBLE : View.GONE);
                  fixFabPosition(empty);
                });
      ZoneBridge.loadActiveTabPosition(zoneId)
                .observe(getViewLifecycleOwner(), p -> onActivePositionChanged(p));
    }
    else
    {
      requireView().findViewById(R.id.empty_list_indicator_layout)
                   .setVisibility(View.VISIBLE);
      onZoneArrived(ZoneModel.blank());
    }
  }

  /**
   * The new zone uses the fastest location, or the first one, and the custom-mode name. Its
   * creation callback does nothing.
   */
  private void createZone()
  {
    ZoneModel model = ZoneModel.blank();
    model.setLocationId(FastestManager.getFastestOrFirstLocationId());
    model.setName(getString(R.string.security_mode_custom_my));
    ZoneBridge.createZone(model).onFirst(createdZone ->
    {
      // nothing to do once the zone is created
    });
  }

  /**
   * A null zone is ignored, so the last one shown stays in place. Otherwise the title, the
   * subtitle with the city and the badge are refreshed; for example, a tab count of 3 gives the
   * badge text "3".
   */
  private void onZoneArrived(ZoneModel zone)
  {
    if(zone == null) return;
    this.zone = zone;
    View root = requireView();
    ((TextView) root.findViewById(R.id.title_header))
                       .setText(zone.getDisplayName(requireContext()));
    TextView subTitle = root.findViewById(R.id.subtitle_header);
    subTitle.setText(getString(R.string.tabswitcher_subtitle, zone.getCity()));
    BottomBar bar = root.findViewById(R.id.bottom_bar);
    bar.findViewByMenuId(R.id.nav_tabs)
       .setBadgeText(Integer.toString(zone.getTabCount()));
    ((ZoneCard) root.findViewById(R.id.tabs_content)).setupCardForZone(zone);
    View add = root.findViewById(R.id.btn_add_tab);
    // The add-tab button is shown only for remote zones, and only remote zones get its click
    // listener and a country flag.
    add.setVisibility(zone.isRemote() ? View.VISIBLE : View.GONE);
    if(zone.isRemote())
    {
      add.setOnClickListener(v -> showNewTabView());
      // With no flag URL the VPN icon is drawn at the start of the subtitle. Otherwise Glide loads
      // the flag, shows a placeholder while it loads, and puts the VPN icon back if the load is
      // cleared.
      String url = LocationFlagUtils.getFlagUrl(zone.getCountryShort(), (byte) 2);
      if(url == null)
        subTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_vpn_toggle, 0, 0, 0);
      else
        Glide.with(requireContext())
             .load(new RemoteImageModel(url))
             .placeholder(R.drawable.ic_flag_default)
             .dontTransform()
             .centerInside()
             .into(new CustomTarget<Drawable>()
             {
               @Override
               public void onResourceReady(
                   @NonNull final Drawable resource,
                   @Nullable final Transition<? super Drawable> transition)
               { subTitle.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null); }

               @Override
               public void onLoadCleared(@Nullable final Drawable placeholder)
               { subTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vpn_toggle, 0, 0, 0); }
             });
    }
  }

  /**
   * Negative positions are ignored. The adapter is updated only when a grid layout manager is
   * present and the position differs from the current active one. The list then scrolls when no
   * view is laid out for the position, or when isViewPartiallyVisible reports true for it.
   */
  private void onActivePositionChanged(final int position)
  {
    //noinspection ConstantConditions
    RecyclerView view = requireView().findViewById(R.id.scroll_content);
    if((position < 0) || (view == null)) return;
    TabAdapter adapter = (TabAdapter) view.getAdapter();
    if((adapter != null)
           && (view.getLayoutManager() instanceof GridLayoutManager)
           && (adapter.activePosition != position))
    {
      adapter.setActivePosition(position);
      View match = view.getLayoutManager().findViewByPosition(position);
      if((match == null) ||
             view.getLayoutManager().isViewPartiallyVisible(match, false, false))
        view.getLayoutManager().scrollToPosition(position);
    }
  }

  /**
   * Hands the tab's zone and id to the main content view model, then leaves the switcher.
   */
  private void selectTab(Tab tab)
  {
    if(tab == null) return;
    getMainContentViewModel().proposeContent(tab.getZoneId(), tab.getId());
    popBackStack();
  }

  /**
   * The tab is hidden at once by marking it for close, and the snackbar's undo clears that mark.
   * The title is HTML-escaped so that characters in it are not parsed as markup by Html.fromHtml.
   */
  private void closeTab(Tab tab)
  {
    if(tab == null) return;

    // notice the user - leave the tab off the list for a moment.
    Context context = requireContext();
    ZoneBridge.markTabForClose(tab.getId(), true);
    Snackbar snackbar = Snackbar.make(requireView(),
        Html.fromHtml(getString(R.string.snack_tab_closed,
            TextUtils.htmlEncode(tab.getDisplayTitle(context)))),
        Snackbar.LENGTH_LONG);

    //Allow user to undo the close
    snackbar.setAction(R.string.undo,
        v -> ZoneBridge.markTabForClose(tab.getId(), false));

    snackbar.addCallback(new Snackbar.Callback()
    {
      @Override
      public void onDismissed(final Snackbar transientBottomBar, final int event)
      {
        // Any dismissal other than pressing undo closes the tab for good, including a timeout, a
        // swipe and being replaced by another snackbar.
        if(event != DISMISS_EVENT_ACTION)
          ZoneBridge.closeTab(tab.getId());
        super.onDismissed(transientBottomBar, event);
      }
    });
    snackbar.show();
  }

  @Override
  public int getCurrentDestinationId()
  { return R.id.nav_tabs; }

  @Override
  @MainThread
  public void onItemClicked(@IdRes final int menuId)
  {
    // The tabs item acts as back; the more item opens a popup menu anchored to its own button,
    // inflated with a themed context.
    if(menuId == R.id.nav_tabs) requireActivity().onBackPressed();
    else if(menuId == R.id.menu_more)
    {
      BadgedImageButton button = ((BottomBar) requireView().findViewById(R.id.bottom_bar)).findViewByMenuId(menuId);
      Context wrapper = new ContextThemeWrapper(
          requireContext(), R.style.TentaTheme_Overlay_PopupTheme);
      PopupMenu menu = new PopupMenu(wrapper, button);
      menu.getMenuInflater().inflate(R.menu.tabs_popup, menu.getMenu());
      MenuCompat.setGroupDividerEnabled(menu.getMenu(), true);
      menu.setOnMenuItemClickListener(item ->
      {
        switch(item.getItemId())
        {
          case R.id.menu_new_tab:
            showNewTabView();
            return true;

          // Closes every tab in the zone at once, with no undo.
          case R.id.menu_close_all_tabs:
            ZoneBridge.closeTabs(zoneId);
            Snackbar.make(requireView(), R.string.snack_zone_tabs_closed, Snackbar.LENGTH_LONG).show();
            return true;

          case R.id.menu_mode_settings:
            if((zone != null) && zone.isRemote())
              navigate(TabZoneSwitcherFragmentDirections.actionTabsToZonesettings(zone.getId(), zone));
            return true;

          // Sets the focused zone id to 0, the same value this fragment treats as having no zone.
          case R.id.menu_mode_create:
            viewModel.setFocusedZoneId(0L);
            return true;

          default: return false;
        }
      });
      menu.show();
    }
  }

  /**
   * Proposes tab id 0 in the current zone, then leaves the switcher.
   */
  private void showNewTabView()
  {
    getMainContentViewModel().proposeContent(zoneId, 0L);
    popBackStack();
  }

  /**
   * Reads two float dimensions and applies one as the add button's horizontal bias. The delayed
   * transition must begin before the layout params change so the move is animated.
   */
  private void fixFabPosition(final boolean notab)
  {
    TypedValue tab = new TypedValue();
    TypedValue notabs = new TypedValue();
    getResources().getValue(R.dimen.zone_switcher_fab_bias, tab, true);
    getResources().getValue(R.dimen.zone_switcher_fab_bias_notab, notabs, true);
    View view = content.findViewById(R.id.btn_add_tab);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
    // The no-tab bias applies when the list is empty, the other bias when tabs are present.
    params.horizontalBias = notab ? notabs.getFloat() : tab.getFloat();
    TransitionManager.beginDelayedTransition(((ViewGroup) content));
    view.setLayoutParams(params);
  }

  /**
   * Callbacks the holder uses to report a tap on a tab or on its close button.
   */
  @FunctionalInterface
  interface TabSelectionHandler { void onTabSelected(final Tab tb); }
  @FunctionalInterface
  interface TabCloseHandler { void onTabCloseClicked(final Tab tb); }

  private static final class TabAdapter
      extends PagedListAdapter<Tab, TabViewHolder>
  {
    /**
     * -1 means no tab is marked active.
     */
    private int                          activePosition = -1;
    /**
     * Set by removeItem so the next setActivePosition call is ignored once and clears the flag. It
     * is reset if the close handler throws, so updates are not lost.
     */
    private boolean                      locked = false;
    private static final TabDiffCallback DIFF_CALLBACK = new TabDiffCallback();
    private final TabSelectionHandler tabSelector;
    private final TabCloseHandler     tabCloser;

    protected TabAdapter(
        final TabSelectionHandler tabSelector,
        final TabCloseHandler tabCloser)
    {
      super(DIFF_CALLBACK);
      this.tabSelector = tabSelector;
      this.tabCloser = tabCloser;
    }

    /**
     * With active 2, setting 5 refreshes rows 2 and 5. Setting 5 again refreshes only row 5, and
     * from -1 only the new row is refreshed.
     */
    private void setActivePosition(final int position)
    {
      if(locked)
      {
        locked = false;
        return;
      }

      int prev = activePosition;
      activePosition = position;
      if(prev >= 0)
        if(prev != position)
          notifyItemChanged(prev);
      notifyItemChanged(position);
    }

    /**
     * Rejects positions outside the list, including -1, which is what getAdapterPosition returns
     * for a holder with no position.
     */
    private void removeItem(int position)
    {
      if((position < 0) || (position >= getItemCount())) return;

      locked = true;
      try
      {
        tabCloser.onTabCloseClicked(getItem(position));
      }
      catch(Exception e)
      { locked = false; }
    }


    @Override
    public TabViewHolder onCreateViewHolder(
        @NonNull final ViewGroup parent,
        final int viewType)
    {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      return new TabViewHolder(inflater.inflate(R.layout.tab_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TabViewHolder holder, final int position)
    {
      Tab tab = getItem(position);
      // A row is active only when it has a tab and its position matches. The close callback
      // ignores its argument and uses the holder's current position, so the button goes through
      // the same locking as a swipe.
      holder.bind(tab, ((tab != null) && (activePosition == position)), tabSelector,
          (closingTab) -> removeItem(holder.getAdapterPosition()));
    }

    /**
     * Rows match by tab id. Contents are equal when URL, tabshot, title and favicon all match,
     * with null-safe comparison, so two nulls count as equal.
     */
    private static class TabDiffCallback extends DiffUtil.ItemCallback<Tab>
    {
      @Override
      public boolean areItemsTheSame(@NonNull final Tab oldItem, @NonNull final Tab newItem)
      { return oldItem.getId() == newItem.getId(); }

      @Override
      public boolean areContentsTheSame(@NonNull final Tab oldItem, @NonNull final Tab newItem)
      {
        return StringUtils.equals(oldItem.getUrl(), newItem.getUrl()) &&
                   StringUtils.equals(oldItem.getTabshot(), newItem.getTabshot()) &&
                   StringUtils.equals(oldItem.getTitle(), newItem.getTitle()) &&
                   StringUtils.equals(oldItem.getFavicon(), newItem.getFavicon());
      }
    }
  }

  /**
   * Caches the title, close button, favicon and tabshot views of one grid item.
   */
  private static final class TabViewHolder extends RecyclerView.ViewHolder
  {
    private final TextView           tabTitle;
    private final AppCompatImageView close;
    private final AppCompatImageView favicon;
    private final AppCompatImageView tabshot;

    public TabViewHolder(@NonNull final View itemView)
    {
      super(itemView);
      this.tabTitle = itemView.findViewById(R.id.tab_title);
      this.close = itemView.findViewById(R.id.tab_close);
      this.favicon = itemView.findViewById(R.id.favicon);
      this.tabshot = itemView.findViewById(R.id.tabshot);
    }

    private void bind(
        Tab tab,
        boolean active,
        TabSelectionHandler tabSelector,
        TabCloseHandler tabCloser)
    {
      // A placeholder row clears its content, activation and listeners.
      if(tab == null)
      {
        tabTitle.setText("");
        favicon.setImageResource(R.drawable.ic_empty);
        tabshot.setImageResource(R.drawable.ic_empty);
        itemView.setActivated(false);
        close.setOnClickListener(null);
        itemView.setOnClickListener(null);
      }
      else
      {
        Context context = itemView.getContext();
        tabTitle.setText(tab.getDisplayTitle(context));
        // The tabshot is reset before loading, so a recycled row does not keep the previous tab's
        // image when the new tab has none.
        tabshot.setImageResource(R.drawable.ic_empty);
        FaviconUtils.load(tab.getUrl(), tab.getTitle(), tab.getFavicon(), favicon, false);
        if(tab.getTabshot() != null)
          BitmapLoader.loadLocal(context, tab.getTabshot(), (byte) 0, tabshot);
        itemView.setActivated(active);

        close.setOnClickListener(view -> tabCloser.onTabCloseClicked(tab));
        itemView.setOnClickListener(view -> tabSelector.onTabSelected(tab));
      }
    }
  }

  /**
   * Allows swipes toward start or end but no dragging, so onMove always refuses.
   */
  private static class TabSwiper extends
      ItemTouchHelper.SimpleCallback
  {
    private final TabAdapter adapter;

    public TabSwiper(final TabAdapter adapter)
    { super(0, ItemTouchHelper.START | ItemTouchHelper.END);
      this.adapter = adapter;
    }
    @Override
    public boolean onMove(
        @NonNull final RecyclerView recyclerView,
        @NonNull final RecyclerView.ViewHolder viewHolder,
        @NonNull final RecyclerView.ViewHolder target)
    { return false; }

    @Override
    public void onSwiped(
        @NonNull final RecyclerView.ViewHolder viewHolder,
        final int direction)
    { adapter.removeItem(viewHolder.getAdapterPosition()); }

    @Override
    public void onChildDraw(
        final Canvas c,
        final RecyclerView recyclerView,
        final RecyclerView.ViewHolder viewHolder,
        final float dX,
        final float dY,
        final int actionState,
        final boolean isCurrentlyActive)
    {
      View view = viewHolder.itemView;
      c.save();
      // For a positive dX the clip runs from the item's left edge to x = dX. For a negative dX it
      // covers the strip at the right edge; for example, right 400 and dX -40 gives 360 to 400.
      if(dX > 0) c.clipRect(view.getLeft(), view.getTop(), (int)(dX), view.getBottom());
      else       c.clipRect(view.getRight() + (int)dX, view.getTop(), view.getRight(), view.getBottom());
      c.restore();
      // The base class moves the item view by dX.
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }
}
