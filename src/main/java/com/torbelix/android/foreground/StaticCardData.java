/*
 * Models hard-coded home screen cards, speed dials and four informational cards, as card models
 * with a fixed layout and string resource ids. A card counts as read once its progress equals its
 * page count. Progress is persisted per card id in Globals through load and save, and setProgress
 * keeps the read/unread state in step. Subclasses adjust priority, title text and the shouldHide
 * rule that decides whether the card is shown.
 */
package com.torbelix.android.foreground;

import android.content.Context;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.repo.main.entities.ATentaData;
import com.torbelix.android.repo.main.models.ACardModel;
import com.torbelix.android.repo.main.models.SpeedDial;
import com.torbelix.android.repo.props.Globals;

import java.util.Date;
import java.util.Locale;

/**
 * UI (Main and MainContent) Data entity for Cards in Home/EnterZone Fragment that represent static (hard-coded) cards (i.e. SpeedDials).
 *
 */

@SuppressWarnings("WeakerAccess")
public class StaticCardData extends ACardModel {

    public static final int SD_PLACEHOLDER_ID               = 29000;

    public static final int CARD_SD                         = R.layout.speeddial_item;
    public static final int CARD_SD_ADD                     = R.layout.speeddial_item_add;
    static final int CARD_EXPERIENCE                        = R.layout.homescreen_card_experience;
    static final int CARD_VERSION                           = R.layout.homescreen_card_version;
    static final int CARD_LOVETENTA                         = R.layout.homescreen_card_lovetenta;
    static final int CARD_IMPROVE                           = R.layout.homescreen_card_improve;
    
    public static final int CARD_ID_EXPERIENCE              = 29995;
    public static final int CARD_ID_VERSION                 = 29996;
    public static final int CARD_ID_LOVETENTA               = 29997;
    public static final int CARD_ID_IMPROVE                 = 29998;

    /**
     * Filled with the card id, e.g. id 29996 gives "homescreen.card.progress.29996", so each card
     * keeps its own progress.
     */
    private static final String GPROP_CARD_PROGRESS_TEMPLATE    = "homescreen.card.progress.%d";

    final private int layoutResource;
    private SpeedDial        speedDial              = null;
    /**
     * Zero in any of these four fields means no string resource; the matching getter then returns
     * null.
     */
    protected int               content             = 0;
    protected int               title               = 0;
    protected int               action              = 0;
    protected int               footer              = 0;
    int                         tutorialId;             // 0 = no tutorial, otherwise it's a valid resource id of the string to present
    /**
     * With the defaults pageCount 1 and progress 0, a card starts unread.
     */
    int                         pageCount           = 1;
    protected int               progress            = 0;
    
    public StaticCardData(final long aid, final int aLayoutResource) {
        super(aid, (byte) 1, new Date(), 0);
        layoutResource = aLayoutResource;
    }
    
    @Override
    public Date getCreationTime() {
        // Returns a fresh Date on each call, so static cards always report the current time rather
        // than the time passed to the superclass.
        return new Date();
    }
    
    @Override
    public boolean isRead() {
        // Exact equality, so a progress above pageCount counts as unread.
        return pageCount == progress;
    }
    
    public int getPageCount() {
        return pageCount;
    }
    
    public int getProgress() {
        return progress;
    }

    public void setProgress(final Context context, final int progress) {
        // An unchanged value skips both the Globals write and the state update.
        if(this.progress != progress) {
            this.progress = progress;
            save(context);
            // State 0 marks a read card and 1 an unread one, the same mapping load uses.
            this.state = isRead() ? (byte) 0 : (byte) 1;
        }
    }

    public StaticCardData load(Context context) {
        // The current progress is the default, so a card with no stored value keeps its in-memory
        // progress.
        this.progress = Globals.getInt(String.format(Locale.US, GPROP_CARD_PROGRESS_TEMPLATE, this.id), this.progress);
        setState(isRead() ? (byte) 0 : (byte) 1);
        return this;
    }

    public void save(final Context context) {
        Globals.set(String.format(Locale.US, GPROP_CARD_PROGRESS_TEMPLATE, this.id), this.progress);
    }

    public SpeedDial getSpeedDial() { return speedDial; }

    public void setSpeedDial(final SpeedDial sd) {
        speedDial = sd;
    }
    
    public int getTutorialId() {
        return tutorialId;
    }
    
    public String getTitle(final Context context) {
        return 0 == title ? null : context.getString(title);
    }

    public String getContent(final Context context) {
        return 0 == content ? null : context.getString(content);
    }

    public String getAction(final Context context) {
        return 0 == action ? null : context.getString(action);
    }

    public String getFooter(final Context context) {
        return 0 == footer ? null : context.getString(footer);
    }

    public boolean shouldHide(final Context context) {
        return isRead();
    }

