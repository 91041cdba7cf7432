/*
 * Runs a branching onboarding quiz. A ViewPager2 that cannot be swiped shows one question page at
 * a time. Each button tap stores that page's answer in the default shared preferences, picks the
 * next page from the current page and the choice, appends that page to the adapter and scrolls to
 * it. The OnrampPage enum holds each page's progress value, analytics event, icon, title and
 * button texts. PageHolder draws one page and sends taps back through OnramButtonListener to
 * onButtonClicked. The page in view is saved so a reopened quiz resumes there, and answering the
 * last page marks the tour done and leaves the screen.
 */
package com.torbelix.android.fragments.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.logic.firebase.TEvent;

import java.util.ArrayList;

/**
 * Onboarding quiz shown as a pager of question pages; each answer decides the next page.
 */
public class OnrampTourFragment extends AMainFragment {
    
    @Override
    public void onDestinationStateChanged( final byte stateConfig ) {
        // Only the state value 126 closes this screen; all other values are handled by the parent
        // class alone.
        super.onDestinationStateChanged( stateConfig );
        if( stateConfig == 126 )
            popBackStack();
    }
    
    @Override
    public void onViewCreated( @NonNull final View content, @Nullable final Bundle savedInstanceState ) {
        super.onViewCreated( content, savedInstanceState );
        
        // get the saved state
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences( requireContext() );
        // The stored value is an enum ordinal; with no stored value it is 0, which is CARE. On
        // resume the adapter holds only this page, so pages answered earlier are not in the pager.
        final OnrampTourFragment.OnrampPage initialPage = OnrampTourFragment.OnrampPage.values()[ sp.getInt( "onramp.lastvisitedpage", 0 ) ];
        
        // initialize the pagerAdapter
        final OnramButtonListener buttonListener = this::onButtonClicked;
        final OnrampTourPagerAdapter pagerAdapter = new OnrampTourPagerAdapter( initialPage, buttonListener );
        
        // initialize the pager
        
        final ViewPager2 pager = content.findViewById( R.id.pager );
        pager.setAdapter( pagerAdapter );
        // With swiping turned off, pages change only through onButtonClicked, so the user can't
        // skip ahead or go back to an earlier page.
        pager.setUserInputEnabled( false );
        
        // initialize the progress bar for the current state
        progress( initialPage.progress );
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    /**
     * Marks the tour as finished, stores whether it was skipped, and removes the resume key so a
     * later run starts again at CARE.
     */
    private void close( final boolean skipped ) {
        PreferenceManager.getDefaultSharedPreferences( requireContext() )
                         .edit()
                         .putBoolean( "Tenta.Key.Tour.Onramp", true )
                         .putBoolean( "Tenta.Key.Tour.Onramp.Skipped", skipped )
                         .remove( "onramp.lastvisitedpage" )
                         .apply();
        popBackStack();
    }
    
    /**
     * Animates the bar from its current value to the target over 200 ms; for example, going from
     * CARE to KEEPPRIVATE moves it from 10 to 20.
     */
    private void progress( final int value ) {
        final ProgressBar pb = requireView().findViewById( R.id.progress_bar );
        final ObjectAnimator animation = ObjectAnimator.ofInt( pb, "progress", value );
        animation.setDuration( 200 );
        animation.setInterpolator( new DecelerateInterpolator() );
        animation.start();
    }
    
    private void onButtonClicked(
        final @NonNull OnrampPage currentPage,
        final int choice )
    {
        // store choice
        currentPage.saveChoice( requireContext(), choice );
        
        // Only CARE, KNOWVPN and USEVPN branch on the choice; every other page has one fixed
        // successor. For example, CARE with choice 1 goes to HACKED, then MULTIPLEUSERS, then
        // KNOWVPN; choice 1 there leads to STREAMING and then TRAVELLING, which skips both
        // KEEPPRIVATE and USEVPN.
        OnrampPage next;
        switch( currentPage ) {
            case CARE:
                //choice: 0 =  privacy, 1 = speed, 2 = security
                if( choice == 0 ) next = OnrampPage.KEEPPRIVATE;
                else next = OnrampPage.HACKED;
                break;
            case KEEPPRIVATE:
                //choice: 0 =  photosvideos, 1 = downloads, 2 = browsinghistory, 3 = all the above
                next = OnrampPage.HACKED;
                break;
            case HACKED:
                //Choice: 0 = yes, 1 = no, 2 = not sure
                next = OnrampPage.MULTIPLEUSERS;
                break;
            case MULTIPLEUSERS:
                //Choice: 0 = yes, 1 = no
                next = OnrampPage.KNOWVPN;
                break;
            case KNOWVPN:
                //Choice: 0 = yes, 1 = no
                if( choice == 0 ) next = OnrampPage.USEVPN;
                else next = OnrampPage.STREAMING;
                break;
            case USEVPN:
                //Choice: 0 = all the time, 1 = sometimes, 2 = never
                if( choice == 2 ) next = OnrampPage.TRAVELLING;
                else next = OnrampPage.STREAMING;
                break;
            case STREAMING:
                //Choice: 0 = several hours, 1 = few times, 2 = not much
                next = OnrampPage.TRAVELLING;
                break;
            case TRAVELLING:
                //Choice: 0 = never, 1 = 1-3, 2 = 4-7, 3 = 8+
                close( false );
                return;
            // Every enum value has its own case above, so this branch only leaves the method
            // without moving to another page.
            default:
                return;
        }
        
        // advance the progress bar to the next page
        progress( next.progress );
        
        final ViewPager2 pager = requireView().findViewById( R.id.pager );
        // The instanceof test also fails when no adapter is set; in that case neither the page nor
        // the resume key changes.
        if( pager.getAdapter() instanceof OnrampTourFragment.OnrampTourPagerAdapter ) {
            final OnrampTourFragment.OnrampTourPagerAdapter adapter = ( OnrampTourFragment.OnrampTourPagerAdapter ) pager.getAdapter();
            // The appended page is always the last one, so its index equals the number of pages
            // already shown.
            final int page = adapter.appendPage( next );
            pager.setCurrentItem( page, true );
            
            // The page now in view is saved as an ordinal, so reordering the enum constants
            // changes which page a stored value refers to.
            PreferenceManager.getDefaultSharedPreferences( requireContext() )
                             .edit()
                             .putInt( "onramp.lastvisitedpage", next.ordinal() )
                             .apply();
        }
        
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_onramp_tour;
    }
    
    @Override @LayoutRes
    protected int getLayoutResource() {
        return R.layout.fr_onramptour_content;
    }
    
    /**
     * Receives the page that was shown and the index of the tapped button.
     */
    interface OnramButtonListener {
        void onButtonClicked( final @NonNull OnrampPage currentPage, final int choice );
    }
    
    /**
     * Each page's progress value rises along every path, from 10 at CARE to 95 at TRAVELLING. A
     * page's ordinal is what gets persisted as the resume point.
     */
    public enum OnrampPage {
        CARE( 10, IT.QUIZ_CAREMOST, R.drawable.ic_onboarding_start, R.string.onramp_title_care, R.string.onramp_button_privacy, R.string.onramp_button_speed, R.string.onramp_button_security ),
        KEEPPRIVATE( 20, IT.QUIZ_KEEPPRIVATE, R.drawable.ic_onboarding_lock_private, R.string.onramp_title_keepprivate, R.string.onramp_button_photosvideos, R.string.onramp_button_downloads, R.string.onramp_button_browsinghistory, R.string.onramp_button_alltheabove ),
        HACKED( 30, IT.QUIZ_HACKED, R.drawable.ic_onboarding_hacker, R.string.onramp_title_hacked, R.string.onramp_button_yes, R.string.onramp_button_no, R.string.onramp_button_notsure ),
        MULTIPLEUSERS( 45, IT.QUIZ_USEPHONE, R.drawable.ic_onboarding_sharing, R.string.onramp_title_multipleusers, R.string.onramp_button_yes, R.string.onramp_button_no ),
        KNOWVPN( 60, IT.QUIZ_WHATSVPN, R.drawable.ic_onboarding_vpn, R.string.onramp_title_knowvpn, R.string.onramp_button_yes, R.string.onramp_button_no ),
        USEVPN( 70, IT.QUIZ_HOWOFTENVPN, R.drawable.ic_onboarding_vpn_time, R.string.onramp_title_usevpn, R.string.onramp_button_allthetime, R.string.onramp_button_sometimes, R.string.onramp_button_never ),
        STREAMING( 80, IT.QUIZ_NETFLIX, R.drawable.ic_onboarding_start, R.string.onramp_title_streaming, R.string.onramp_button_severalhours, R.string.onramp_button_fewtimes, R.string.onramp_button_notmuch ),
        TRAVELLING( 95, IT.QUIZ_TRAVEL, R.drawable.ic_onboarding_travel, R.string.onramp_title_travelling, R.string.onramp_button_never, R.string.onramp_button_1_3, R.string.onramp_button_4_7, R.string.onramp_button_8plus );;
        
        
        private final @IntRange( from=0, to = 100 ) int progress;
        /**
         * This analytics event type is used by getChoiceEvent when reporting this page's answer.
         */
        private final IT event;
        private final @DrawableRes int icon;
        private final @StringRes int title;
        /**
         * Holds one string per answer button; a button's position here is the choice number passed
         * to onButtonClicked.
         */
        private final @StringRes int[] buttonTexts;
        
        OnrampPage(
            final @IntRange( from=0, to = 100 ) int progress,
            final IT event,
            final @DrawableRes int icon,
            final @StringRes int title,
            final @StringRes int... buttonTexts )
        {
            this.progress = progress;
            this.event = event;
            this.icon = icon;
            this.title = title;
            this.buttonTexts = buttonTexts;
        }
        
        /**
         * Stores the answer under a key like "onramp.CARE"; answering the same page again
         * overwrites the earlier value.
         */
        private void saveChoice(
            final @NonNull Context context,
            final int choice )
        {
            PreferenceManager.getDefaultSharedPreferences( context )
                             .edit()
                             .putInt( "onramp." + name(), choice )
                             .apply();
        }
        
        /**
         * Returns null when the page has no stored answer (read as -1); otherwise returns this
         * page's event with the stored index as "answer".
         */
        public @Nullable TEvent getChoiceEvent( final @NonNull Context context ) {
            final int choice = PreferenceManager.getDefaultSharedPreferences( context )
                                                .getInt( "onramp." + name(), -1 );
            return ( choice == -1 ) ? null : new TEvent( event ).add( "answer", choice );
        }
        
        /**
         * Returns -1 when this page has not been answered.
         */
        public int getPageChoice( final @NonNull Context context ) {
            return PreferenceManager.getDefaultSharedPreferences( context )
                                    .getInt( "onramp." + name(), -1 );
        }
        
        /**
         * Resets the quiz: clears the done flag, the resume key and every page's stored answer.
         * The skipped flag is left unchanged.
         */
        public static void cleanup( final @NonNull Context context ) {
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( context ).edit();
            editor.putBoolean( "Tenta.Key.Tour.Onramp", false )
                  .remove( "onramp.lastvisitedpage" );
            
            for( final OnrampPage value : OnrampPage.values() )
                editor.remove( "onramp." + value.name() );
            
            editor.apply();
        }
    }
    
    /**
     * Keeps the pages in the order they were visited; the list only grows, and each position maps
     * to one page.
     */
    private static class OnrampTourPagerAdapter extends RecyclerView.Adapter<PageHolder> {
        private final ArrayList<OnrampPage> data = new ArrayList<>();
        private final OnrampTourFragment.OnramButtonListener buttonListener;
        
        private OnrampTourPagerAdapter(
            final @NonNull OnrampPage initialPage,
            final OnrampTourFragment.OnramButtonListener buttonListener )
        {
            this.buttonListener = buttonListener;
            // The pager starts with a single page, either CARE or the resumed page.
            data.add( initialPage );
        }
        
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(
            final @NonNull ViewGroup parent,
            final int viewType )
        {
            return new PageHolder( LayoutInflater.from( parent.getContext() )
                                                 .inflate( R.layout.fr_onramptour_page, parent, false ) );
        }
        
        @Override
        public void onBindViewHolder(
            final @NonNull PageHolder holder,
            final int position )
        {
            holder.bind( data.get( position ), buttonListener );
        }
        
        @Override
        public int getItemCount() { return data.size(); }
        
        /**
         * Appends the page and notifies the pager of the insert at the new last index; for
         * example, the first answer adds its page at index 1.
         */
        private int appendPage( final @NonNull OnrampPage next ) {
            data.add( next );
            final int index = data.size() - 1;
            notifyItemInserted( index );
            return index;
        }
    }
    
    private static final class PageHolder extends RecyclerView.ViewHolder {
        
        /**
         * The longest buttonTexts has four entries, so the fifth button stays hidden on every page
         * shown here.
         */
        private final Button[] buttons = new Button[ 5 ];
        private final AppCompatImageView icon;
        private final AppCompatTextView title;
        
        public PageHolder( @NonNull final View itemView ) {
            super( itemView );
            this.icon = itemView.findViewById( R.id.onramp_icon );
            // The title view is looked up with an id from androidx.work.R rather than the app's
            // own R.
            this.title = itemView.findViewById( androidx.work.R.id.title );
            this.buttons[ 0 ] = itemView.findViewById( R.id.btn_0 );
            this.buttons[ 1 ] = itemView.findViewById( R.id.btn_1 );
            this.buttons[ 2 ] = itemView.findViewById( R.id.btn_2 );
            this.buttons[ 3 ] = itemView.findViewById( R.id.btn_3 );
            this.buttons[ 4 ] = itemView.findViewById( R.id.btn_4 );
        }
        
        private void bind(
            final @NonNull OnrampPage data,
            final OnramButtonListener buttonListener )
        {
            icon.setImageResource( data.icon );
            title.setText( data.title );
            
            // Holders are recycled, so every slot is reset on each bind: unused buttons are hidden
            // and their old listeners removed.
            for( int i = 0; i < buttons.length; i++ ) {
                if( data.buttonTexts.length > i ) {
                    buttons[ i ].setText( data.buttonTexts[ i ] );
                    buttons[ i ].setVisibility( View.VISIBLE );
                    // The loop index is copied into a final local so the lambda can capture it; it
                    // becomes the choice number, which is 0-based.
                    final int index = i;
                    buttons[ i ].setOnClickListener( ( view ) ->
                                                         buttonListener.onButtonClicked( data, index ) );
                } else {
                    buttons[ i ].setVisibility( View.GONE );
                    buttons[ i ].setOnClickListener( null );
                }
            }
        }
    }
}