    @Override
    public boolean equals(final Object o) {
        // Equality is by id only; null or an object not of the base data type makes the cast or
        // call throw, which is caught and yields false.
        boolean result = false;
        try {
            result = ((ATentaData)o).getId() == id;
        } catch (Exception exc) {}
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, keeping the two consistent.
        return Long.hashCode(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getLayoutResource() {
        return this.layoutResource;
    }

    @Override
    public String toString() {
        return "StaticCardData : id=" + id + ", priority=" + String.valueOf(getPriority()) + " | " + String.valueOf(priorityPeriod) + ", state=" + state + ", layoutResource=" + layoutResource +
                ", speedDial=" + (speedDial == null ? null : speedDial.getBookmark().getTitle()) + ", pageCount=" + pageCount + ", progress=" + progress + ", title='" + title + '\'' +
                ", content='" + content + '\'' + ", action='" + action + '\'' + ", footer='" + footer + '\'' + '}';
    }

    @Override
    public int compareTo(final ACardModel o) {
        if (o instanceof StaticCardData) {
            // Compares the sign of the long difference instead of casting it to int, so large id
            // gaps cannot be truncated; ids 29996 and 29997 give -1.
            final long res = id - ((StaticCardData)o).id;
            return res == 0 ? 0 : res < 0 ? -1 : 1;
        } else {
            // Comparisons with other card types fall back to the superclass ordering.
            return super.compareTo(o);
        }
    }

    /**
     * Speed dial card whose sort position sets its priority.
     */
    public static final class SpeedDialCard extends StaticCardData {

        public SpeedDialCard(long id, int layoutResource, int sort) {
            super(id, layoutResource);
            priorityPeriod = sort;
        }

        @Override
        public long getPriority() {
            // Lower sort values give higher priority: sort 0 gives Long.MAX_VALUE and sort 3 gives
            // Long.MAX_VALUE - 3.
            return Long.MAX_VALUE - priorityPeriod;
        }
    }


    /**
     * Two-page card, so it stays unread until progress reaches 2; its title and content are built
     * from fixed literals instead of resources.
     */
    public static final class VersionCardData extends StaticCardData {
        
        public VersionCardData() {
            super(CARD_ID_VERSION, CARD_VERSION);
            pageCount = 2;
        }
        
        @Override
        public String getTitle(final Context context) {
            return String.format(Locale.US, "Kestrel v%s / r%s %s %s",
                    "4.2.1", 2881, "ga", "arm32");
        }
        
        @Override
        public String getContent(final Context context) {
            return String.format(Locale.US, "%s &bull; %s", "kestrel/master", "83f12102");
        }

        @Override
        public long getPriority() {
            // One above the base priority, while the improve card sits one below it.
            return super.getPriority()+1;
        }
        
    }
    
    public static final class LoveTentaCardData extends StaticCardData {
        
        private static final int MIN_STARTCOUNT     = 6;                            // X times startup
        /**
         * 24 * 60 * 60 * 1000 * 3 is 259,200,000 ms, within int range.
         */
        private static final int MIN_TIMEDELAY      = 1 * 24 * 60 * 60 * 1000 * 3;  // Y days after install
        
        public LoveTentaCardData() {
            super(CARD_ID_LOVETENTA, CARD_LOVETENTA);
            title = R.string.homescreen_card_lovetenta_title;
            content = R.string.homescreen_card_lovetenta_content;
            action = R.string.homescreen_card_lovetenta_action_ok;
        }
        
        @Override
        public boolean shouldHide(final Context context) {
            // A read card stays hidden regardless of usage.
            if(super.shouldHide(context))
                return true;
            long now = System.currentTimeMillis();
            // A missing install time defaults to now, so the elapsed time reads as zero and only
            // the start count can reveal the card.
            long tInstalled = Globals.getLong("tenta-app.installed", now);
            long startCount = Globals.getLong("tenta-app.startCount", 0L);
            switch ("-1") {
                case "0" :
                case "1" :
                case "2" :
                case "3" :
                case "4" :
                case "5" :
                case "6" :
                    break;
                default:
            }
            switch ("-1") {
                case "0" :
                case "1" :
                case "2" :
                case "3" :
                case "4" :
                case "5" :
                case "6" :
                    break;
                default:
            }
            // Shown once either threshold is passed; for example 4 starts and 1 day since install
            // keeps it hidden, while 6 starts shows it at once.
            boolean result = !(startCount >= MIN_STARTCOUNT || now - tInstalled > MIN_TIMEDELAY);
            return result;
        }
        
    }
    
    public static final class ImproveTentaCardData extends StaticCardData {
        
        private static final int MIN_STARTCOUNT     = 2;                            // X times startup
        /**
         * Two days, 172,800,000 ms.
         */
        private static final int MIN_TIMEDELAY      = 1 * 24 * 60 * 60 * 1000 * 2;  // Y days after install
        
        public ImproveTentaCardData() {
            super(CARD_ID_IMPROVE, CARD_IMPROVE);
            title = R.string.homescreen_card_improve_title;
            content = R.string.homescreen_card_improve_content;
            action = R.string.homescreen_card_improve_action;
        }
        
        @Override
        public String getTitle(Context context) {
            // The resource takes one format argument, filled here with a fixed string literal.
            return 0 == title ? null : context.getString(title, "4.2.1");
        }
        
        @Override
        public long getPriority() {
            return super.getPriority()-1;
        }
        
        @Override
        public boolean shouldHide(final Context context) {
            if(super.shouldHide(context))
                return true;
            long now = System.currentTimeMillis();
            long tInstalled = Globals.getLong("tenta-app.installed", now);
            long startCount = Globals.getLong("tenta-app.startCount", 0L);
            // Same rule as the card above with lower thresholds: two starts or more than two days
            // since install reveal it.
            boolean result = !(startCount >= MIN_STARTCOUNT || now - tInstalled > MIN_TIMEDELAY);
            return result;
        }
        
    }

    public static final class ExperieceCardData extends StaticCardData {

        public final static String URL_LEARN_MORE = "https://browser-vendor.example/user-experience-program";

        public ExperieceCardData() {
            super(CARD_ID_EXPERIENCE, CARD_EXPERIENCE);
            title = R.string.dlg_title_share_experience;
            content = R.string.dlg_body_share_experience;
            action = R.string.okay;
        }

        @Override
        public boolean shouldHide(final Context context) {
            if(super.shouldHide(context))
                return true;
            // Hidden whenever analytics is already enabled, even if progress is still below the
            // page count.
            boolean result = AnalyticsManager.isEnabled();
            return result;
        }


    }
    
}
